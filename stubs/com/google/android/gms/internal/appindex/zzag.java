// Stand-in for the app indexing library's zzag: the zzaq over a context that zzaj builds the flags context with.
package com.google.android.gms.internal.appindex;

import android.content.Context;

final class zzag implements zzaq {
    private final Context a;

    zzag(Context context) {
        this.a = context;
    }
}
