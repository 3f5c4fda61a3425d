// Stand-in for the app indexing library's zzv: the client that n_2 builds, and the holder of the Api zze that i uses.
package com.google.android.gms.internal.appindex;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

final class zzv extends GmsClient<zza> {
    // The callers give no descriptor, start action or service id: the descriptor is named after
    // zzg's package, doubles as the action, and the id is 0.
    private static final String DESCRIPTOR = "com.google.firebase.appindexing.internal.IAppIndexingService";
    @SuppressWarnings("unchecked")
    static final Api<Api.ApiOptions.NoOptions> zze = new Api<>("AppIndexing.API", new n_2(), new Api.ClientKey<zzv>());

    zzv(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 0, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final zza createServiceInterface(IBinder binder) {
        return new zza(binder, DESCRIPTOR);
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
