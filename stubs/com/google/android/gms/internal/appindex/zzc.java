// Stand-in for the app indexing library's zzc: parcel helpers for the binder proxies.
package com.google.android.gms.internal.appindex;

import android.os.IInterface;
import android.os.Parcel;

public final class zzc {
    /**
     * Writes the interface's binder, or null for a null interface.
     */
    public static void zzd(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
