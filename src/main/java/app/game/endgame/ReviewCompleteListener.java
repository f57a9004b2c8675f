package app.game.endgame;

import com.ixteto.campominato.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a "review" analytics event when the review flow task completes, whatever its outcome.
 */
public final class ReviewCompleteListener implements c.c.b.d.a.h.a_2 {

    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.c.b.d.a.h.r task) {
        FirebaseAnalytics.getInstance(activity).logEvent("review", null);
    }
}
