// Stand-in for the app indexing library's zzk: the library's own parcelable Action, the only kind zzab sends.
package com.google.android.gms.internal.appindex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appindex.Action;

public final class zzk implements Action, Parcelable {
    // 1 once started, 2 once ended; 0 before zzab sends it.
    private int zza;

    /**
     * A copy carrying the status, so a write still queued keeps its own.
     */
    public zzk zza(int status) {
        zzk copy = new zzk();
        copy.zza = status;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
    }
}
