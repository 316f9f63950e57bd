/*
 * Holds a two-string protocol-buffer message, fields 1 and 2, which cm carries as its repeated
 * field 4. writeTo and computeSerializedSize cover the same non-null strings followed by unknown
 * data. mergeFrom assigns each string as it arrives, so a repeated tag overwrites the earlier
 * value.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class cn extends ExtendableMessageNano<cn> {
    /**
     * Holds the zero-length array that a() hands out. The volatile field, together with the second
     * null check inside the lock, makes concurrent first callers end up with the same instance.
     */
    private static volatile cn[] c;
    public String a = null;
    public String b = null;

    /**
     * cm uses this to initialise its field c, so every fresh cm shares this one array; having
     * length zero, it holds nothing to change.
     */
    public static cn[] a() {
        if (c == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (c == null) {
                    c = new cn[0];
                }
            }
        }
        return c;
    }

    public cn() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof cn)) {
                return false;
            }
            cn other = (cn) obj;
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
            // A null unknownFieldData matches an empty one, mirroring hashCode, which adds 0 for both.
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
        // A fresh cn, with both strings null and no unknown data, hashes to (h + 527) * 961, where
        // h is the class name's hash.
        return ((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? 0 : this.unknownFieldData.hashCode());
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            output.writeString(1, this.a);
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
        // Each present string adds its tag byte, a length varint and its UTF-8 bytes. For example,
        // a = "ab" adds 1 + 1 + 2 = 4 bytes.
        return this.b != null ? size + CodedOutputByteBufferNano.computeStringSize(2, this.b) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 10 is field 1 and 18 is field 2, both length-delimited; any other tag is kept as
            // unknown data.
            if (tag == 10) {
                this.a = input.readString();
            } else if (tag == 18) {
                this.b = input.readString();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
