/*
 * Converts a failed Status into an AppIndexException, choosing the subclass from the status code
 * and falling back to a given message.
 */
package com.google.android.gms.internal.appindex;

import androidx.annotation.NonNull;

import com.google.android.gms.appindex.AppIndexException;
import com.google.android.gms.appindex.AppIndexInvalidArgumentException;
import com.google.android.gms.appindex.AppIndexTooManyArgumentsException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

public final class zzac {
    public static AppIndexException zza(@NonNull Status status, String str) {
        Preconditions.checkNotNull(status);
        String statusMessage = status.getStatusMessage();
        // A null or empty status message is replaced by str.
        if (zzap.zza(statusMessage)) {
            statusMessage = str;
        }
        int statusCode = status.getStatusCode();
        // For example, code 17511 with an empty message and str "x" skips this branch and yields
        // AppIndexTooManyArgumentsException("x"); unknown codes give the base class.
        if (statusCode == 17510) {
            return new AppIndexInvalidArgumentException(statusMessage);
        }
        if (statusCode == 17511) {
            return new AppIndexTooManyArgumentsException(statusMessage);
        }
        return new AppIndexException(statusMessage);
    }
}
