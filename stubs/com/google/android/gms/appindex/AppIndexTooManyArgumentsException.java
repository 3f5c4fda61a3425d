// Stand-in for the app indexing library's AppIndexTooManyArgumentsException: an indexing call was given too many arguments.
package com.google.android.gms.appindex;

public class AppIndexTooManyArgumentsException extends AppIndexException {
    public AppIndexTooManyArgumentsException(String message) {
        super(message);
    }
}
