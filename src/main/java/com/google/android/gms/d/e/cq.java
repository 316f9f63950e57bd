package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Field 1 holds repeated cr messages, field 2 b is a string, fields 3 and 4 c and d are long
 * varints, and field 5 e is an int varint.
 */
public final class cq extends tz<cq> {
    private static volatile cq[] f;
    /**
     * Starts as the shared empty array from cr.a(). Parsing builds a new array, so the shared one
     * is never written into.
     */
    public cr[] a = cr.a();
    public String b = null;
    public Long c = null;
    public Long d = null;
    public Integer e = null;

    public static cq[] a() {
        if (f == null) {
            synchronized (ud.b) {
                if (f == null) {
                    f = new cq[0];
                }
            }
        }
        return f;
    }

    public cq() {
        this.J = null;
        this.K = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof cq)) {
                return false;
            }
            cq other = (cq) obj;
            if (!ud.a(this.a, other.a)) {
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
            if (this.e == null) {
                if (other.e != null) {
                    return false;
                }
            } else if (!this.e.equals(other.e)) {
                return false;
            }
            if (this.J == null || this.J.a()) {
                if (other.J == null || other.J.a()) {
                    result = true;
                }
                return result;
            } else if (!this.J.equals(other.J)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((((((((((((getClass().getName().hashCode() + 527) * 31) + ud.a(this.a)) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31) + (this.e == null ? 0 : this.e.hashCode())) * 31) + (this.J == null || this.J.a() ? 0 : this.J.hashCode());
    }

    @Override
    public final void a(tw output) throws IOException {
        // One field-1 entry per non-null element. Null elements are skipped, and an empty array
        // writes nothing.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                cr element = this.a[i];
                if (element != null) {
                    output.a(1, (uf) element);
                }
            }
        }
        if (this.b != null) {
            output.a(2, this.b);
        }
        if (this.c != null) {
            output.b(3, this.c.longValue());
        }
        if (this.d != null) {
            output.b(4, this.d.longValue());
        }
        if (this.e != null) {
            output.a(5, this.e.intValue());
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        int size = super.b();
        // Skips exactly the elements a(tw) skips, so the size matches the bytes written.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                cr element = this.a[i];
                if (element != null) {
                    size += tw.b(1, (uf) element);
                }
            }
        }
        if (this.b != null) {
            size += tw.b(2, this.b);
        }
        if (this.c != null) {
            size += tw.c(3, this.c.longValue());
        }
        if (this.d != null) {
            size += tw.c(4, this.d.longValue());
        }
        return this.e != null ? size + tw.b(5, this.e.intValue()) : size;
    }

    @Override
    public final uf a(tv input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.a();
            if (tag == 0) {
                return this;
            }
            // 10 is field 1, length-delimited. 24, 32 and 40 are fields 3 to 5 as varints.
            if (tag == 10) {
                // number of consecutive entries carrying this tag
                int count = ui.a(input, 10);
                int length = this.a == null ? 0 : this.a.length;
                // Keeps earlier entries and appends the new run. Example: 1 held and a run of 4
                // gives 5, with indices 1 to 4 filled here.
                cr[] merged = new cr[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.a, 0, merged, 0, length);
                }
                // The tag between elements is consumed inside the loop. The one after the last
                // element is left for the outer read, so no entry is skipped.
                while (length < merged.length - 1) {
                    merged[length] = new cr();
                    input.a((uf) merged[length]);
                    input.a();
                    length++;
                }
                merged[length] = new cr();
                input.a((uf) merged[length]);
                this.a = merged;
            } else if (tag == 18) {
                this.b = input.c();
            } else if (tag == 24) {
                this.c = Long.valueOf(input.e());
            } else if (tag == 32) {
                this.d = Long.valueOf(input.e());
            } else if (tag == 40) {
                this.e = Integer.valueOf(input.d());
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }
}
