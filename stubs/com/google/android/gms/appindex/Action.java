// Stand-in for the app indexing library's Action: the user action type that UserActions starts and ends.
package com.google.android.gms.appindex;

public interface Action {
}
