package app.game.endgame;

import android.content.ComponentName;
import android.content.Context;

import com.ixteto.campominato.MainActivity;

import java.util.concurrent.Executor;

/**
 * Requests review info from Play Core. On success, ReviewFlowListener launches the review screen.
 */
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
        // This runs before the request, because the flow later starts this wrapper activity.
        c.c.b.c.a_2.I(activity.getPackageManager(),
                new ComponentName(activity.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        // Falls back to the activity itself when there is no application context.
        Context context = activity.getApplicationContext();
        if (context == null) {
            context = activity;
        }
        final c.c.b.d.a.f.a_2 reviewManager
                = new c.c.b.d.a.f.a_2(new c.c.b.d.a.f.f(context));
        c.c.b.d.a.f.f service = reviewManager.a;
        c.c.b.d.a.d.f logger = c.c.b.d.a.f.f.a;
        logger.b(4, "requestInAppReview (%s)", new Object[]{service.c_4});
        c.c.b.d.a.h.r task;
        // Without the service, the task fails at once with an error, so the listener still runs
        // and sees an unsuccessful task.
        if (service.b == null) {
            logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
            c.c.b.d.a.f.c_2 error = new c.c.b.d.a.f.c_2();
            task = new c.c.b.d.a.h.r<>();
            task.b(error);
        } else {
            c.c.b.d.a.h.n source = new c.c.b.d.a.h.n<>();
            service.b.a(new c.c.b.d.a.f.d_2(service, source, source));
            task = source.a;
        }
        ReviewFlowListener listener = new ReviewFlowListener(reviewManager, activity);
        Executor executor = c.c.b.d.a.h.e_2.a;
        task.b.a(new c.c.b.d.a.h.g<>(executor, listener));
        task.c();
    }
}
