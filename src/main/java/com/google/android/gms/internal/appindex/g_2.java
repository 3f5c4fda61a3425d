/*
 * Wraps a zzaq delegate in a volatile field and shows it as Suppliers.memoize(...) in its string
 * form.
 */
package com.google.android.gms.internal.appindex;

final class g_2 implements zzaq {
    volatile zzaq a;

    g_2(zzaq delegate) {
        this.a = delegate;
    }

    @Override
    public final String toString() {
        Object value = this.a;
        // A null delegate prints a fixed marker text instead of null.
        if (value == null) {
            value = "<supplier that returned null>";
        }
        return "Suppliers.memoize(" + value + ")";
    }
}
