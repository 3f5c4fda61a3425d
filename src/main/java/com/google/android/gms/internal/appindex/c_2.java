/*
 * Abstract contract exposing a context and a zzaq value; b_2 implements it.
 */
package com.google.android.gms.internal.appindex;

import android.content.Context;

abstract class c_2 {
    abstract Context a();

    abstract zzaq b();
}
