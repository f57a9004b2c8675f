/*
 * Same coin toss as RandomBannerTask, applied to the new-game dialog through updateAdVisibility.
 */
package app.game.endgame;

public final class RandomBannerTaskFromMenu implements Runnable {

    public final NewGameDialog game;

    public RandomBannerTaskFromMenu(NewGameDialog game) {
        this.game = game;
    }

    @Override
    public final void run() {
        NewGameDialog game = this.game;
        boolean doAdmob = Math.random() >= 0.5d;
        game.updateAdVisibility(doAdmob);
    }

}
