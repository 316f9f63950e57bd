/*
 * Holds two strings, a long, a float and a double as optional protobuf nano fields and converts
 * them to and from the wire. writeTo and computeSerializedSize walk the same set fields, with the
 * float and double taking fixed-width slots rather than varints. mergeFrom reads tags until the
 * input ends or the superclass declines one, rebuilding the float and double from their raw
 * little-endian bits; a repeated tag overwrites the earlier value. equals and hashCode use the
 * same five fields plus stored unknown fields.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

/**
 * Fields 1 and 2 are strings and field 3 is a long varint. Field 4 f is a 32-bit float and field 5
 * d a 64-bit double, both fixed-width.
 */
public final class cr extends ExtendableMessageNano<cr> {
    /**
     * Cached empty array for a(); null until first requested.
     */
    private static volatile cr[] e;
    public String a = null;
    public String b = null;
    public Long c = null;
    /**
     * Private, so within this class only mergeFrom sets it; while it is null, writeTo and
     * computeSerializedSize skip field 4.
     */
    private Float f = null;
    public Double d = null;

    public static cr[] a() {
        if (e == null) {
            // The lock plus the second null check below keep two threads from each creating an
            // array; volatile makes the stored one visible without locking.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (e == null) {
                    e = new cr[0];
                }
            }
        }
        return e;
    }

    public cr() {
        this.unknownFieldData = null;
        // -1 means no serialized size is cached yet.
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof cr)) {
                return false;
            }
            cr other = (cr) obj;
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
            // Float.equals and Double.equals compare bit patterns, so NaN equals NaN here and 0.0
            // differs from -0.0, unlike ==.
            if (this.f == null) {
                if (other.f != null) {
                    return false;
                }
            } else if (!this.f.equals(other.f)) {
                return false;
            }
            if (this.d == null) {
                if (other.d != null) {
                    return false;
                }
            } else if (!this.d.equals(other.d)) {
                return false;
            }
            // With no unknown data here, the result is true only if the other message has none
            // either, counting null and empty as the same.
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
        // Float.hashCode and Double.hashCode are also bit-based, keeping the hash consistent with
        // equals for NaN and signed zeros.
        return ((((((((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.f == null ? 0 : this.f.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31) + (this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? 0 : this.unknownFieldData.hashCode());
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            output.writeString(1, this.a);
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.c != null) {
            // Negative longs take ten varint bytes, as any int64 below zero does.
            output.writeInt64(3, this.c.longValue());
        }
        // Fields go out in number order 1 to 5, ahead of the superclass output.
        if (this.f != null) {
            // Goes out under tag 37, which is (4 << 3) | 5, wire type 5 being a fixed 32-bit
            // value.
            output.writeFloat(4, this.f.floatValue());
        }
        if (this.d != null) {
            // Tag 41 is (5 << 3) | 1, wire type 1 being a fixed 64-bit value.
            output.writeDouble(5, this.d.doubleValue());
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
        }
        // fixed-width values: 4 bytes for the float, 8 for the double
        if (this.f != null) {
            // 32 is the field number shifted left by 3; it and the full tag 37 both fit in one
            // varint byte, so a set f adds 1 + 4 = 5.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(32) + CodedOutputByteBufferNano.LITTLE_ENDIAN_32_SIZE;
        }
        // Likewise 40 and the full tag 41 each take one byte, so a set d adds 1 + 8 = 9.
        return this.d != null ? size + CodedOutputByteBufferNano.computeRawVarint32Size(40) + CodedOutputByteBufferNano.LITTLE_ENDIAN_64_SIZE : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.a = input.readString();
            } else if (tag == 18) {
                this.b = input.readString();
            } else if (tag == 24) {
                this.c = Long.valueOf(input.readInt64());
            } else if (tag == 37) {
                // Reads four bytes, lowest first, and reinterprets them as float bits, the reverse
                // of writeFloat.
                this.f = Float.valueOf(Float.intBitsToFloat(input.readRawLittleEndian32()));
            } else if (tag == 41) {
                // The same for the double, with eight bytes.
                this.d = Double.valueOf(Double.longBitsToDouble(input.readRawLittleEndian64()));
            } else if (!super.storeUnknownField(input, tag)) {
                // Parsing stops on a false return, keeping whatever fields were already read.
                return this;
            }
        }
    }
}
