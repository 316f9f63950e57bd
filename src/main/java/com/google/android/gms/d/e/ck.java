/*
 * Holds a nano protobuf message with an int32 (field 1, limited to 0 through 6 on read), a string
 * (field 2), a boolean (field 3) and a repeated string (field 4); ch nests one. mergeFrom
 * delegates to readFields, which diverts out-of-range field-1 values into unknown field data and
 * appends each run of field-4 strings to the existing array. computeSerializedSize sums the
 * repeated strings itself, so its count must match the null-skipping loop in writeTo.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ck extends ExtendableMessageNano<ck> {
    public Integer a = null;
    public String b = null;
    public Boolean c = null;
    /**
     * Starts as the library's shared empty string array rather than null; readFields copies into a
     * new array and never writes into this one.
     */
    public String[] d = WireFormatNano.EMPTY_STRING_ARRAY;

    public ck() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ck)) {
            return false;
        }
        ck matcher = (ck) obj;
        if (this.a == null) {
            if (matcher.a != null) {
                return false;
            }
        } else if (!this.a.equals(matcher.a)) {
            return false;
        }
        if (this.b == null) {
            if (matcher.b != null) {
                return false;
            }
        } else if (!this.b.equals(matcher.b)) {
            return false;
        }
        if (this.c == null) {
            if (matcher.c != null) {
                return false;
            }
        } else if (!this.c.equals(matcher.c)) {
            return false;
        }
        // The string arrays are compared element by element through InternalNano.
        if (!InternalNano.equals(this.d, matcher.d)) {
            return false;
        }
        if (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) {
            return matcher.unknownFieldData == null || matcher.unknownFieldData.isEmpty();
        } else {
            return this.unknownFieldData.equals(matcher.unknownFieldData);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // a contributes its int value, which equals Integer.hashCode; d is hashed element-wise
        // through InternalNano, and everything is folded with multiply-by-31.
        int hashCode = ((((((((this.a == null ? 0 : this.a.intValue()) + ((getClass().getName().hashCode() + 527) * 31)) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + InternalNano.hashCode(this.d)) * 31;
        // unknownFieldData is added only where equals would not treat it as absent.
        if (!(this.unknownFieldData == null || this.unknownFieldData.isEmpty())) {
            i = this.unknownFieldData.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Scalar fields are written only when non-null, in field-number order.
        if (this.a != null) {
            output.writeInt32(1, this.a.intValue());
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.c != null) {
            output.writeBool(3, this.c.booleanValue());
        }
        // Each string goes out as its own tag-and-length entry under field 4.
        if (this.d != null && this.d.length > 0) {
            for (String str : this.d) {
                // Null strings are skipped here and in computeSerializedSize(), so the size and the written bytes
                // agree.
                if (str != null) {
                    output.writeString(4, str);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Index for the repeated-string loop below.
        int i = 0;
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.c != null) {
            this.c.booleanValue();
            size += CodedOutputByteBufferNano.computeRawVarint32Size(24) + 1;
        }
        // A null or empty d adds nothing, matching the guard in writeTo.
        if (this.d == null || this.d.length <= 0) {
            return size;
        }
        // Worked example: d = {"ab", null, "c"} gives count 2 and dataSize (1+2)+(1+1) = 5, so 7
        // bytes are added.
        int dataSize = 0;
        int count = 0;
        while (i < this.d.length) {
            String str = this.d[i];
            if (str != null) {
                // Only non-null strings are counted, matching the loop in writeTo.
                count++;
                // computeStringSizeNoTag counts the length prefix plus the UTF-8 bytes; the tag
                // bytes are added after the loop.
                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
            }
            i++;
        }
        // One tag byte per non-null element.
        return size + dataSize + (count * 1);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Delegates to readFields, which returns this typed as ck.
        return readFields(input);
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    private final ck readFields(CodedInputByteBufferNano input) throws IOException {
        String[] values;
        while (true) {
            int i;
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // A tag of 0 means the input is exhausted.
                    break;
                case 8:
                    // Saves the position of the value, so an out-of-range value can be read again
                    // as unknown data.
                    i = input.getPosition();
                    try {
                        int value = input.readInt32();
                        // Accepts 0 through 6; e.g. 6 is stored, while -1 or 7 throws into the
                        // catch and leaves a unchanged.
                        if (value >= 0 && value <= 6) {
                            this.a = Integer.valueOf(value);
                            continue;
                        }
                        // The exception only routes control into the catch below and never leaves
                        // this method.
                        throw new IllegalArgumentException(new StringBuilder(41).append(value).append(" is not a valid enum MatchType").toString());
                    } catch (IllegalArgumentException e) {
                        // Out-of-range values are kept as an unknown field.
                        input.rewindToPosition(i);
                        // Reads the value again from the rewound position, so super.writeTo emits
                        // it unchanged later.
                        storeUnknownField(input, tag);
                        continue;
                    }
                case 18:
                    this.b = input.readString();
                    continue;
                case 24:
                    this.c = Boolean.valueOf(input.readBool());
                    continue;
                case 34:
                    // Length of the run of consecutive field-4 strings starting here; e.g. with
                    // one string already in d and a run of 2, values has 3 slots and slots 1 and 2
                    // receive the new strings.
                    i = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int index = this.d == null ? 0 : this.d.length;
                    values = new String[(i + index)];
                    if (index != 0) {
                        System.arraycopy(this.d, 0, values, 0, index);
                    }
                    // Stops one short, so the last string is read after the loop.
                    while (index < values.length - 1) {
                        values[index] = input.readString();
                        // The tag fetch runs between strings but not after the last one, so the
                        // loop's own input.readTag() reads the tag that follows the run.
                        input.readTag();
                        index++;
                    }
                    values[index] = input.readString();
                    this.d = values;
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
