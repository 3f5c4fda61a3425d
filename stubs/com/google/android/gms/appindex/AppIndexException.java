// Stand-in for the app indexing library's AppIndexException: the failure an indexing call's task reports.
package com.google.android.gms.appindex;

public class AppIndexException extends Exception {
    public AppIndexException(String message) {
        super(message);
    }
}
