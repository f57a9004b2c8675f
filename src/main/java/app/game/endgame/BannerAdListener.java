package app.game.endgame;

import android.os.RemoteException;
import android.util.Log;

import c.c.b.b.e.a.a1;

import com.google.android.gms.ads.AdView;

/**
 * AdMob listener for the end-game banner. On a load error, c() switches to the MoPub view; f()
 * logs which mediation adapter served the ad.
 */
public class BannerAdListener extends c.c.b.b.a.c_2 {

    public final EndGameDialogFragment endGame;
    public final AdView adView;

    public BannerAdListener(EndGameDialogFragment endGame, AdView adView) {
        this.endGame = endGame;
        this.adView = adView;
    }

    @Override
    public void c(c.c.b.b.a.j loadAdError) {
        endGame.showAd(false);
    }

    @Override
    public void f() {
        StringBuilder sb = new StringBuilder();
        sb.append("Banner adapter class name: ");
        c.c.b.b.a.o ri = adView.getResponseInfo();
        String className;
        // If there is no delegate or the remote call fails, "null" is logged as the class name
        // instead of throwing.
        try {
            a1 delegate = ri.a;
            if (delegate != null) {
                className = delegate.b();
            } else {
                className = null;
            }
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
            className = null;
        }
        sb.append(className);
        Log.d(EndGameDialogFragment.TAG, sb.toString());
    }
}
