package app.game.endgame;

import com.google.android.gms.ads.AdView;

/**
 * Switches the dialog to the MoPub banner when the Google banner reports a failure.
 */
public class AdFailureListener extends c.c.b.b.a.c_2 {
    public final NewGameDialog dialog;
    public AdFailureListener(final NewGameDialog dialog, final AdView adView) {
        this.dialog = dialog;
    }

    @Override
    public void c(c.c.b.b.a.j errorCode) {
        // Google ad failed: show the MoPub banner instead
        dialog.updateAdVisibility(false);
    }

    @Override
    public void f() {}
}
