/*
 * Starts a new game through the fragment when run, so the action can be posted to a handler or run
 * later.
 */
package app.game.tasks;

import com.ixteto.campominato.game.GameFragment;

public final class GameActionRunnable implements Runnable {
    public final GameFragment fragment;

    public GameActionRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        fragment.newGame();
    }
}
