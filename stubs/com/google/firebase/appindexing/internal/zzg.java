// Stand-in for the Firebase app indexing library's internal zzg: the parcelable payload of one indexing write.
package com.google.firebase.appindexing.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzg implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The callers set no fields, so nothing is written beyond the presence marker the caller adds.
    }
}
