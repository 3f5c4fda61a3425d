/*
 * Proxy for the remote lightweight search interface; zzd sends a callback binder and an array of
 * actions in a single call.
 */
package com.google.android.gms.internal.appindex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class zzf extends zza implements IInterface {
    zzf(IBinder binder) {
        super(binder, "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch");
    }

    public final void zzd(zzh callback, zzk[] actions) {
        Parcel request = zza();
        zzc.zzd(request, callback);
        // The actions follow the callback as a typed array with flag 0, so the order must match
        // what the receiving side reads.
        request.writeTypedArray(actions, 0);
        // zzc ignores this code and sends transaction 7.
        zzc(7, request);
    }
}
