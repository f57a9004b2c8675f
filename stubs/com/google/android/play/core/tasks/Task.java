// Stand-in for the Play Core Task: listeners is its listener queue, and flushListeners runs the
// queued listeners once the task is complete.
package com.google.android.play.core.tasks;

import java.util.ArrayDeque;

public final class Task<T> {
    public static final class Listeners<T> {
        private final ArrayDeque<OnCompleteListenerEntry<T>> queue = new ArrayDeque<>();

        public void add(OnCompleteListenerEntry<T> entry) {
            queue.add(entry);
        }
    }

    public final Listeners<T> listeners = new Listeners<>();
    public boolean complete;
    public T result;
    public Exception error;

    public void setResult(T result) {
        this.result = result;
        complete = true;
        flushListeners();
    }

    public void setException(Exception error) {
        this.error = error;
        complete = true;
        flushListeners();
    }

    public boolean isSuccessful() {
        return complete && error == null;
    }

    /**
     * Returns the field even when incomplete or failed, where the real getResult throws.
     */
    public T getResult() {
        return result;
    }

    public void flushListeners() {
        if (!complete) {
            return;
        }
        OnCompleteListenerEntry<T> entry;
        while ((entry = listeners.queue.poll()) != null) {
            entry.run(this);
        }
    }
}
