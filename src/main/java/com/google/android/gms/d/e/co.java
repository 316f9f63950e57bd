/*
 * Holds a protocol-buffer message with an int32 in field 1, two nested cu messages in fields 2 and
 * 3, and a boolean in field 4. mergeFrom overwrites scalars but merges repeated occurrences of a
 * nested field into the instance already held. writeTo and computeSerializedSize cover the same
 * non-null fields in order, then unknown data. a() hands out one shared zero-length co array.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class co extends ExtendableMessageNano<co> {
    /**
     * Zero-length array created once under the shared lock and returned by every later a() call.
     */
    private static volatile co[] e;
    public Integer a = null;
    /**
     * b and c share a type but are separate fields, 2 and 3. Null means absent, and mergeFrom
     * creates each one on its first occurrence.
     */
    public cu b = null;
    public cu c = null;
    public Boolean d = null;

    public static co[] a() {
        if (e == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (e == null) {
                    e = new co[0];
                }
            }
        }
        return e;
    }

    public co() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof co)) {
                return false;
            }
            co other = (co) obj;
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
        // The nested messages contribute through cu.hashCode, so this hash changes whenever a
        // field inside b or c changes.
        return ((((((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31) + (this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? 0 : this.unknownFieldData.hashCode());
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            output.writeInt32(1, this.a.intValue());
        }
        // writeMessage writes the tag, the nested message's length and then its bytes, so b's own
        // size is needed before it is written.
        if (this.b != null) {
            output.writeMessage(2, this.b);
        }
        if (this.c != null) {
            output.writeMessage(3, this.c);
        }
        if (this.d != null) {
            output.writeBool(4, this.d.booleanValue());
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Same fields and null checks as writeTo; the two must stay in step or the counted size and
        // the written bytes disagree.
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
        }
        // After c, a non-null d always adds 2 bytes, because tag 32 fits in one varint byte and
        // the boolean value takes one more.
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
        }
        // tag 32 plus one byte for the boolean value
        return this.d != null ? size + CodedOutputByteBufferNano.computeRawVarint32Size(32) + 1 : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 is field 1 as a varint, 18 and 26 are fields 2 and 3 as nested messages, and 32 is
            // field 4 as a varint.
            if (tag == 8) {
                this.a = Integer.valueOf(input.readInt32());
            } else if (tag == 18) {
                // A second field-2 entry is merged into the cu already held instead of replacing
                // it, so its fields accumulate; only the first entry allocates a new cu.
                if (this.b == null) {
                    this.b = new cu();
                }
                input.readMessage(this.b);
            } else if (tag == 26) {
                if (this.c == null) {
                    this.c = new cu();
                }
                input.readMessage(this.c);
            } else if (tag == 32) {
                this.d = Boolean.valueOf(input.readBool());
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
