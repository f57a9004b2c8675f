package app.game.endgame;

import android.content.Intent;

import com.ixteto.campominato.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

/**
 * Launches the in-app review screen once the request task has produced review info.
 */
public final class ReviewFlowListener implements c.c.b.d.a.h.a_2 {

    public final c.c.b.d.a.f.a_2 reviewManager;
    public final MainActivity activity;

    public ReviewFlowListener(c.c.b.d.a.f.a_2 reviewManager,
                       MainActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void a(c.c.b.d.a.h.r task) {
        // A failed request does nothing, so no review screen is shown.
        if (task.e()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.d();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // Passes the game window's system UI visibility flags to the wrapper activity.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            c.c.b.d.a.h.n source = new c.c.b.d.a.h.n<>();
            // The receiver completes source. Its task then runs ReviewCompleteListener.
            intent.putExtra("result_receiver", new com.google.android.play.core.review.b_2(reviewManager.b, source));
            activity.startActivity(intent);
            c.c.b.d.a.h.r flowTask = source.a;
            ReviewCompleteListener listener = new ReviewCompleteListener(activity);
            Executor executor = c.c.b.d.a.h.e_2.a;
            flowTask.b.a(new c.c.b.d.a.h.g<>(executor, listener));
            flowTask.c();
        }
    }

}
