package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Field 1 a is a varint, fields 2 and 3 are nested cu messages, and field 4 d is a boolean sent as
 * a varint.
 */
public final class co extends tz<co> {
    private static volatile co[] e;
    public Integer a = null;
    public cu b = null;
    public cu c = null;
    public Boolean d = null;

    public static co[] a() {
        if (e == null) {
            synchronized (ud.b) {
                if (e == null) {
                    e = new co[0];
                }
            }
        }
        return e;
    }

    public co() {
        this.J = null;
        this.K = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof co)) {
                return false;
            }
            co other = (co) obj;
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
        // Nested b and c contribute their own hashCode, and a null one adds 0. The order matches
        // equals, so equal messages hash alike.
        return ((((((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31) + (this.J == null || this.J.a() ? 0 : this.J.hashCode());
    }

    @Override
    public final void a(tw output) throws IOException {
        if (this.a != null) {
            output.a(1, this.a.intValue());
        }
        if (this.b != null) {
            output.a(2, (uf) this.b);
        }
        if (this.c != null) {
            output.a(3, (uf) this.c);
        }
        if (this.d != null) {
            output.a(4, this.d.booleanValue());
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        int size = super.b();
        // Same fields and null checks as a(tw); the two must stay in step or the counted size and
        // the written bytes disagree.
        if (this.a != null) {
            size += tw.b(1, this.a.intValue());
        }
        if (this.b != null) {
            size += tw.b(2, (uf) this.b);
        }
        if (this.c != null) {
            size += tw.b(3, (uf) this.c);
        }
        // tag 32 plus one byte for the boolean value
        return this.d != null ? size + tw.c(32) + 1 : size;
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
            } else if (tag == 18) {
                // A second field-2 entry merges into the existing b instead of replacing it; the
                // object is only created the first time. Field 3 and c work the same way.
                if (this.b == null) {
                    this.b = new cu();
                }
                input.a((uf) this.b);
            } else if (tag == 26) {
                if (this.c == null) {
                    this.c = new cu();
                }
                input.a((uf) this.c);
            } else if (tag == 32) {
                this.d = Boolean.valueOf(input.b());
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }
}
