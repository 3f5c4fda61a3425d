/*
 * Represents one queued index request: its payload, its owning m_2 queue, and a completion source
 * whose task callers wait on. d() starts the request by setting the queue's state to 1 and issuing
 * a write through the queue's GoogleApi. If the write fails, the request fails its own task,
 * leaves the queue head and starts the next request. j_2 completes the task on success.
 */
package com.google.android.gms.internal.appindex;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class l_2 {
    final m_2 c;
    private final TaskCompletionSource b;
    private final com.google.firebase.appindexing.internal.zzg a;

    static TaskCompletionSource b(l_2 indexRequest) {
        return indexRequest.b;
    }

    static com.google.firebase.appindexing.internal.zzg c(l_2 indexRequest) {
        return indexRequest.a;
    }

    public final Task a() {
        return this.b.getTask();
    }

    public final void d() {
        synchronized (m_2.d(this.c)) {
            // The queue must be idle (state 0) before a start; starting while another request is
            // running trips this check.
            Preconditions.checkState(m_2.a(this.c) == 0);
            m_2.f(this.c, 1);
        }
        // The failure listener runs through m_2's execute, so it is posted to the Handler on the
        // API's looper.
        m_2.b(this.c).doWrite(new k_2(this, null)).addOnFailureListener(this.c, new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                l_2 indexRequest;
                synchronized (m_2.d(l_2.this.c)) {
                    indexRequest = null;
                    // Dequeues only while this request is still the head, and reads the next head
                    // inside the same lock.
                    if (m_2.d(l_2.this.c).peek() == l_2.this) {
                        m_2.d(l_2.this.c).remove();
                        m_2.f(l_2.this.c, 0);
                        indexRequest = m_2.d(l_2.this.c).peek();
                    }
                }
                l_2.b(l_2.this).trySetException(exc);
                // The next request starts outside the lock, after this task has failed, because
                // d() takes the lock itself.
                if (indexRequest != null) {
                    indexRequest.d();
                }
            }
        });
    }

    public l_2(m_2 queue, com.google.firebase.appindexing.internal.zzg payload) {
        this.c = queue;
        this.b = new TaskCompletionSource();
        this.a = payload;
    }
}
