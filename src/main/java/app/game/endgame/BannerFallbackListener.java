/*
 * Listens to the MoPub banner held by a NewGameDialog, and only a failed load acts. On failure it
 * posts a ShowBannerTask, built with this listener, onto the banner view's queue, so the task runs
 * on the UI thread after this callback returns. Every other callback does nothing.
 */
package app.game.endgame;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class BannerFallbackListener implements MoPubView.BannerAdListener {
    public final NewGameDialog dialog;

    public BannerFallbackListener(final NewGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {}

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        banner.post(new ShowBannerTask(this));
    }

    @Override
    public void onBannerClicked(MoPubView banner) {}

    @Override
    public void onBannerExpanded(MoPubView banner) {}

    @Override
    public void onBannerCollapsed(MoPubView banner) {}
}
