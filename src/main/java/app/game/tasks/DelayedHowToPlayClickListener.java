/*
 * Turns any button press on a dialog into the how-to-play screen opening 200 ms later, by posting
 * a HowToPlayRunnable to the fragment's board view.
 */
package app.game.tasks;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.campominato.game.GameFragment;

/**
 * Dialog button handler that ignores both the dialog and which button was pressed; any button
 * schedules the how-to-play screen.
 */
public final class DelayedHowToPlayClickListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;

    public DelayedHowToPlayClickListener(GameFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(@Nullable DialogInterface dialog, int which) {
        // The board view's queue runs the task on the UI thread, so fragment.board must be
        // non-null whenever a button is pressed.
        @NonNull GameFragment f = fragment;

        // run after a 200ms delay, once the dialog has closed
        f.board.postDelayed(new HowToPlayRunnable(f), 200);
    }
}
