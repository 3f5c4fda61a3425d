/*
 * Binder status callback for one write that completes an index request's task only on the first
 * result it gets, with success or an indexing exception.
 */
package com.google.android.gms.internal.appindex;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

final class j_2 extends IStatusCallback.Stub {
    final k_2 c;
    final TaskCompletionSource b;

    j_2(k_2 call, TaskCompletionSource taskCompletionSource) {
        this.c = call;
        this.b = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        // trySetResult returns false once b is already complete, so later callbacks change
        // nothing.
        if (this.b.trySetResult(null)) {
            if (status.isSuccess()) {
                l_2.b(this.c.a).setResult(null);
                return;
            }
            // zzac maps the status to an AppIndexException subtype, using this default message
            // when the status carries none.
            l_2.b(this.c.a).setException(zzac.zza(status, "Indexing error, please try again."));
        }
    }
}
