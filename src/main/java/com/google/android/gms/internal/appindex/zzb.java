/*
 * Local binder stub for incoming callbacks. It attaches itself under a fixed interface descriptor,
 * checks the interface token on user transactions, and hands each call to zza for subclasses to
 * handle.
 */
package com.google.android.gms.internal.appindex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
    /**
     * The str argument is unused, because the descriptor is fixed.
     */
    protected zzb(String str) {
        attachInterface(this, "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearchCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to LAST_CALL_TRANSACTION are user calls and must carry the interface token.
        // Higher codes try Binder's own handling first.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return zza(code, data, reply, flags);
    }

    /**
     * Subclasses override this to handle a transaction and report whether it was handled.
     */
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
