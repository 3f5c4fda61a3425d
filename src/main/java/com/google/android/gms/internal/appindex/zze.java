/*
 * Defines the lightweight app data search API, built once in a static block from a new client key
 * and an h client builder.
 */
package com.google.android.gms.internal.appindex;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.util.VisibleForTesting;

@ShowFirstParty
@VisibleForTesting
public final class zze {
    public static final Api zzb;
    private static final Api.AbstractClientBuilder zzc;
    public static final Api.ClientKey zza;

    static {
        // The key and builder are created first, so the Api constructor gets both values.
        zza = new Api.ClientKey();
        zzc = new h();
        zzb = new Api("AppDataSearch.LIGHTWEIGHT_API", zzc, zza);
    }
}
