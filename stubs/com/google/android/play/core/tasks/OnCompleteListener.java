// Stand-in for the Play Core OnCompleteListener.
package com.google.android.play.core.tasks;

public interface OnCompleteListener {
    void onComplete(Task<?> task);
}
