/*
 * Provides a static test for whether a string is null or empty, alongside a static logger and an e
 * instance.
 */
package com.google.android.gms.internal.appindex;

import java.util.logging.Logger;

abstract class f_2 {
    private static final Logger a = Logger.getLogger(f_2.class.getName());
    private static final e b = new e(null);

    static boolean a(String string) {
        return string == null || string.isEmpty();
    }
}
