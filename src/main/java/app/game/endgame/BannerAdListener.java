/*
 * Connects an AdMob banner in the end-game dialog back to that dialog. It keeps the dialog so a
 * failure can hand the slot to the other network through showAd. It keeps the banner view so a
 * successful load can read that view's response info.
 */
package app.game.endgame;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.internal.ads.RemoteResponseInfo;

/**
 * AdMob listener for the end-game banner. On a load error, onAdFailedToLoad switches to the MoPub
 * view; onAdLoaded logs which mediation adapter served the ad.
 */
public class BannerAdListener extends AdListener {

    /**
     * Dialog whose showAd(false) swaps the AdMob view for the MoPub view and starts a MoPub load.
     */
    public final EndGameDialogFragment endGame;
    public final AdView adView;

    public BannerAdListener(EndGameDialogFragment endGame, AdView adView) {
        this.endGame = endGame;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        endGame.showAd(false);
    }

    @Override
    public void onAdLoaded() {
        StringBuilder sb = new StringBuilder();
        sb.append("Banner adapter class name: ");
        // The adapter name is read through the response's delegate. When the delegate is absent or
        // the remote call throws, className stays null and the log line ends in "null", since
        // StringBuilder appends null as that text.
        ResponseInfo ri = adView.getResponseInfo();
        String className;
        try {
            RemoteResponseInfo delegate = ri.delegate;
            if (delegate != null) {
                className = delegate.getMediationAdapterClassName();
            } else {
                className = null;
            }
        } catch (RemoteException e) {
            AdsLog.error("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
            className = null;
        }
        sb.append(className);
        Log.d(EndGameDialogFragment.TAG, sb.toString());
    }
}
