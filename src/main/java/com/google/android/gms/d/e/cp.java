/*
 * Holds an int and a long as optional protobuf nano fields and moves them to and from the wire.
 * writeTo emits each set field in number order, then lets the superclass write stored unknown
 * fields; computeSerializedSize must count the same bytes. mergeFrom reads tags until the input
 * ends or storeUnknownField refuses one, overwriting a or b on a repeated tag and storing any
 * other tag through the superclass. equals and hashCode cover the same fields, so equal messages
 * hash alike.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

/**
 * Two varint fields: a at field 1 (tag 8) read as an int, and b at field 2 (tag 16) read as a
 * long.
 */
public final class cp extends ExtendableMessageNano<cp> {
    /**
     * Null until the first a() call; after that every caller gets the same empty array.
     */
    private static volatile cp[] c;
    /**
     * Null means unset: equals treats two nulls as matching, and writeTo and computeSerializedSize
     * skip the field.
     */
    public Integer a = null;
    public Long b = null;

    /**
     * One shared zero-length array, created once under the lock. The volatile field lets other
     * threads see it without locking.
     */
    public static cp[] a() {
        if (c == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (c == null) {
                    c = new cp[0];
                }
            }
        }
        return c;
    }

    public cp() {
        this.unknownFieldData = null;
        // -1 marks that no serialized size has been cached yet.
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        // The same instance is equal at once, skipping every field check.
        if (obj != this) {
            if (!(obj instanceof cp)) {
                return false;
            }
            cp other = (cp) obj;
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
        // Example: with a, b and unknown data all unset, each step adds 0, so the result is (name
        // hash + 527) * 29791, since 31 cubed is 29791.
        return ((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? 0 : this.unknownFieldData.hashCode());
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            // A negative int32 is sign-extended to ten varint bytes, so a = -1 costs 11 bytes with
            // its tag.
            output.writeInt32(1, this.a.intValue());
        }
        if (this.b != null) {
            output.writeInt64(2, this.b.longValue());
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null) {
            // Example: a = 300 needs one tag byte plus a two-byte varint, adding 3.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        // Field 2 is a long, so it is counted with computeInt64Size, matching the writeInt64(2, ...) call in
        // writeTo.
        return this.b != null ? size + CodedOutputByteBufferNano.computeInt64Size(2, this.b.longValue()) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.a = Integer.valueOf(input.readInt32());
            } else if (tag == 16) {
                this.b = Long.valueOf(input.readInt64());
            } else if (!super.storeUnknownField(input, tag)) {
                // A false return ends parsing here, with the fields read so far kept.
                return this;
            }
        }
    }
}
