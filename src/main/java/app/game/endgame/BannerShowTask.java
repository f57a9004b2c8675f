/*
 * Runnable that MoPubBannerListener posts after a MoPub failure; running it makes the end-game
 * dialog show the AdMob banner and request an ad.
 */
package app.game.endgame;

public final class BannerShowTask implements Runnable {
    public final MoPubBannerListener banner;

    public BannerShowTask(MoPubBannerListener banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        EndGameDialogFragment endGame = banner.endGame;
        endGame.showAd(true);
    }
}
