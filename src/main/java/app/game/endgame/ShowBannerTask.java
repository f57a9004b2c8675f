/*
 * Runnable that reaches the new-game dialog through a BannerFallbackListener and switches it to
 * the AdMob banner with updateAdVisibility(true).
 */
package app.game.endgame;

public final class ShowBannerTask implements Runnable {
    public final BannerFallbackListener listener;

    public ShowBannerTask(BannerFallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        NewGameDialog dialog = listener.dialog;
        dialog.updateAdVisibility(true);
    }
}
