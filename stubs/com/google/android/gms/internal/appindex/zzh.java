// Stand-in for the app indexing library's zzh: the callback interface that zzf sends with the actions.
package com.google.android.gms.internal.appindex;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

interface zzh extends IInterface {
    void zzb(Status status);
}
