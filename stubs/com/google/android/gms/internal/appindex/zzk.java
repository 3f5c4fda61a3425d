// Stand-in for the app indexing library's zzk: the library's own parcelable Action, the only kind zzab sends.
package com.google.android.gms.internal.appindex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appindex.Action;

public final class zzk implements Action, Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The callers set no fields, so nothing is written beyond the presence marker the caller adds.
    }
}
