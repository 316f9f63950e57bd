/*
 * Holds a protocol-buffer message with seven numbered fields (an int64, two strings, an int32 and
 * three repeated nested messages) and converts it to and from the wire format. mergeFrom reads
 * tags from a stream and fills scalar fields or appends to the arrays. writeTo emits each present
 * field in ascending field order, then any unknown fields the base class kept, and
 * computeSerializedSize predicts that byte count. A null scalar means absent and is neither
 * written nor counted. equals and hashCode cover every field plus the retained unknown data.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Fields a, b, f, c, d, e and g map to wire fields 1 through 7 in that order, as both writeTo and
 * mergeFrom show.
 */
public final class cm extends ExtendableMessageNano<cm> {
    public Long a = null;
    public String b = null;
    /**
     * f and g are private, so within this code they are set only by mergeFrom and read only by the
     * serialization, equals and hashCode methods.
     */
    private Integer f = null;
    /**
     * Repeated fields start as the zero-length array returned by each element type's a(), so a
     * fresh message writes nothing for them. mergeFrom never writes into an existing array; it
     * always allocates a new one and swaps it in.
     */
    public cn[] c = cn.a();
    public cl[] d = cl.a();
    public cf[] e = cf.a();
    private String g = null;

    /**
     * A cachedSize of -1 marks the serialized size as not yet computed. unknownFieldData stays
     * null until parsing meets a tag this class does not handle.
     */
    public cm() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        // A reference to this same object skips every check and falls through to return true. A
        // null obj fails the instanceof test and gives false.
        if (obj != this) {
            if (!(obj instanceof cm)) {
                return false;
            }
            cm other = (cm) obj;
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
            if (this.f == null) {
                if (other.f != null) {
                    return false;
                }
            } else if (!this.f.equals(other.f)) {
                return false;
            }
            if (!InternalNano.equals(this.c, other.c) || !InternalNano.equals(this.d, other.d) || !InternalNano.equals(this.e, other.e)) {
                return false;
            }
            if (this.g == null) {
                if (other.g != null) {
                    return false;
                }
            } else if (!this.g.equals(other.g)) {
                return false;
            }
            // A null unknownFieldData and an empty one count as the same, so two messages differing
            // only that way are equal. hashCode gives both 0 to match.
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
        // Starts from the class name's hash plus 527, then for each field multiplies the running
        // value by 31 and adds that field's hash (0 when null), letting int overflow wrap. Fields
        // enter in the same order equals compares them.
        return ((((((((((((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.f == null ? 0 : this.f.hashCode())) * 31) + InternalNano.hashCode(this.c)) * 31) + InternalNano.hashCode(this.d)) * 31) + InternalNano.hashCode(this.e)) * 31) + (this.g == null ? 0 : this.g.hashCode())) * 31) + (this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? 0 : this.unknownFieldData.hashCode());
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each present field emits its tag and then its value. For example, a = 5 writes tag 8
        // (field 1, varint) followed by the single varint byte 5, two bytes in all.
        if (this.a != null) {
            output.writeInt64(1, this.a.longValue());
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.f != null) {
            output.writeInt32(3, this.f.intValue());
        }
        // Null elements inside an array are skipped, so c = {x, null, y} writes two field-4
        // entries and the null leaves no trace on the wire.
        if (this.c != null && this.c.length > 0) {
            for (int i = 0; i < this.c.length; i++) {
                cn element = this.c[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.d != null && this.d.length > 0) {
            for (int i = 0; i < this.d.length; i++) {
                cl element = this.d[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (this.e != null && this.e.length > 0) {
            for (int i = 0; i < this.e.length; i++) {
                cf element = this.e[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (this.g != null) {
            output.writeString(7, this.g);
        }
        // The base class writes the unknown fields after all known ones, so a message parsed with
        // unrecognised tags emits them again when written.
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Counts exactly what writeTo writes, with the same null and element skips, so a change to
        // either method needs the same change in the other.
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.f != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.f.intValue());
        }
        if (this.c != null && this.c.length > 0) {
            for (int i = 0; i < this.c.length; i++) {
                cn element = this.c[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.d != null && this.d.length > 0) {
            for (int i = 0; i < this.d.length; i++) {
                cl element = this.d[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (this.e != null && this.e.length > 0) {
            for (int i = 0; i < this.e.length; i++) {
                cf element = this.e[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        return this.g != null ? size + CodedOutputByteBufferNano.computeStringSize(7, this.g) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each case matches the full tag, not just the field number. 8 is field 1 as a varint,
            // 18 is field 2 length-delimited, 24 is field 3 as a varint, 34, 42 and 50 are fields
            // 4 to 6 as length-delimited messages, and 58 is field 7. A field arriving with
            // another wire type gets a different tag and falls to storeUnknownField. A scalar seen
            // twice keeps the later value.
            if (tag == 8) {
                this.a = Long.valueOf(input.readInt64());
            } else if (tag == 18) {
                this.b = input.readString();
            } else if (tag == 24) {
                this.f = Integer.valueOf(input.readInt32());
            } else if (tag == 34) {
                // number of consecutive entries carrying this tag
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                // Existing elements are kept and new ones appended after them. With 2 elements
                // already in c and a run of 3 field-4 entries, merged has length 5: the loop fills
                // indexes 2 and 3, and the final read fills index 4.
                int length = this.c == null ? 0 : this.c.length;
                cn[] merged = new cn[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.c, 0, merged, 0, length);
                }
                // input.readTag() after every element but the last consumes the tag of the next entry in
                // the run. The tag after the last element is left for the outer loop's own read.
                while (length < merged.length - 1) {
                    merged[length] = new cn();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new cn();
                input.readMessage(merged[length]);
                // The field now points at the new array. The previous array, possibly the shared
                // empty one, is left untouched.
                this.c = merged;
            } else if (tag == 42) {
                // Same append scheme as field 4, applied to d with cl elements. The block for tag
                // 50 repeats it for e with cf elements.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                int length = this.d == null ? 0 : this.d.length;
                cl[] merged = new cl[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.d, 0, merged, 0, length);
                }
                while (length < merged.length - 1) {
                    merged[length] = new cl();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new cl();
                input.readMessage(merged[length]);
                this.d = merged;
            } else if (tag == 50) {
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                int length = this.e == null ? 0 : this.e.length;
                cf[] merged = new cf[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.e, 0, merged, 0, length);
                }
                while (length < merged.length - 1) {
                    merged[length] = new cf();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new cf();
                input.readMessage(merged[length]);
                this.e = merged;
            } else if (tag == 58) {
                this.g = input.readString();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
