/*
 * Holds a protocol-buffer message with repeated cr messages in field 1, a string in field 2, two
 * int64 values in fields 3 and 4, and an int32 in field 5. Parsing appends cr entries to the array
 * already held and overwrites scalar fields, so a later occurrence wins. writeTo emits present
 * fields in field order followed by unknown data, and computeSerializedSize counts exactly those
 * bytes. a() hands out one shared zero-length cq array.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class cq extends ExtendableMessageNano<cq> {
    /**
     * Shared zero-length array, created once under the library's lazy-init lock; volatile lets the
     * unlocked first check see a completed assignment.
     */
    private static volatile cq[] f;
    /**
     * Starts as the shared empty cr array. Parsing swaps in a freshly allocated, longer array
     * rather than writing into this one.
     */
    public cr[] a = cr.a();
    public String b = null;
    /**
     * c and d are both int64 but are separate fields, 3 and 4; null means the field is absent and
     * is not written.
     */
    public Long c = null;
    public Long d = null;
    public Integer e = null;

    public static cq[] a() {
        if (f == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (f == null) {
                    f = new cq[0];
                }
            }
        }
        return f;
    }

    public cq() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof cq)) {
                return false;
            }
            cq other = (cq) obj;
            // The repeated field is compared through the library helper, while the scalar fields
            // below each treat two nulls as equal and null against a value as unequal.
            if (!InternalNano.equals(this.a, other.a)) {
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
            if (this.e == null) {
                if (other.e != null) {
                    return false;
                }
            } else if (!this.e.equals(other.e)) {
                return false;
            }
            if (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) {
                if (other.unknownFieldData == null || other.unknownFieldData.isEmpty()) {
                    result = true;
                }
                return result;
            } else if (!this.unknownFieldData.equals(other.unknownFieldData)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((((((((((((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.a)) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31) + (this.e == null ? 0 : this.e.hashCode())) * 31) + (this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? 0 : this.unknownFieldData.hashCode());
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null elements are skipped. For example, a of length 3 with one null entry writes two
        // field-1 entries.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                cr element = this.a[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.c != null) {
            output.writeInt64(3, this.c.longValue());
        }
        if (this.d != null) {
            output.writeInt64(4, this.d.longValue());
        }
        if (this.e != null) {
            output.writeInt32(5, this.e.intValue());
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Skips exactly the elements writeTo skips, so the size matches the bytes written.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                cr element = this.a[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        // int64 values use plain varints, so a negative value is costly. For example, c = -1
        // counts 1 tag byte plus 10 value bytes, 11 in all.
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
        }
        // A negative int32 is also sign-extended to a 10-byte varint, so e = -1 adds 11 bytes, the
        // same as an int64 -1.
        return this.e != null ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.e.intValue()) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. With a empty and a run of one entry, merged has
            // length 1, the loop body never runs because 0 < 0 is false, and the single element is
            // read without any extra readTag.
            if (tag == 10) {
                // number of consecutive entries carrying this tag
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int length = this.a == null ? 0 : this.a.length;
                cr[] merged = new cr[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.a, 0, merged, 0, length);
                }
                while (length < merged.length - 1) {
                    merged[length] = new cr();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new cr();
                input.readMessage(merged[length]);
                this.a = merged;
            } else if (tag == 18) {
                // 18 is field 2 length-delimited, while 24, 32 and 40 are fields 3, 4 and 5 as
                // varints.
                this.b = input.readString();
            } else if (tag == 24) {
                this.c = Long.valueOf(input.readInt64());
            } else if (tag == 32) {
                this.d = Long.valueOf(input.readInt64());
            } else if (tag == 40) {
                this.e = Integer.valueOf(input.readInt32());
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
