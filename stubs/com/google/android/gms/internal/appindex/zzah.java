// Stand-in for the app indexing library's zzah: the holder of the zza value that zzaj hands to zzal.
package com.google.android.gms.internal.appindex;

final class zzah {
    static final zzah zza = new zzah();
}
