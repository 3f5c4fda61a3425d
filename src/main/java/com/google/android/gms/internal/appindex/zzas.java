/*
 * Wraps a zzaq in a g_2 that holds it in a volatile field.
 */
package com.google.android.gms.internal.appindex;

public final class zzas {
    public static zzaq zza(zzaq delegate) {
        return new g_2(delegate);
    }
}
