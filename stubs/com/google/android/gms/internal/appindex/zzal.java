// Stand-in for the app indexing library's zzal: the object zzaj keeps, built from zzah.zza and a second, null argument.
package com.google.android.gms.internal.appindex;

final class zzal {
    private final zzah a;
    private final Object b;

    zzal(zzah source, Object extra) {
        this.a = source;
        this.b = extra;
    }
}
