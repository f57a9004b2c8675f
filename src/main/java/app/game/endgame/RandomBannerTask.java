/*
 * Runnable posted from onCreateView that picks the network for the end-game banner and calls
 * showAd with the choice.
 */
package app.game.endgame;

public final class RandomBannerTask implements Runnable {
    public final EndGameDialogFragment endGame;

    public RandomBannerTask(EndGameDialogFragment endGame) {
        this.endGame = endGame;
    }

    @Override
    public final void run() {
        EndGameDialogFragment endGame = this.endGame;
        // Math.random() lies in [0, 1), so values of 0.5 and above choose AdMob, giving each side
        // half the range.
        boolean doAdmob = Math.random() >= 0.5d;
        endGame.showAd(doAdmob);
    }
}
