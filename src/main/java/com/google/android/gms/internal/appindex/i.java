/*
 * GoogleApi bound to zzv.zze with no options and default settings, which also sets up the shared
 * flags context as it is built.
 */
package com.google.android.gms.internal.appindex;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

final class i extends GoogleApi {
    public i(Context context) {
        super(context, zzv.zze, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        // zzaj.zza only acts on the first call in the process.
        zzaj.zza(context);
    }
}
