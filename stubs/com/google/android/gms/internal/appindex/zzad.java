// Stand-in for the app indexing library's zzad: the Handler on which m_2 posts its listeners.
package com.google.android.gms.internal.appindex;

import android.os.Handler;
import android.os.Looper;

final class zzad extends Handler {
    zzad(Looper looper) {
        super(looper);
    }
}
