// Stand-in for a Play Core task listener entry: runs its listener on its executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public final class OnCompleteListenerEntry<T> {
    public final Executor executor;
    public final OnCompleteListener listener;

    public OnCompleteListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
