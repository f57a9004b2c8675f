/*
 * Last step of the review chain. When the review flow task completes, with or without success, it
 * logs a "review" analytics event with no parameters.
 */
package app.game.endgame;

import com.ixteto.campominato.MainActivity;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ReviewCompleteListener implements OnCompleteListener {

    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseAnalytics.getInstance(activity).logEvent("review", null);
    }
}
