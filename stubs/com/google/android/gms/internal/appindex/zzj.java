// Stand-in for the app indexing library's zzj: the client that h builds for zze.zzb, whose service is zzf.
package com.google.android.gms.internal.appindex;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

final class zzj extends GmsClient<zzf> {
    // The descriptor is the one zzf writes. The callers give no start action or service id, so the
    // descriptor doubles as the action and the id is 0.
    private static final String DESCRIPTOR = "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch";

    zzj(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 0, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final zzf createServiceInterface(IBinder binder) {
        return new zzf(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected final String getStartServiceAction() {
        return DESCRIPTOR;
    }
}
