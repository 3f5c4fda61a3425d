/*
 * Base proxy for a remote binder interface. zza() starts a request parcel carrying the interface
 * token, and zzc or zzb then sends it as a transaction and recycles the request. Any exception
 * written by the remote side is rethrown. zzc drops the reply. zzb returns the reply parcel, which
 * the caller then owns and must recycle.
 */
package com.google.android.gms.internal.appindex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zza implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected zza(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The i argument is ignored and the transaction code is always 7. The request parcel is
     * recycled here, so callers must not reuse it.
     */
    protected final void zzc(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(7, parcel, obtain, 0);
                // readException rethrows any exception the remote side wrote into the reply.
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // A checked RemoteException from transact propagates unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    protected final Parcel zza() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The i argument is ignored and the transaction code is always 8.
     */
    protected final Parcel zzb(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                try {
                    this.binder.transact(8, parcel, obtain, 0);
                    obtain.readException();
                    return obtain;
                } catch (RuntimeException e) {
                    obtain.recycle();
                    throw e;
                }
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked binder exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
