/*
 * Final class whose constructor takes a d_2, ignores it, and keeps no state.
 */
package com.google.android.gms.internal.appindex;

final class e {
    e(d_2 base) {}
}
