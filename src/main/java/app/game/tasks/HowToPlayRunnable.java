/*
 * Wraps one showHowToPlay call on the given fragment so that the call can be posted with a delay.
 */
package app.game.tasks;

import com.ixteto.campominato.game.GameFragment;

/**
 * Delayed task that only opens the how-to-play screen on the fragment.
 */
public final class HowToPlayRunnable implements Runnable {
    public final GameFragment fragment;

    public HowToPlayRunnable(GameFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        fragment.showHowToPlay();
    }
}
