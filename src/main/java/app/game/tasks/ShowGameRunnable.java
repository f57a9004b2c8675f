/*
 * Shows the fragment's new game dialog when run; LoadGameRunnable posts it when no save loaded or
 * the saved game has ended.
 */
package app.game.tasks;

import com.ixteto.campominato.game.GameFragment;

public final class ShowGameRunnable implements Runnable {
    public final GameFragment fragment;

    public ShowGameRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        fragment.showNewGameDialog();
    }
}
