// Stand-in for the app indexing library's UserActions: the API that reports the start and end of a user action.
package com.google.android.gms.appindex;

import com.google.android.gms.tasks.Task;

public abstract class UserActions {
    public abstract Task<Void> start(Action action);

    public abstract Task<Void> end(Action action);
}
