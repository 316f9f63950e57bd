/*
 * Holds a nano protobuf message with five optional fields: an int32 (field 1), a string (field 2),
 * a nested ch message (field 3) and two booleans (fields 4 and 5). Unlike ci and ck, mergeFrom
 * stores any int32 for field 1 without a range check. writeTo and computeSerializedSize must cover
 * the same non-null fields. mergeFrom keeps unrecognized tags as unknown field data for
 * super.writeTo to emit again.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class cj extends ExtendableMessageNano<cj> {
    /**
     * Shared zero-length array returned by a(); volatile, so the double-checked creation is seen
     * complete by other threads.
     */
    private static volatile cj[] f = null;
    public Integer a = null;
    public String b = null;
    public ch c = null;
    public Boolean d = null;
    public Boolean e = null;

    // Lazily creates the shared empty array.
    public static cj[] a() {
        // The outer check avoids the lock after creation; the inner one stops two threads from
        // each creating an array.
        if (f == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (f == null) {
                    f = new cj[0];
                }
            }
        }
        return f;
    }

    public cj() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof cj)) {
            return false;
        }
        cj other = (cj) obj;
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
        // The nested ch is compared with ch.equals, which covers its own nested messages and
        // unknown data.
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
        if (this.e == null) {
            if (other.e != null) {
                return false;
            }
        } else if (!this.e.equals(other.e)) {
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
        // Folds a, b, c and d with multiply-by-31, seeded by the class name's hash; c contributes
        // ch.hashCode, so a change inside the nested message changes this hash too.
        int hashCode = ((((((this.b == null ? 0 : this.b.hashCode()) + (((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31)) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31;
        if (this.e != null) {
            i = this.e.hashCode();
        }
        // e's hash joins last and is scaled by 31 before unknown data is added.
        i = (hashCode + i) * 31;
        // unknownFieldData is added only where equals would not treat it as absent, keeping equal objects' hashes
        // equal.
        if (!(this.unknownFieldData == null || this.unknownFieldData.isEmpty())) {
            i += this.unknownFieldData.hashCode();
        }
        return i;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each field is written only when non-null, in field-number order.
        if (this.a != null) {
            output.writeInt32(1, this.a.intValue());
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.c != null) {
            // The nested ch is written with a length prefix taken from its own serialized size.
            output.writeMessage(3, this.c);
        }
        if (this.d != null) {
            output.writeBool(4, this.d.booleanValue());
        }
        if (this.e != null) {
            output.writeBool(5, this.e.booleanValue());
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must count exactly what writeTo writes, under the same null checks.
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
        }
        if (this.d != null) {
            this.d.booleanValue();
            // Tag 32 is field 4 as a varint: one tag byte plus one value byte.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(32) + 1;
        }
        if (this.e == null) {
            return size;
        }
        this.e.booleanValue();
        // Tag 40 is field 5 as a varint, again 2 bytes in all.
        return size + (CodedOutputByteBufferNano.computeRawVarint32Size(40) + 1);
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
                case 8:
                    // Tag 8 is field 1; any int32 value read is stored.
                    this.a = Integer.valueOf(input.readInt32());
                    continue;
                case 18:
                    this.b = input.readString();
                    continue;
                // Tag 26 is field 3; a repeated occurrence merges into the existing ch rather than
                // replacing it.
                case 26:
                    if (this.c == null) {
                        this.c = new ch();
                    }
                    input.readMessage(this.c);
                    continue;
                case 32:
                    this.d = Boolean.valueOf(input.readBool());
                    continue;
                case 40:
                    this.e = Boolean.valueOf(input.readBool());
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
