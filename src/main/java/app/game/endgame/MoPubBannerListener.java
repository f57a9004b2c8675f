/*
 * MoPub banner listener for the end-game dialog that acts only on failures. onBannerFailed posts a
 * BannerShowTask, which moves the dialog to AdMob; the other callbacks are empty.
 */
package app.game.endgame;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerListener implements MoPubView.BannerAdListener {

    public final EndGameDialogFragment endGame;

    public MoPubBannerListener(EndGameDialogFragment endGame) {
        this.endGame = endGame;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Posted on the banner view, so the switch runs on the main thread after this callback has
        // returned.
        banner.post(new BannerShowTask(this));
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }
}
