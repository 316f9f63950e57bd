package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Fields 1 and 2 are strings and field 3 is a long varint. Field 4 f is a 32-bit float and field 5
 * d a 64-bit double, both fixed-width.
 */
public final class cr extends tz<cr> {
    private static volatile cr[] e;
    public String a = null;
    public String b = null;
    public Long c = null;
    private Float f = null;
    public Double d = null;

    public static cr[] a() {
        if (e == null) {
            synchronized (ud.b) {
                if (e == null) {
                    e = new cr[0];
                }
            }
        }
        return e;
    }

    public cr() {
        this.J = null;
        this.K = -1;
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
        // Float.hashCode and Double.hashCode are also bit-based, keeping the hash consistent with
        // equals for NaN and signed zeros.
        return ((((((((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.f == null ? 0 : this.f.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31) + (this.J == null || this.J.a() ? 0 : this.J.hashCode());
    }

    @Override
    public final void a(tw output) throws IOException {
        if (this.a != null) {
            output.a(1, this.a);
        }
        if (this.b != null) {
            output.a(2, this.b);
        }
        if (this.c != null) {
            output.b(3, this.c.longValue());
        }
        // Fields go out in number order 1 to 5, ahead of the superclass output.
        if (this.f != null) {
            output.a(4, this.f.floatValue());
        }
        if (this.d != null) {
            output.a(5, this.d.doubleValue());
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        int size = super.b();
        if (this.a != null) {
            size += tw.b(1, this.a);
        }
        if (this.b != null) {
            size += tw.b(2, this.b);
        }
        if (this.c != null) {
            size += tw.c(3, this.c.longValue());
        }
        // fixed-width values: 4 bytes for the float, 8 for the double
        if (this.f != null) {
            size += tw.c(32) + 4;
        }
        return this.d != null ? size + tw.c(40) + 8 : size;
    }

    @Override
    public final uf a(tv input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.a();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.a = input.c();
            } else if (tag == 18) {
                this.b = input.c();
            } else if (tag == 24) {
                this.c = Long.valueOf(input.e());
            } else if (tag == 37) {
                this.f = Float.valueOf(Float.intBitsToFloat(input.f()));
            } else if (tag == 41) {
                this.d = Double.valueOf(Double.longBitsToDouble(input.g()));
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }
}
