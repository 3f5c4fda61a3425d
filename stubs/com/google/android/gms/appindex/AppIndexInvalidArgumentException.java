// Stand-in for the app indexing library's AppIndexInvalidArgumentException: an indexing call was given a bad argument.
package com.google.android.gms.appindex;

public class AppIndexInvalidArgumentException extends AppIndexException {
    public AppIndexInvalidArgumentException(String message) {
        super(message);
    }
}
