package com.google.android.gms.internal.appindex;

import android.content.Context;

import com.google.android.gms.appindex.Action;
import com.google.android.gms.appindex.AppIndexInvalidArgumentException;
import com.google.android.gms.appindex.UserActions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class zzab extends UserActions {
    private final p_2 zza;

    public zzab(Context context) {
        this.zza = new p_2(context);
    }

    /**
     * A null action sends an array holding one null entry. Actions that are not zzk fail without
     * contacting the service. A zzk is sent as a copy carrying the status (1 start, 2 end).
     */
    private final Task zza(Action action, int status) {
        zzk[] actions = new zzk[1];
        if (action != null) {
            if (action instanceof zzk) {
                actions[0] = ((zzk) action).zza(status);
            } else {
                return Tasks.forException(new AppIndexInvalidArgumentException("Custom Action objects are not allowed. Please use the 'Actions' or 'ActionBuilder' class for creating Action objects."));
            }
        }
        return this.zza.doWrite(new o_2(this, actions));
    }

    @Override
    public final Task<Void> start(Action action) {
        return zza(action, 1);
    }

    /**
     * end sends the action with status 2, so the service learns that it ended.
     */
    @Override
    public final Task<Void> end(Action action) {
        return zza(action, 2);
    }
}
