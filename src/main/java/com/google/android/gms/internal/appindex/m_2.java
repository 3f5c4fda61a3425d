/*
 * Runs index writes one at a time. c() wraps a payload in an l_2 and appends it to a FIFO queue,
 * and starts it at once only when the queue was empty. The int state d is read and written under
 * the queue's lock. As an Executor it posts work to a Handler on the GoogleApi's looper. As the
 * completion listener of every request task it resets the state to 0 and may restart the queue
 * head.
 */
package com.google.android.gms.internal.appindex;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

final class m_2 implements OnCompleteListener, Executor {
    private final Handler b;
    private final GoogleApi a;
    private final Queue<l_2> c;
    /**
     * Request state, guarded by the queue's monitor: 0 is idle, 1 is set when a write starts, and
     * 2 makes onComplete restart the head.
     */
    private int d;

    static int a(m_2 queue) {
        return queue.d;
    }

    static GoogleApi b(m_2 queue) {
        return queue.a;
    }

    static Queue<l_2> d(m_2 queue) {
        return queue.c;
    }

    static void f(m_2 queue, int state) {
        queue.d = state;
    }

    public final Task c(com.google.firebase.appindexing.internal.zzg payload) {
        boolean wasEmpty;
        l_2 indexRequest = new l_2(this, payload);
        Task task = indexRequest.a();
        // The listener is added before enqueuing, and it runs through execute on the looper
        // thread.
        task.addOnCompleteListener(this, this);
        synchronized (this.c) {
            wasEmpty = this.c.isEmpty();
            this.c.add(indexRequest);
        }
        // The start happens outside the lock. For example, with two calls in a row, the first
        // finds the queue empty and starts, while the second only enqueues and waits.
        if (wasEmpty) {
            indexRequest.d();
        }
        return task;
    }

    public m_2(GoogleApi googleApi) {
        this.a = googleApi;
        this.b = new zzad(googleApi.getLooper());
        this.c = new ArrayDeque<>();
        this.d = 0;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.b.post(runnable);
    }

    @Override
    public final void onComplete(Task task) {
        l_2 indexRequest;
        synchronized (this.c) {
            // Only state 2 restarts the current head, which must then exist; any other state just
            // returns to 0.
            if (this.d != 2) {
                indexRequest = null;
            } else {
                indexRequest = this.c.peek();
                Preconditions.checkState(indexRequest != null);
            }
            this.d = 0;
        }
        if (indexRequest != null) {
            indexRequest.d();
        }
    }
}
