// Stand-in for the app indexing library's zzaq: the supplier type that c_2, g_2 and zzas pass around.
package com.google.android.gms.internal.appindex;

interface zzaq {
}
