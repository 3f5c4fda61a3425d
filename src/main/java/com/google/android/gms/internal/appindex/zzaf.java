/*
 * Keeps a static, lock-guarded map of loader instances, each holding a content resolver and an
 * observer. A static method empties the map; zzaj calls it before installing a flags context.
 */
package com.google.android.gms.internal.appindex;

import android.content.ContentResolver;
import android.database.ContentObserver;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

public final class zzaf {
    /**
     * The map is shared by all instances, and zza() takes the class lock by being static
     * synchronized.
     */
    @GuardedBy("ConfigurationContentLoader.class")
    private static final Map zzb = new ArrayMap();
    /**
     * Two column names, key and value.
     */
    public static final String[] zza = {"key", "value"};
    private ContentResolver zzc;
    private ContentObserver zzd;

    /**
     * Synchronized on the class, so emptying the map cannot interleave with other static
     * synchronized access.
     */
    static synchronized void zza() {
        Map map = zzb;
        Iterator it = map.values().iterator();
        if (it.hasNext()) {
            zzaf loader = (zzaf) it.next();
            ContentResolver contentResolver = loader.zzc;
            throw null;
        }
        map.clear();
    }
}
