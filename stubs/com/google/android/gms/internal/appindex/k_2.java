// Stand-in for the app indexing library's k_2: l_2's write call, which sends the request's payload with a j_2 callback.
package com.google.android.gms.internal.appindex;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class k_2 extends TaskApiCall<zzv, Void> {
    final l_2 a;

    @SuppressWarnings("deprecation")
    k_2(l_2 request, Object unused) {
        this.a = request;
    }

    /**
     * Writes the j_2 callback, then the request's payload, and sends them to the service. The sent
     * request leaves the queue; state 2 lets m_2.onComplete start the next one, 0 leaves it idle.
     */
    @Override
    protected final void doExecute(zzv client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        zza service = client.getService();
        Parcel request = service.zza();
        zzc.zzd(request, new j_2(this, taskCompletionSource));
        request.writeTypedObject(l_2.c(this.a), 0);
        service.zzc(7, request);
        synchronized (m_2.d(this.a.c)) {
            if (m_2.d(this.a.c).peek() == this.a) {
                m_2.d(this.a.c).remove();
                m_2.f(this.a.c, m_2.d(this.a.c).isEmpty() ? 0 : 2);
            }
        }
    }
}
