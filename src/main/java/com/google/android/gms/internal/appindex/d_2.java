/*
 * Declares an empty abstract class, taken as a parameter by e's constructor.
 */
package com.google.android.gms.internal.appindex;

abstract class d_2 {
}
