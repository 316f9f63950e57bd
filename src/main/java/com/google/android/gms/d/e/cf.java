package com.google.android.gms.d.e;

import com.google.protobuf.nano.InternalNano;

/**
 * Repeated entry of cm (field 6). Its callers name none of its fields (see UnknownFieldsMessage).
 */
public final class cf extends UnknownFieldsMessage<cf> {
    private static volatile cf[] a;

    public static cf[] a() {
        if (a == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (a == null) {
                    a = new cf[0];
                }
            }
        }
        return a;
    }
}
