/*
 * Starts an in-app review request for the activity and passes the outcome to ReviewFlowListener.
 * It enables the dialog wrapper activity component and then builds a ReviewManager around a
 * ReviewService. When the service has no connection, the task is failed at once with a
 * ReviewException. Otherwise a ReviewFlowRequest runs on the connection and settles a completion
 * source. In both cases the same listener is attached on the main-thread executor.
 */
package app.game.endgame;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.ixteto.campominato.MainActivity;
import com.google.android.play.core.internal.ComponentEnabler;
import com.google.android.play.core.internal.PlayCoreLogger;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewFlowRequest;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.tasks.OnCompleteListenerEntry;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class ReviewRequestTask implements Runnable {

    public final MainActivity activity;

    public ReviewRequestTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Nothing starts on an activity that is finishing or destroyed, or when its state is saved.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved() || activity.isDestroyed()) {
            return;
        }
        // The wrapper component is enabled before anything targets it, because ReviewFlowListener
        // later starts that activity by class.
        ComponentEnabler.setEnabledSetting(activity.getPackageManager(),
                new ComponentName(activity.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        // The application context is preferred; the activity itself is used only when
        // getApplicationContext() returns null.
        Context context = activity.getApplicationContext();
        if (context == null) {
            context = activity;
        }
        final ReviewManager reviewManager
                = new ReviewManager(new ReviewService(context));
        ReviewService service = reviewManager.service;
        PlayCoreLogger logger = ReviewService.LOGGER;
        logger.log(Log.INFO, "requestInAppReview (%s)", new Object[]{service.packageName});
        Task task;
        // Without a connection the task fails immediately, so ReviewFlowListener sees
        // isSuccessful() return false and launches nothing.
        if (service.connection == null) {
            logger.log(Log.ERROR, "Play Store app is either not installed or not the official version", new Object[0]);
            ReviewException error = new ReviewException();
            task = new Task<>();
            task.setException(error);
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            // The request runs on the connection and settles source, whose task receives the
            // listener below.
            service.connection.execute(new ReviewFlowRequest(service, source, source));
            task = source.task;
        }
        ReviewFlowListener listener = new ReviewFlowListener(reviewManager, activity);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.listeners.add(new OnCompleteListenerEntry<>(executor, listener));
        task.flushListeners();
    }
}
