package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Two varint fields: a at field 1 (tag 8) read as an int, and b at field 2 (tag 16) read as a
 * long.
 */
public final class cp extends tz<cp> {
    private static volatile cp[] c;
    public Integer a = null;
    public Long b = null;

    /**
     * One shared zero-length array, created once under the lock. The volatile field lets other
     * threads see it without locking.
     */
    public static cp[] a() {
        if (c == null) {
            synchronized (ud.b) {
                if (c == null) {
                    c = new cp[0];
                }
            }
        }
        return c;
    }

    public cp() {
        this.J = null;
        this.K = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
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
            output.a(1, this.a.intValue());
        }
        if (this.b != null) {
            output.b(2, this.b.longValue());
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        int size = super.b();
        if (this.a != null) {
            size += tw.b(1, this.a.intValue());
        }
        // Field 2 is a long, so it is counted with tw.c, matching the output.b(2, ...) call in
        // a(tw).
        return this.b != null ? size + tw.c(2, this.b.longValue()) : size;
    }

    @Override
    public final uf a(tv input) throws IOException {
        while (true) {
            // tag = (field number << 3) | wire type; 0 marks the end of input
            int tag = input.a();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.a = Integer.valueOf(input.d());
            } else if (tag == 16) {
                this.b = Long.valueOf(input.e());
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }
}
