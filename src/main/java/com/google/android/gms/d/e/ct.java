package com.google.android.gms.d.e;

import com.google.protobuf.nano.InternalNano;

/**
 * Repeated entry of cs (field 1). Its callers name none of its fields (see UnknownFieldsMessage).
 */
public final class ct extends UnknownFieldsMessage<ct> {
    private static volatile ct[] a;

    public static ct[] a() {
        if (a == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (a == null) {
                    a = new ct[0];
                }
            }
        }
        return a;
    }
}
