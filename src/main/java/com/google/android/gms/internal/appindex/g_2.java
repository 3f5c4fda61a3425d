package com.google.android.gms.internal.appindex;

/**
 * Wraps a delegate. The field is volatile, so other threads read the latest assignment.
 */
final class g_2 implements zzaq {
    volatile zzaq a;

    g_2(zzaq delegate) {
        this.a = delegate;
    }

    @Override
    public final String toString() {
        Object value = this.a;
        StringBuilder sb = new StringBuilder();
        sb.append("Suppliers.memoize(");
        // A null delegate prints as "<supplier that returned null>".
        if (value == null) {
            StringBuilder placeholder = new StringBuilder();
            placeholder.append("<supplier that returned ");
            placeholder.append((Object) null);
            placeholder.append(">");
            value = placeholder.toString();
        }
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
