/*
 * Lazily installs a process-wide flags context. The first zza call clears the zzaf and zzak loader
 * maps, then stores a b_2 that pairs the context with a zzaq wrapping a zzag built from it.
 */
package com.google.android.gms.internal.appindex;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

public final class zzaj {
    public static final int zza = 0;
    @Nullable
    private static volatile c_2 zzc;
    private static volatile boolean zzd = false;
    private static final Object zzb = new Object();
    private static final AtomicReference zze = new AtomicReference();
    private static final zzal zzf = new zzal(zzah.zza, null);
    private static final AtomicInteger zzg = new AtomicInteger();

    public static void zza(Context context) {
        // Fast path without a lock; zzc is volatile, so once it is set every thread sees the
        // stored value.
        if (zzc != null) {
            return;
        }
        synchronized (zzb) {
            // Checked again under zzb, so concurrent first calls create only one b_2.
            if (zzc == null) {
                c_2 current = zzc;
                // Uses the application context when there is one, and otherwise the given context.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                if (current == null || current.a() != context) {
                    zzaf.zza();
                    zzak.zza();
                    zzc = new b_2(context, zzas.zza(new zzag(context)));
                    // zzg counts how many flags contexts have been installed.
                    zzg.incrementAndGet();
                }
            }
        }
    }
}
