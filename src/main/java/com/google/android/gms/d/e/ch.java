/*
 * Holds a nano protobuf message with four optional fields: a nested ck message (field 1), a nested
 * ci message (field 2), a boolean (field 3) and a string (field 4). writeTo and
 * computeSerializedSize walk the same non-null fields in field-number order. mergeFrom reads them
 * back and keeps unrecognized tags as unknown field data for super.writeTo to emit again. cg holds
 * an array of these, and cj holds a single one.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class ch extends ExtendableMessageNano<ch> {
    /**
     * Shared zero-length array returned by a(), which cg uses to initialize its repeated field;
     * volatile, so other threads see the array fully created.
     */
    private static volatile ch[] e = null;
    public ck a = null;
    public ci b = null;
    public Boolean c = null;
    public String d = null;

    // Lazily creates the shared empty array.
    public static ch[] a() {
        // The double check lets callers skip the lock once the array exists, while creating it
        // under the lock only once.
        if (e == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (e == null) {
                    e = new ch[0];
                }
            }
        }
        return e;
    }

    public ch() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ch)) {
            return false;
        }
        ch clause = (ch) obj;
        if (this.a == null) {
            if (clause.a != null) {
                return false;
            }
        } else if (!this.a.equals(clause.a)) {
            return false;
        }
        if (this.b == null) {
            if (clause.b != null) {
                return false;
            }
        } else if (!this.b.equals(clause.b)) {
            return false;
        }
        if (this.c == null) {
            if (clause.c != null) {
                return false;
            }
        } else if (!this.c.equals(clause.c)) {
            return false;
        }
        if (this.d == null) {
            if (clause.d != null) {
                return false;
            }
        } else if (!this.d.equals(clause.d)) {
            return false;
        }
        // A null unknownFieldData and an empty one compare equal to each other.
        if (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) {
            return clause.unknownFieldData == null || clause.unknownFieldData.isEmpty();
        } else {
            return this.unknownFieldData.equals(clause.unknownFieldData);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Seeds the hash with the class name's hash and folds in a, b, c and d with
        // multiply-by-31; e.g. with every field null and no unknown data, the result is (N + 527)
        // * 31^5, where N is the class name's hash and int overflow wraps.
        int hashCode = ((((((((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31;
        // unknownFieldData is added only where equals would not treat it as absent, keeping equal objects' hashes
        // equal.
        if (!(this.unknownFieldData == null || this.unknownFieldData.isEmpty())) {
            i = this.unknownFieldData.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written only when non-null, in field-number order; the nested messages are
        // written with a length prefix taken from their own serialized size.
        if (this.a != null) {
            output.writeMessage(1, this.a);
        }
        if (this.b != null) {
            output.writeMessage(2, this.b);
        }
        if (this.c != null) {
            output.writeBool(3, this.c.booleanValue());
        }
        if (this.d != null) {
            output.writeString(4, this.d);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must count exactly what writeTo writes, under the same null checks.
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.a);
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
        }
        if (this.c != null) {
            this.c.booleanValue();
            // Tag 24 is field 3 as a varint: one tag byte plus one byte for the boolean.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(24) + 1;
        }
        if (this.d != null) {
            // Field 4 is the last field, so its size is added and returned directly.
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.d);
        }
        return size;
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                    break;
                // Tag 10 is field 1, length-delimited; a repeat merges into the existing ck
                // instead of replacing it.
                case 10:
                    if (this.a == null) {
                        this.a = new ck();
                    }
                    input.readMessage(this.a);
                    continue;
                // Tag 18 is field 2, which merges into any existing ci in the same way.
                case 18:
                    if (this.b == null) {
                        this.b = new ci();
                    }
                    input.readMessage(this.b);
                    continue;
                case 24:
                    this.c = Boolean.valueOf(input.readBool());
                    continue;
                // Tag 34 is field 4, a length-delimited string; a later value overwrites an
                // earlier one.
                case 34:
                    this.d = input.readString();
                    continue;
                default:
                    // When the unknown field cannot be kept, the read stops and returns this.
                    if (super.storeUnknownField(input, tag)) {
                        continue;
                    }
                    break;
            }
            return this;
        }
    }
}
