/*
 * Opens the empty area around a cell on the shared MineField, then uses the fragment's handler to
 * announce how many cells opened and to check for a win. It does nothing once the fragment has
 * left its activity.
 */
package app.game.tasks;

import android.view.View;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

import java.util.Objects;

import app.game.model.Cell;
import app.game.model.MineField;

public final class CellAnnounceRunnable implements Runnable {
    public final GameFragment fragment;

    public final Cell cell;

    public CellAnnounceRunnable(GameFragment fragment, Cell cell) {
        this.fragment = fragment;
        this.cell = cell;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        final Cell cell = this.cell;
        Objects.requireNonNull(fragment);
        int i = cell.row;
        int j = cell.col;
        if (!fragment.isDetached() && !fragment.isRemoving() && fragment.isAdded()) {
            MineField mineField = MineField.INSTANCE;
            // The cell is looked up again by row and column in the current cells array, so the
            // cascade starts from the object the field holds at that position.
            Cell firstCell = mineField.cells[i][j];
            // Opens the empty area around the cell and announces how many cells were opened
            int subCount1 = mineField.revealEmpty(firstCell);
            // getQuantityString picks the plural form for the count and formats the count into it,
            // e.g. 12 gives the form for many cells containing 12.
            String acc_d_cases_open_text = fragment.getResources().getQuantityString(R.plurals.acc_d_cases_open, subCount1, subCount1);
            // The two posts run in order on the handler: first the announcement, which also
            // unlocks input, then the win check.
            fragment.handler.post(new AnnounceRunnable(fragment, acc_d_cases_open_text));
            // The cascade may have opened the last safe cells.
            fragment.handler.post(() -> {
                if (mineField.isWon()) {
                    fragment.endGame(true);
                }
            });
            View board = fragment.board;
            if (board != null) {
                // postInvalidate requests a redraw and may be called from any thread.
                board.postInvalidate();
            }
        }
    }
}
