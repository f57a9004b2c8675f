/*
 * Builds a fresh random field in the shared MineField from the size, level and mine count in the
 * default preferences, then posts RestartGameRunnable with a text naming the level and the threeBV
 * value. The work runs in stages: create empty cells, place mines, write neighbour counts, mark
 * mines visited, then count the regions floodVisit starts from.
 */
package app.game.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

import java.util.Objects;

import app.game.model.Cell;
import app.game.model.MineField;

public final class NewGameRunnable implements Runnable {
    public final GameFragment fragment;

    public NewGameRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        final Context context = fragment.getContext();
        // Nothing happens when the fragment is not attached or has no context.
        if (!fragment.isDetached() && !fragment.isRemoving() && fragment.isAdded() && context != null) {
            MineField mineField = MineField.INSTANCE;
            Objects.requireNonNull(mineField);
            SharedPreferences sharedPrefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
            // Without saved prefs the field is 8x8 with 10 mines. "lv" goes into level.
            mineField.rows = sharedPrefs.getInt("nr", 8);
            mineField.cols = sharedPrefs.getInt("nc", 8);
            mineField.level = sharedPrefs.getInt("lv", 0);
            mineField.mineCount = sharedPrefs.getInt("nm", 10);
            mineField.cells = new Cell[mineField.rows][mineField.cols];
            int id = 0;

            for (int i = 0; i < mineField.rows; ++i) {
                for (int j = 0; j < mineField.cols; ++j) {
                    // Ids run row by row from 0, the same numbering LoadGameRunnable gives a saved
                    // field.
                    mineField.cells[i][j] = new Cell(i, j, id++);
                }
            }

            // Each mine retries random positions until it lands on an empty cell, so no cell gets
            // two mines; this needs mineCount to be at most rows times cols for an empty cell to
            // remain.
            for (int i = 0; i < mineField.mineCount; ++i) {
                int row;
                int col;
                do {
                    row = mineField.random.nextInt(mineField.rows);
                    col = mineField.random.nextInt(mineField.cols);
                } while (!(mineField.cells[row][col].isEmpty()));

                mineField.cells[row][col].value = 9; // mine
            }

            for (int i = 0; i < mineField.rows; ++i) {
                for (int j = 0; j < mineField.cols; ++j) {
                    Cell cell = mineField.cells[i][j];
                    // Every cell still empty after mine placement gets its count of neighbouring
                    // mines; mines keep their value.
                    if (cell.isEmpty()) {
                        // The 3 by 3 window is clipped to the field, e.g. corner (0,0) scans rows
                        // 0 to 1 and cols 0 to 1, four cells; the cell itself is not a mine, so it
                        // adds nothing.
                        int fromRow = Math.max(0, i - 1);
                        int toRow = Math.min(mineField.rows - 1, i + 1);
                        int fromCol = Math.max(0, j - 1);
                        int toCol = Math.min(mineField.cols - 1, j + 1);
                        int mines = 0;

                        for (int neighborRow = fromRow; neighborRow <= toRow; ++neighborRow) {
                            for (int neighborCol = fromCol; neighborCol <= toCol; ++neighborCol) {
                                Cell cell2 = mineField.cells[neighborRow][neighborCol];
                                if (cell2.isMine()) {
                                    ++mines;
                                }
                            }
                        }

                        cell.value = mines;
                    }
                }
            }

            for (int i = 0; i < mineField.rows; ++i) {
                for (int j = 0; j < mineField.cols; ++j) {
                    Cell curCell = mineField.cells[i][j];
                    // Mines start as visited so floodVisit and the loop below skip them, while
                    // safe cells start unvisited.
                    curCell.visited = curCell.isMine();
                }
            }

            // threeBV ends as the number of times floodVisit starts from an unvisited safe
            // cell.
            mineField.threeBV = 0;

            for (int i = 0; i < mineField.rows; ++i) {
                for (int j = 0; j < mineField.cols; ++j) {
                    Cell curCell = mineField.cells[i][j];
                    if (curCell != null && !curCell.visited && !curCell.isMine()) {
                        mineField.threeBV++;
                        // Opening this cell will reveal also a set of other empty cells
                        mineField.floodVisit(curCell);
                    }
                }
            }

            // The level name is read from "lv" in prefs again, not from level.
            String levelName = MineField.getLevelName(context, context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getInt("lv", 0));
            String container =  fragment.getString(R.string.level_s_3bv_d, levelName, mineField.threeBV);
            // numClicks is reset so counting starts over for the new field.
            fragment.numClicks = 0;
            fragment.handler.post(new RestartGameRunnable(fragment, container));
        }
    }

}
