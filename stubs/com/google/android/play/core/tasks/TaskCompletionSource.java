// Stand-in for the Play Core TaskCompletionSource: its task, completed through setResult or
// setException.
package com.google.android.play.core.tasks;

public final class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    /**
     * A repeat call overwrites the outcome, where the real source throws.
     */
    public void setResult(T result) {
        task.setResult(result);
    }

    public void setException(Exception error) {
        task.setException(error);
    }
}
