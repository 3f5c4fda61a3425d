/*
 * Delegates the null-or-empty string check to f_2, returning true for null or "".
 */
package com.google.android.gms.internal.appindex;

import javax.annotation.CheckForNull;

public final class zzap {
    public static boolean zza(@CheckForNull String string) {
        return f_2.a(string);
    }
}
