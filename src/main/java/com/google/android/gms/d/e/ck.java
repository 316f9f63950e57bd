package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Field 4 is the repeated string d; its null elements are neither written nor counted.
 */
public final class ck extends tz<ck> {
    public Integer a = null;
    public String b = null;
    public Boolean c = null;
    public String[] d = ui.c;

    public ck() {
        this.J = null;
        this.K = -1;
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
        if (!ud.a(this.d, matcher.d)) {
            return false;
        }
        if (this.J == null || this.J.a()) {
            return matcher.J == null || matcher.J.a();
        } else {
            return this.J.equals(matcher.J);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // intValue() gives the same number as Integer.hashCode(). The seed is (class-name hash +
        // 17 * 31) * 31, then each field is added and multiplied by 31.
        int hashCode = ((((((((this.a == null ? 0 : this.a.intValue()) + ((getClass().getName().hashCode() + 527) * 31)) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + ud.a(this.d)) * 31;
        // J is added only where equals would not treat it as absent.
        if (!(this.J == null || this.J.a())) {
            i = this.J.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final void a(tw output) throws IOException {
        if (this.a != null) {
            output.a(1, this.a.intValue());
        }
        if (this.b != null) {
            output.a(2, this.b);
        }
        if (this.c != null) {
            output.a(3, this.c.booleanValue());
        }
        if (this.d != null && this.d.length > 0) {
            for (String str : this.d) {
                // Null strings are skipped here and in b(), so the size and the written bytes
                // agree.
                if (str != null) {
                    output.a(4, str);
                }
            }
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        int i = 0;
        int size = super.b();
        if (this.a != null) {
            size += tw.b(1, this.a.intValue());
        }
        if (this.b != null) {
            size += tw.b(2, this.b);
        }
        if (this.c != null) {
            this.c.booleanValue();
            // 24 is field 3 with wire type 0, plus one byte for the boolean.
            size += tw.c(24) + 1;
        }
        // A null or empty d adds nothing to the size.
        if (this.d == null || this.d.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int count = 0;
        while (i < this.d.length) {
            String str = this.d[i];
            if (str != null) {
                // Only non-null strings are counted, matching the loop in a(tw).
                count++;
                dataSize += tw.a(str);
            }
            i++;
        }
        // One tag byte per non-null element.
        return size + dataSize + (count * 1);
    }

    @Override
    public final uf a(tv input) throws IOException {
        return b(input);
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    private final ck b(tv input) throws IOException {
        String[] values;
        while (true) {
            int i;
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // The position is saved before the value is read, so a rejected value can be
                    // read again from its start.
                    i = input.i();
                    try {
                        int value = input.d();
                        // Only 0 to 6 are kept; for example, 7 or -1 goes to the catch below.
                        if (value >= 0 && value <= 6) {
                            this.a = Integer.valueOf(value);
                            continue;
                        }
                        // This exception only routes control to the catch below; it never leaves
                        // this method.
                        throw new IllegalArgumentException(new StringBuilder(41).append(value).append(" is not a valid enum MatchType").toString());
                    } catch (IllegalArgumentException e) {
                        // Out-of-range values are kept as an unknown field.
                        input.e(i);
                        // Runs after the rewind, so it starts at the value rather than after it.
                        a(input, tag);
                        continue;
                    }
                case 18:
                    this.b = input.c();
                    continue;
                case 24:
                    this.c = Boolean.valueOf(input.b());
                    continue;
                case 34:
                    i = ui.a(input, 34);
                    // Earlier strings are kept and new ones appended. With 1 existing and a count
                    // of 2, the array grows to 3 and slots 1 and 2 are filled.
                    int index = this.d == null ? 0 : this.d.length;
                    values = new String[(i + index)];
                    if (index != 0) {
                        System.arraycopy(this.d, 0, values, 0, index);
                    }
                    while (index < values.length - 1) {
                        values[index] = input.c();
                        // The tag fetch runs between strings but not after the last one, so the
                        // loop's own input.a() reads the tag that follows the run.
                        input.a();
                        index++;
                    }
                    values[index] = input.c();
                    this.d = values;
                    continue;
                default:
                    if (super.a(input, tag)) {
                        continue;
                    }
                    break;
            }
            return this;
        }
    }
}
