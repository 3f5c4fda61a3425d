// Stand-in for the app indexing library's a_2: o_2's base, a write call that hands the client's zzf service to a(zzf).
package com.google.android.gms.internal.appindex;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

@SuppressWarnings("deprecation")
abstract class a_2 extends TaskApiCall<zzj, Void> {
    TaskCompletionSource<Void> a;

    /**
     * Keeps the task source so the callback can complete it, then runs the call on the service.
     */
    @Override
    protected final void doExecute(zzj client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        this.a = taskCompletionSource;
        a(client.getService());
    }

    protected abstract void a(zzf client);
}
