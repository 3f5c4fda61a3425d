/*
 * Holds an immutable pair of an Android context and a zzaq value, with value-based equality
 * against any c_2 and a readable string form.
 */
package com.google.android.gms.internal.appindex;

import android.content.Context;

final class b_2 extends c_2 {
    private final Context a;
    private final zzaq b;

    @Override
    final Context a() {
        return this.a;
    }

    @Override
    final zzaq b() {
        return this.b;
    }

    /**
     * Rejects a null context with a NullPointerException; the zzaq argument is stored without a
     * check.
     */
    b_2(Context context, zzaq overrides) {
        if (context != null) {
            this.a = context;
            this.b = overrides;
            return;
        }
        throw new NullPointerException("Null context");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any c_2 subclass can compare equal, because the other side is read through its
        // accessors.
        if (!(obj instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) obj;
        return this.a.equals(other.a()) && this.b.equals(other.b());
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with a multiply-and-xor step, so equal objects produce equal
        // hashes.
        return ((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b.hashCode();
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + this.a + ", hermeticFileOverrides=" + this.b + "}";
    }
}
