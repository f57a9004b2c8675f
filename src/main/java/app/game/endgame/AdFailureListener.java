/*
 * Reacts to the outcome of the Google banner load for a NewGameDialog. A failed load asks the
 * dialog to switch to the MoPub banner. A successful load changes nothing.
 */
package app.game.endgame;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdFailureListener extends AdListener {
    public final NewGameDialog dialog;
    public AdFailureListener(final NewGameDialog dialog, final AdView adView) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        // Google ad failed: show the MoPub banner instead
        dialog.updateAdVisibility(false);
    }

    @Override
    public void onAdLoaded() {}
}
