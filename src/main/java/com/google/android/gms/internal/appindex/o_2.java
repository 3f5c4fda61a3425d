/*
 * Write call that sends its zzk action array to a zzf client, together with a zzy callback built
 * from itself.
 */
package com.google.android.gms.internal.appindex;

final class o_2 extends a_2 {
    final zzk[] b;

    @Override
    protected final void a(zzf client) {
        client.zzd(new zzy(this), this.b);
    }

    o_2(zzab userActions, zzk[] actions) {
        this.b = actions;
    }
}
