package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Four optional fields; null means absent, so it is neither written nor counted.
 */
public final class cl extends tz<cl> {
    private static volatile cl[] e = null;
    public String a = null;
    public Boolean b = null;
    public Boolean c = null;
    public Integer d = null;

    // Lazily creates the shared empty array.
    public static cl[] a() {
        // The unlocked check skips the lock once the array exists, and volatile on e makes that
        // array visible to it.
        if (e == null) {
            synchronized (ud.b) {
                // Checked again under the lock, so two threads that both saw null do not each
                // create an array.
                if (e == null) {
                    e = new cl[0];
                }
            }
        }
        return e;
    }

    public cl() {
        this.J = null;
        this.K = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof cl)) {
            return false;
        }
        cl setting = (cl) obj;
        if (this.a == null) {
            if (setting.a != null) {
                return false;
            }
        } else if (!this.a.equals(setting.a)) {
            return false;
        }
        if (this.b == null) {
            if (setting.b != null) {
                return false;
            }
        } else if (!this.b.equals(setting.b)) {
            return false;
        }
        if (this.c == null) {
            if (setting.c != null) {
                return false;
            }
        } else if (!this.c.equals(setting.c)) {
            return false;
        }
        if (this.d == null) {
            if (setting.d != null) {
                return false;
            }
        } else if (!this.d.equals(setting.d)) {
            return false;
        }
        // A null J and one whose a() returns true compare equal to each other.
        if (this.J == null || this.J.a()) {
            return setting.J == null || setting.J.a();
        } else {
            return this.J.equals(setting.J);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // The seed is (class-name hash + 17 * 31) * 31, then a, b, c and d are each added and
        // multiplied by 31. A null field adds 0.
        int hashCode = ((((((((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.d == null ? 0 : this.d.hashCode())) * 31;
        // J is added only where equals would not treat it as absent, keeping equal objects' hashes
        // equal.
        if (!(this.J == null || this.J.a())) {
            i = this.J.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final void a(tw output) throws IOException {
        if (this.a != null) {
            output.a(1, this.a);
        }
        if (this.b != null) {
            output.a(2, this.b.booleanValue());
        }
        if (this.c != null) {
            output.a(3, this.c.booleanValue());
        }
        if (this.d != null) {
            output.a(4, this.d.intValue());
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        // Must count exactly what a(tw) writes, under the same null checks.
        int size = super.b();
        if (this.a != null) {
            size += tw.b(1, this.a);
        }
        if (this.b != null) {
            this.b.booleanValue();
            // 16 and 24 are fields 2 and 3 with wire type 0, and each boolean adds one byte.
            size += tw.c(16) + 1;
        }
        if (this.c != null) {
            this.c.booleanValue();
            size += tw.c(24) + 1;
        }
        if (this.d != null) {
            return size + tw.b(4, this.d.intValue());
        }
        return size;
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    @Override
    public final uf a(tv input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                // Tag 0 stops the loop and returns this.
                case 0:
                    break;
                case 10:
                    // 10 is 1 << 3 | 2, the length-delimited string field 1.
                    this.a = input.c();
                    continue;
                case 16:
                    this.b = Boolean.valueOf(input.b());
                    continue;
                case 24:
                    this.c = Boolean.valueOf(input.b());
                    continue;
                case 32:
                    // 32 is 4 << 3 | 0. A field read twice keeps the later value.
                    this.d = Integer.valueOf(input.d());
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
