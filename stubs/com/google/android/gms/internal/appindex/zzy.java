// Stand-in for the app indexing library's zzy: o_2's callback, which completes the call's task from the Status it receives.
package com.google.android.gms.internal.appindex;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

final class zzy extends zzb implements zzh {
    private final a_2 a;

    zzy(a_2 call) {
        super("com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearchCallbacks");
        this.a = call;
    }

    /**
     * Success sets the result, any other status an ApiException. Only the first status counts.
     */
    @Override
    public final void zzb(Status status) {
        TaskUtil.trySetResultOrApiException(status, null, this.a.a);
    }

    /**
     * Code 1 carries the Status, written as a presence int and then the parcelable.
     */
    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null;
        zzb(status);
        return true;
    }
}
