/*
 * Holds a nano protobuf message with four optional fields: a string (field 1), two booleans
 * (fields 2 and 3) and an int32 (field 4). writeTo and computeSerializedSize cover the same
 * non-null fields in field-number order. mergeFrom decodes the same four tags, storing any int32
 * for field 4 without a range check, and keeps unrecognized tags for super.writeTo to emit again.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class cl extends ExtendableMessageNano<cl> {
    /**
     * Shared zero-length array returned by a(); volatile, so the double-checked creation is seen
     * complete by other threads.
     */
    private static volatile cl[] e = null;
    public String a = null;
    public Boolean b = null;
    public Boolean c = null;
    public Integer d = null;

    // Lazily creates the shared empty array.
    public static cl[] a() {
        // The unlocked check skips the lock after creation; the locked re-check stops two threads
        // from each creating an array.
        if (e == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (e == null) {
                    e = new cl[0];
                }
            }
        }
        return e;
    }

    public cl() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof cl)) {
            return false;
        }
        cl other = (cl) obj;
        if (this.a == null) {
            if (other.a != null) {
                return false;
            }
        } else if (!this.a.equals(other.a)) {
            return false;
        }
        if (this.b == null) {
            if (other.b != null) {
                return false;
            }
        } else if (!this.b.equals(other.b)) {
            return false;
        }
        if (this.c == null) {
            if (other.c != null) {
                return false;
            }
        } else if (!this.c.equals(other.c)) {
            return false;
        }
        if (this.d == null) {
            if (other.d != null) {
                return false;
            }
        } else if (!this.d.equals(other.d)) {
            return false;
        }
        // A null unknownFieldData and an empty one compare equal to each other.
        if (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) {
            return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        } else {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Folds a, b, c and d with multiply-by-31, seeded by the class name's hash; e.g. with
        // every field null and no unknown data, the result is (N + 527) * 31^5, where N is the
        // name's hash and int overflow wraps.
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
        // Each field is written only when non-null, in field-number order.
        if (this.a != null) {
            output.writeString(1, this.a);
        }
        if (this.b != null) {
            output.writeBool(2, this.b.booleanValue());
        }
        if (this.c != null) {
            output.writeBool(3, this.c.booleanValue());
        }
        if (this.d != null) {
            output.writeInt32(4, this.d.intValue());
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must count exactly what writeTo writes, under the same null checks.
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
        if (this.b != null) {
            this.b.booleanValue();
            // Tag 16 is field 2 as a varint: one tag byte plus one byte for the boolean.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(16) + 1;
        }
        if (this.c != null) {
            this.c.booleanValue();
            // Tag 24 is field 3, with the same 2-byte total.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(24) + 1;
        }
        if (this.d != null) {
            // Field 4 is the last field, so its size is returned directly; computeInt32Size
            // follows the value's varint length, which is longer for negative values.
            return size + CodedOutputByteBufferNano.computeInt32Size(4, this.d.intValue());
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
                // Tag 10 is field 1, a length-delimited string; tags 16, 24 and 32 are fields 2, 3
                // and 4 as varints, and a later value overwrites an earlier one.
                case 10:
                    this.a = input.readString();
                    continue;
                case 16:
                    this.b = Boolean.valueOf(input.readBool());
                    continue;
                case 24:
                    this.c = Boolean.valueOf(input.readBool());
                    continue;
                case 32:
                    this.d = Integer.valueOf(input.readInt32());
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
