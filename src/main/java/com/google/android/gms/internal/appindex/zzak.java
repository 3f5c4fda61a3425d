/*
 * Static, lock-guarded map of shared-preferences loaders, each with a change listener, plus a
 * static method that empties the map. zzaj calls it before installing a flags context.
 */
package com.google.android.gms.internal.appindex;

import android.content.SharedPreferences;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

public final class zzak {
    /**
     * The map is shared by all instances, and zza() takes the class lock by being static
     * synchronized.
     */
    @GuardedBy("SharedPreferencesLoader.class")
    private static final Map zza = new ArrayMap();
    private SharedPreferences zzb;
    private SharedPreferences.OnSharedPreferenceChangeListener zzc;

    static synchronized void zza() {
        Map map = zza;
        Iterator it = map.values().iterator();
        if (it.hasNext()) {
            zzak loader = (zzak) it.next();
            SharedPreferences sharedPreferences = loader.zzb;
            throw null;
        }
        map.clear();
    }
}
