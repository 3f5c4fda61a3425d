/*
 * GoogleApi bound to the zze.zzb lightweight API with no options and default settings; zzab issues
 * its writes through it.
 */
package com.google.android.gms.internal.appindex;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

final class p_2 extends GoogleApi {
    p_2(Context context) {
        super(context, zze.zzb, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
