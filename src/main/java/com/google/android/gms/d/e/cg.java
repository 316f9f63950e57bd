/*
 * Holds one protobuf message for the nano runtime, with field numbers 1 to 7 mapped to an int32
 * (a), a string (b), repeated ch messages (c), a boolean kept in private h, a nested ci message
 * (d) and two booleans (e, f). writeTo emits each non-null field in field-number order, and
 * computeSerializedSize must predict exactly those bytes. mergeFrom decodes the same tags back
 * into the fields and keeps tags it does not recognize as unknown field data, which super.writeTo
 * emits again. equals and hashCode cover every field plus that unknown data, treating null and
 * empty unknown data alike.
 */
package com.google.android.gms.d.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class cg extends ExtendableMessageNano<cg> {
    /**
     * Cached zero-length array returned by a(); volatile, so a thread that sees it non-null
     * outside the lock also sees the finished array.
     */
    private static volatile cg[] g = null;
    public Integer a = null;
    public String b = null;
    /**
     * Starts as ch's shared empty array rather than null, so writeTo writes nothing for it and
     * mergeFrom appends to it; writeTo, computeSerializedSize and mergeFrom each also check it for
     * null.
     */
    public ch[] c = ch.a();
    /**
     * Field 4; private, unlike the other fields, so only this class's own methods read or set it.
     */
    private Boolean h = null;
    public ci d = null;
    public Boolean e = null;
    public Boolean f = null;

    // Lazily creates the shared empty array.
    public static cg[] a() {
        // The unlocked check skips the lock once the array exists; the second check inside the
        // lock stops two threads from each creating one.
        if (g == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (g == null) {
                    g = new cg[0];
                }
            }
        }
        return g;
    }

    public cg() {
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof cg)) {
            return false;
        }
        cg other = (cg) obj;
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
        // Array contents are compared element by element through InternalNano, not by reference.
        if (!InternalNano.equals(this.c, other.c)) {
            return false;
        }
        if (this.h == null) {
            if (other.h != null) {
                return false;
            }
        } else if (!this.h.equals(other.h)) {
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
        if (this.f == null) {
            if (other.f != null) {
                return false;
            }
        } else if (!this.f.equals(other.f)) {
            return false;
        }
        // A null unknownFieldData and an empty one compare equal to each other, so either side may
        // hold either form.
        if (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) {
            return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        } else {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Folds a, b, c, h, d and e into the hash in that order with the usual multiply-by-31
        // scheme, seeded with the class name's hash plus 527; int overflow simply wraps.
        int hashCode = ((((((this.h == null ? 0 : this.h.hashCode()) + (((((this.b == null ? 0 : this.b.hashCode()) + (((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31)) * 31) + InternalNano.hashCode(this.c)) * 31)) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31) + (this.e == null ? 0 : this.e.hashCode())) * 31;
        if (this.f != null) {
            i = this.f.hashCode();
        }
        // f's hash, or 0 when f is null, joins last, and the sum is scaled by 31 once more before
        // unknown data is added.
        i = (hashCode + i) * 31;
        // unknownFieldData is added only where equals would not treat it as absent, so objects that compare equal
        // also hash equal.
        if (!(this.unknownFieldData == null || this.unknownFieldData.isEmpty())) {
            i += this.unknownFieldData.hashCode();
        }
        return i;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each field is written only when non-null and in ascending field number, so a null field
        // produces no bytes.
        if (this.a != null) {
            output.writeInt32(1, this.a.intValue());
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.c != null && this.c.length > 0) {
            for (ch element : this.c) {
                // Null array slots are skipped both here and in computeSerializedSize(), so the size and the written
                // bytes agree.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.h != null) {
            output.writeBool(4, this.h.booleanValue());
        }
        if (this.d != null) {
            output.writeMessage(5, this.d);
        }
        if (this.e != null) {
            output.writeBool(6, this.e.booleanValue());
        }
        if (this.f != null) {
            output.writeBool(7, this.f.booleanValue());
        }
        // Appends the unknown fields kept by mergeFrom, so they are written back out.
        super.writeTo(output);
    }

    /**
     * Must count exactly what writeTo writes, under the same null checks; a change to one needs the
     * same change in the other.
     */
    @Override
    protected final int computeSerializedSize() {
        // Starts from the size of the stored unknown fields, which super.writeTo emits.
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.c != null && this.c.length > 0) {
            for (ch element : this.c) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.h != null) {
            this.h.booleanValue();
            // Tag 32 is field 4 with varint wire type; one tag byte plus one byte for the boolean
            // gives 2.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(32) + 1;
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.d);
        }
        if (this.e != null) {
            this.e.booleanValue();
            // Tag 48 is field 6, varint: again one tag byte plus one value byte.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(48) + 1;
        }
        if (this.f == null) {
            return size;
        }
        this.f.booleanValue();
        // Tag 56 is field 7, varint, adding 2 bytes in the same way.
        return size + (CodedOutputByteBufferNano.computeRawVarint32Size(56) + 1);
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, so the loop ends and returns this.
                case 0:
                    break;
                // Each tag is the field number shifted left by 3 plus the wire type: 8 is field 1
                // as a varint, 18 is field 2 length-delimited.
                case 8:
                    this.a = Integer.valueOf(input.readInt32());
                    continue;
                case 18:
                    this.b = input.readString();
                    continue;
                // Tag 26 is field 3, a length-delimited message; new elements go after those
                // already in c, so two merges concatenate.
                case 26:
                    // Counts the run of consecutive field-3 entries starting here, so the array
                    // grows once per run; e.g. with 2 existing elements and a run of 3, expanded
                    // has 5 slots and slots 2 to 4 are filled.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.c == null ? 0 : this.c.length;
                    ch[] expanded = new ch[length + i];
                    if (i != 0) {
                        System.arraycopy(this.c, 0, expanded, 0, i);
                    }
                    // Stops one short of the end, so the last element is read after the loop
                    // without a tag fetch after it.
                    while (i < expanded.length - 1) {
                        expanded[i] = new ch();
                        input.readMessage(expanded[i]);
                        // The call that fetches a tag runs between elements but not after the last
                        // one, so the loop's own input.readTag() reads the tag that follows the run.
                        input.readTag();
                        i++;
                    }
                    expanded[i] = new ch();
                    input.readMessage(expanded[i]);
                    this.c = expanded;
                    continue;
                case 32:
                    this.h = Boolean.valueOf(input.readBool());
                    continue;
                case 42:
                    // A repeated field-5 entry merges into the existing ci rather than replacing
                    // it.
                    if (this.d == null) {
                        this.d = new ci();
                    }
                    input.readMessage(this.d);
                    continue;
                case 48:
                    this.e = Boolean.valueOf(input.readBool());
                    continue;
                case 56:
                    this.f = Boolean.valueOf(input.readBool());
                    continue;
                default:
                    // storeUnknownField returns false when it cannot keep the field, and the read
                    // then stops and returns this as it stands.
                    if (super.storeUnknownField(input, tag)) {
                        continue;
                    }
                    break;
            }
            return this;
        }
    }
}
