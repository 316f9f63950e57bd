/*
 * Wraps a single repeated field of ct messages at field number 1. mergeFrom appends each run of
 * field-1 entries to the existing array and hands every other tag to the base class as unknown
 * data. writeTo and computeSerializedSize cover the same non-null elements followed by that
 * unknown data, so the counted size matches the written bytes.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class cs extends ExtendableMessageNano<cs> {
    /**
     * Starts as the shared empty ct array, so a fresh cs has no elements. Each parsed run replaces
     * it with a newly allocated, longer array.
     */
    public ct[] a = ct.a();

    public cs() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof cs)) {
                return false;
            }
            cs other = (cs) obj;
            if (!InternalNano.equals(this.a, other.a)) {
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
        // A fresh cs, with an empty array and no unknown data, hashes to (h + 527) * 961, where h
        // is the class name's hash, because both later terms add 0.
        return ((((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.a)) * 31) + (this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? 0 : this.unknownFieldData.hashCode());
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // With no non-null elements and no unknown data, nothing is written, so a fresh cs
        // serializes to zero bytes.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                ct element = this.a[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Counts the same elements writeTo writes, so null elements are skipped here too.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                ct element = this.a[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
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
                // number of consecutive entries carrying this tag
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                // Runs interrupted by other tags still accumulate. For example, a run of 2 gives
                // length 2; a later run of 1 allocates length 3, copies the first two into indexes
                // 0 and 1, and reads the new element into index 2.
                int length = this.a == null ? 0 : this.a.length;
                ct[] merged = new ct[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.a, 0, merged, 0, length);
                }
                while (length < merged.length - 1) {
                    merged[length] = new ct();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new ct();
                input.readMessage(merged[length]);
                this.a = merged;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
