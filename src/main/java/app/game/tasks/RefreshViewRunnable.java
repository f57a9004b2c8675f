package app.game.tasks;

import androidx.annotation.NonNull;

import com.ixteto.campominato.game.GameFragment;

/**
 * Posted task that re-enables input on the held fragment and shows its mine counter.
 */
public final class RefreshViewRunnable implements Runnable {
    public final GameFragment fragment;

    public RefreshViewRunnable(GameFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        @NonNull final GameFragment f = fragment;

        f.unlockInput();
        f.updateMineCounter();
    }
}
