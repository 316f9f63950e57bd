/*
 * Holds a nano protobuf message with five optional fields: an int32 (field 1) that reading
 * restricts to 0 through 4, a boolean (field 2) and three strings (fields 3 to 5). cg and ch each
 * nest one. mergeFrom delegates to readFields, which stores an out-of-range field-1 value as
 * unknown field data instead of in a, so super.writeTo still writes those bytes back. equals and
 * hashCode include the unknown data only when it is non-empty.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class ci extends ExtendableMessageNano<ci> {
    /**
     * Field 1; after mergeFrom it holds only 0 to 4, but writeTo writes whatever value has been
     * assigned to it.
     */
    public Integer a = null;
    public Boolean b = null;
    public String c = null;
    public String d = null;
    public String e = null;

    public ci() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ci)) {
            return false;
        }
        ci predicate = (ci) obj;
        if (this.a == null) {
            if (predicate.a != null) {
                return false;
            }
        } else if (!this.a.equals(predicate.a)) {
            return false;
        }
        if (this.b == null) {
            if (predicate.b != null) {
                return false;
            }
        } else if (!this.b.equals(predicate.b)) {
            return false;
        }
        if (this.c == null) {
            if (predicate.c != null) {
                return false;
            }
        } else if (!this.c.equals(predicate.c)) {
            return false;
        }
        if (this.d == null) {
            if (predicate.d != null) {
                return false;
            }
        } else if (!this.d.equals(predicate.d)) {
            return false;
        }
        if (this.e == null) {
            if (predicate.e != null) {
                return false;
            }
        } else if (!this.e.equals(predicate.e)) {
            return false;
        }
        // A null unknownFieldData and an empty one compare equal to each other.
        if (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) {
            return predicate.unknownFieldData == null || predicate.unknownFieldData.isEmpty();
        } else {
            return this.unknownFieldData.equals(predicate.unknownFieldData);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // a contributes its int value, which equals what Integer.hashCode returns; the others fold
        // in with multiply-by-31, seeded by the class name's hash.
        int hashCode = ((((((((this.a == null ? 0 : this.a.intValue()) + ((getClass().getName().hashCode() + 527) * 31)) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31;
        if (this.e != null) {
            i = this.e.hashCode();
        }
        // e's hash joins last, followed by one more multiplication by 31 before unknown data is
        // added.
        i = (hashCode + i) * 31;
        // unknownFieldData is added only where equals would not treat it as absent.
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
            output.writeBool(2, this.b.booleanValue());
        }
        if (this.c != null) {
            output.writeString(3, this.c);
        }
        if (this.d != null) {
            output.writeString(4, this.d);
        }
        if (this.e != null) {
            output.writeString(5, this.e);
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
            this.b.booleanValue();
            // Tag 16 is field 2 as a varint: one tag byte and one byte for the boolean.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(16) + 1;
        }
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.d);
        }
        if (this.e != null) {
            // Field 5 is the last field, so its size is returned at once.
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.e);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Delegates to readFields, which returns this typed as ci.
        return readFields(input);
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    private final ci readFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int position;
            switch (tag) {
                case 0:
                    // A tag of 0 means the input is exhausted.
                    break;
                case 8:
                    // Saves the position of the value bytes, so an out-of-range value can be read
                    // again as unknown data.
                    position = input.getPosition();
                    try {
                        int value = input.readInt32();
                        // Accepts only 0 through 4; e.g. 3 is stored in a, while 7 throws into the
                        // catch below and leaves a unchanged.
                        if (value >= 0 && value <= 4) {
                            this.a = Integer.valueOf(value);
                            continue;
                        }
                        // The exception only routes control into the catch below and never leaves
                        // this method.
                        throw new IllegalArgumentException(new StringBuilder(46).append(value).append(" is not a valid enum ComparisonType").toString());
                    } catch (IllegalArgumentException e) {
                        // Out-of-range values are kept as an unknown field.
                        input.rewindToPosition(position);
                        // Runs after the rewind, so storeUnknownField, the same call the
                        // default branch uses, starts at the value rather than after it.
                        storeUnknownField(input, tag);
                        continue;
                    }
                case 16:
                    this.b = Boolean.valueOf(input.readBool());
                    continue;
                // Tags 26, 34 and 42 are fields 3, 4 and 5, each a length-delimited string; a
                // later value overwrites an earlier one.
                case 26:
                    this.c = input.readString();
                    continue;
                case 34:
                    this.d = input.readString();
                    continue;
                case 42:
                    this.e = input.readString();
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
