package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Message with two string fields: a as field 1 (tag 10) and b as field 2 (tag 18).
 */
public final class cn extends tz<cn> {
    private static volatile cn[] c;
    public String a = null;
    public String b = null;

    /**
     * Lazily builds one zero-length array shared by every caller. The volatile field and the
     * second null check under the lock keep it to a single instance across threads. Sharing is
     * harmless because an empty array holds nothing to change.
     */
    public static cn[] a() {
        if (c == null) {
            synchronized (ud.b) {
                if (c == null) {
                    c = new cn[0];
                }
            }
        }
        return c;
    }

    public cn() {
        this.J = null;
        this.K = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof cn)) {
                return false;
            }
            cn other = (cn) obj;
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
            // A null J matches one whose a() is true, mirroring hashCode, which adds 0 for both.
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
        return ((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.J == null || this.J.a() ? 0 : this.J.hashCode());
    }

    @Override
    public final void a(tw output) throws IOException {
        if (this.a != null) {
            output.a(1, this.a);
        }
        if (this.b != null) {
            output.a(2, this.b);
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        int size = super.b();
        if (this.a != null) {
            size += tw.b(1, this.a);
        }
        return this.b != null ? size + tw.b(2, this.b) : size;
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
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }
}
