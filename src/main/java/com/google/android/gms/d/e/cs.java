package com.google.android.gms.d.e;

import java.io.IOException;

/**
 * Message with a single repeated field of ct messages at field 1 (tag 10).
 */
public final class cs extends tz<cs> {
    /**
     * Starts as the shared empty array, so a fresh message writes nothing. Parsing swaps in a new
     * array instead of writing into it.
     */
    public ct[] a = ct.a();

    public cs() {
        this.J = null;
        this.K = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != this) {
            if (!(obj instanceof cs)) {
                return false;
            }
            cs other = (cs) obj;
            if (!ud.a(this.a, other.a)) {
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
        return ((((getClass().getName().hashCode() + 527) * 31) + ud.a(this.a)) * 31) + (this.J == null || this.J.a() ? 0 : this.J.hashCode());
    }

    @Override
    public final void a(tw output) throws IOException {
        // Each non-null element becomes its own field-1 entry. Null elements and an empty array
        // produce no output.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                ct element = this.a[i];
                if (element != null) {
                    output.a(1, (uf) element);
                }
            }
        }
        super.a(output);
    }

    @Override
    protected final int b() {
        int size = super.b();
        // Counts the same elements a(tw) writes, so null elements are skipped here too.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                ct element = this.a[i];
                if (element != null) {
                    size += tw.b(1, (uf) element);
                }
            }
        }
        return size;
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
                // number of consecutive entries carrying this tag
                int count = ui.a(input, 10);
                int length = this.a == null ? 0 : this.a.length;
                // Existing entries are copied first and the run is appended. Example: 3 held and a
                // run of 2 gives 5, with indices 3 and 4 filled here.
                ct[] merged = new ct[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.a, 0, merged, 0, length);
                }
                // Only the tags between elements are read here. The tag after the last element is
                // left for the outer loop.
                while (length < merged.length - 1) {
                    merged[length] = new ct();
                    input.a((uf) merged[length]);
                    input.a();
                    length++;
                }
                merged[length] = new ct();
                input.a((uf) merged[length]);
                this.a = merged;
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }
}
