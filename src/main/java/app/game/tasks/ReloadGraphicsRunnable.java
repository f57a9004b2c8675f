/*
 * Refreshes the board's look after a graphics change. It loads MineField's shared images for the
 * fragment's current context, gives the resulting graphics style to the board and queues a redraw.
 * It does nothing once the fragment has left its activity.
 */
package app.game.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.game.model.MineField;

import com.ixteto.campominato.game.Board;
import com.ixteto.campominato.game.GameFragment;

/**
 * Reloads tile images for the current context, reapplies the graphics style to the board and
 * queues a redraw.
 */
public final class ReloadGraphicsRunnable implements Runnable {
    public final GameFragment fragment;

    public ReloadGraphicsRunnable(GameFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        @NonNull final GameFragment f = fragment;

        @Nullable Context context = f.getContext();
        // Same exit rule as the restart task: with no context nothing is reloaded.
        if (f.isDetached() || f.isRemoving() || !f.isAdded() || (context == null)) {
            // activity no more active, just exit
            return;
        }

        // force graphics
        @NonNull MineField mf = MineField.INSTANCE;
        // Loading needs a live context, which is why the guard above must run first; the style
        // applied below is read from the images loaded here.
        mf.images.loadResources(context);
        Board b = f.board;
        // postInvalidate only queues a redraw, so this also works off the UI thread.
        if (b != null) {
            b.applyGraphicsStyle(mf.images.graphics);
            f.board.postInvalidate();
        }
    }
}
