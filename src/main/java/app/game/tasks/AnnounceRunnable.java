/*
 * Speaks a text through the board's accessibility announcement and releases the fragment's input
 * lock, doing nothing once the fragment has left its activity.
 */
package app.game.tasks;

import android.view.View;

import com.ixteto.campominato.game.GameFragment;

public final class AnnounceRunnable implements Runnable {
    public final GameFragment fragment;
    public final String text;

    public AnnounceRunnable(GameFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        final String text = this.text;
        if (!fragment.isDetached() && !fragment.isRemoving() && fragment.isAdded()) {
            // Input is unlocked before the board check, so a missing board view still leaves input
            // unlocked.
            fragment.unlockInput();
            final View board = fragment.board;
            if (board != null) {
                board.announceForAccessibility(text);
            }
        }
    }
}
