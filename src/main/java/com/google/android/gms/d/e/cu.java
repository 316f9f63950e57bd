package com.google.android.gms.d.e;

/**
 * Nested message of co (fields 2 and 3). Its callers name none of its fields (see UnknownFieldsMessage).
 */
public final class cu extends UnknownFieldsMessage<cu> {
}
