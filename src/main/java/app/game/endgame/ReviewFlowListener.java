/*
 * Second step of the review chain that ReviewRequestTask starts. When the request for review info
 * succeeds, it starts the Play Core dialog wrapper activity with the info's pending intent, the
 * decor view's current system UI flags and a result receiver tied to a new completion source. It
 * then attaches ReviewCompleteListener to that source's task. A failed request ends the chain with
 * nothing shown or logged.
 */
package app.game.endgame;

import android.content.Intent;

import com.ixteto.campominato.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewFlowResultReceiver;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnCompleteListenerEntry;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class ReviewFlowListener implements OnCompleteListener {

    public final ReviewManager reviewManager;
    public final MainActivity activity;

    public ReviewFlowListener(ReviewManager reviewManager,
                       MainActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource source = new TaskCompletionSource<>();
            // The receiver uses the manager's handler and settles source; its task is the one that
            // ReviewCompleteListener waits on.
            intent.putExtra("result_receiver", new ReviewFlowResultReceiver(reviewManager.handler, source));
            activity.startActivity(intent);
            Task flowTask = source.task;
            ReviewCompleteListener listener = new ReviewCompleteListener(activity);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // The listener is added to the task's list by hand and followed by flushListeners, the
            // same pairing ReviewRequestTask uses, with delivery on the main-thread executor.
            flowTask.listeners.add(new OnCompleteListenerEntry<>(executor, listener));
            flowTask.flushListeners();
        }
    }

}
