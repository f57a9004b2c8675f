/*
 * Keeps the single shared minefield: the cell grid, its size and mine count, plus the statistics
 * and tile images used by the game. revealEmpty opens a region from an empty cell. It reveals runs
 * of cells along a row and recurses into the rows above and below. floodVisit walks the same kind
 * of region through the visited flags without changing any state. getCellSymbol turns a cell's
 * state and value into text using static symbols. isGameOver and isWon scan the whole grid to
 * judge the end of a game. rows and cols must match the cells array before any method here indexes
 * it.
 */
package app.game.model;

import android.content.Context;

import androidx.annotation.NonNull;

import app.game.support.TileImages;

import com.ixteto.campominato.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Random;

public final class MineField {
    public final Statistics statistics = new Statistics();
    public final TileImages images = new TileImages();

    /**
     * Shared instance; SaveGameRunnable synchronizes on it while it writes the board and
     * statistics.
     */
    public static final MineField INSTANCE = new MineField();
    public final Random random = new Random();

    public static String[] levelNames = null;

    /**
     * The names are read from resources on the first call and cached statically, so later calls
     * ignore their context. Any level outside 0..8 yields "?".
     */
    public static String getLevelName(final Context context, final int level) {
        if (levelNames == null) {
            levelNames = new String[9];
            levelNames[0] = context.getString(R.string.level_beginner);
            levelNames[1] = context.getString(R.string.level_intermediate);
            levelNames[2] = context.getString(R.string.level_expert);
            levelNames[3] = context.getString(R.string.level_easy);
            levelNames[4] = context.getString(R.string.level_medium);
            levelNames[5] = context.getString(R.string.level_difficult);
            levelNames[6] = context.getString(R.string.level_verydifficult);
            levelNames[7] = context.getString(R.string.level_custom);
            levelNames[8] = context.getString(R.string.level_adaptative);
        }
        String x;
        if (level >= 0 && level < 9) {
            x = levelNames[level];
        } else {
            x = "?";
        }
        return x;
    }

    public int rows = 0;
    public int cols = 0;

    public int mineCount = 0;
    /**
     * Indexed as [row][col]; it stays null until a board is created.
     */
    public Cell[][] cells;

    public int level = 0;
    public int threeBV = 0;

    /**
     * Static and shared by every instance; hiddenSymbol starts as null.
     */
    public static String hiddenSymbol = null;
    public static String mineSymbol;
    public static String flagSymbol;
    public static String questionSymbol;

    /**
     * Has no bounds check, unlike getCellAt.
     */
    public final Cell getCell(int r, int c) {
        return cells[r][c];
    }

    /**
     * A depth-first walk that marks cells visited. Number cells are marked but not expanded, and
     * mines are never entered. visited is not reset here, so cells left visited by an earlier walk
     * are skipped.
     */
    public final void floodVisit(Cell cell) {
        cell.visited = true;
        if (cell.isNumber()) {
            return;
        }

        // flood for unmined adiacent
        final int r = cell.row;
        final int c = cell.col;
        if (r > 0) {
            if (c - 1 >= 0) {
                if (!cells[r - 1][c - 1].isMine() && !cells[r - 1][c - 1].visited) {
                    floodVisit(cells[r - 1][c - 1]);
                }
            }
            if (!cells[r - 1][c].isMine() && !cells[r - 1][c].visited) floodVisit(cells[r - 1][c]);
            if (c + 1 < cols) {
                if (!cells[r - 1][c + 1].isMine() && !cells[r - 1][c + 1].visited) {
                    floodVisit(cells[r - 1][c + 1]);
                }
            }
        }
        if (c - 1 >= 0) {
            if (!cells[r][c - 1].isMine() && !cells[r][c - 1].visited) floodVisit(cells[r][c - 1]);
        }
        if (c + 1 < cols) {
            if (!cells[r][c + 1].isMine() && !cells[r][c + 1].visited) floodVisit(cells[r][c + 1]);
        }
        if (r < rows - 1) {
            if (c - 1 >= 0) {
                if (!cells[r + 1][c - 1].isMine() && !cells[r + 1][c - 1].visited) {
                    floodVisit(cells[r + 1][c - 1]);
                }
            }
            if (!cells[r + 1][c].isMine() && !cells[r + 1][c].visited) floodVisit(cells[r + 1][c]);
            if (c + 1 < cols) {
                if (!cells[r + 1][c + 1].isMine() && !cells[r + 1][c + 1].visited) {
                    floodVisit(cells[r + 1][c + 1]);
                }
            }
        }
    }

    public final String getCellSymbol(final Cell cell) {
        @NonNull String s;

        // State is tested before value, so a flagged or marked mine shows its flag or question
        // symbol. A visible number becomes its digit, so value 3 gives "3". Visible empties and
        // visible mines both fall through to mineSymbol.
        if (cell.isHidden()) {
            s = hiddenSymbol;
        } else if (cell.isFlagged()) {
            s = flagSymbol;
        } else if (cell.isMarked()) {
            s = questionSymbol;
        } else if (cell.isRevealed() && (cell.isNumber())) {
            s = Character.toString((char) ('0' + cell.value));
        } else {
            // default symbol
            s = mineSymbol;
        }
        return s;
    }

    // return numbers of cells revealed
    public int revealEmpty(final Cell start) {
        // reveal current cell (start)
        start.state = Cell.VISIBLE;
        // The start cell is made visible before any recursion, so it is no longer a hidden empty
        // and is never re-entered. This bounds the recursion. It is counted in the span below.
        int count = 0;

        final int row = start.row;
        final int col = start.col;
        int cs = col - 1;
        // Scans left over hidden empties. Example: start at column 3, with columns 1 and 2 hidden
        // empty and column 0 a hidden number. cs runs 2, 1, 0 and stops on the number.
        while ((cs >= 0) && (isHiddenEmpty(row, cs))) {
            --cs;
        }
        // The cell that stopped the scan joins the run only if it can be revealed. In the example,
        // column 0 is a hidden number, so cs stays 0. If it were flagged, cs would move back to 1,
        // and past the left edge it moves back to 0.
        if ((cs < 0) || !canRevealAt(row, cs)) {
            ++cs;
        }

        int ce = col + 1;
        while (ce < cols && isHiddenEmpty(row, ce)) {
            ++ce;
        }
        if ((ce >= cols) || !canRevealAt(row, ce)) {
            --ce;
        }

        // for row: reveal cells traversing hidden empties
        for (int c = cs; c <= ce; ++c) {
            cells[row][c].state = Cell.VISIBLE;
            ++count;
        }
        // recursion on adiacent rows
        for (int c = cs; c <= ce; ++c) {
            // top
            Cell start1;
            if (row - 1 >= 0) {
                start1 = cells[row - 1][c];
                if ((start1.isEmpty()) && (start1.isHidden())) {
                    count += revealEmpty(start1);
                } else if (canRevealCell(start1)) {
                    start1.state = Cell.VISIBLE;
                    ++count;
                }
            }
            // bottom
            if (row + 1 < rows) {
                start1 = cells[row + 1][c];
                if ((start1.isEmpty()) && (start1.isHidden())) {
                    count += revealEmpty(start1);
                } else if (canRevealCell(start1)) {
                    start1.state = Cell.VISIBLE;
                    ++count;
                }
            }
        }
        // add angolars
        if (row > 0) {
            if (col > 0) {
                Cell c = cells[row - 1][col - 1];
                if ((c.state == Cell.HIDDEN) && c.isNumber()) {
                    c.state = Cell.VISIBLE;
                    ++count;
                }
            }
            if (col < cols - 1) {
                Cell c = cells[row - 1][col + 1];
                if ((c.state == Cell.HIDDEN) && c.isNumber()) {
                    c.state = Cell.VISIBLE;
                    ++count;
                }
            }
        }
        if (row < rows - 1) {
            if (col > 0) {
                Cell c = cells[row + 1][col - 1];
                if ((c.state == Cell.HIDDEN) && c.isNumber()) {
                    c.state = Cell.VISIBLE;
                    ++count;
                }
            }
            if (col < cols - 1) {
                Cell c = cells[row + 1][col + 1];
                if ((c.state == Cell.HIDDEN) && c.isNumber()) {
                    c.state = Cell.VISIBLE;
                    ++count;
                }
            }
        }
        return count;
    }

    public static String formatTime(@NonNull final Context context, long millis, int sol, boolean showRate) {
        // Splits millis into whole minutes and fractional seconds. 75250 ms gives 1 minute and
        // 15.25 s.
        long l = millis / 60000;  // minutes
        double s = (millis % 60000) / 1000.0;   // seconds, .sss decimals
        @NonNull String msg;
        if (showRate) {
            // show bv, and bv/s
            msg = context.getString(R.string.time_d_f_3bv_d_3bvs_f, l, s, sol,
                    (sol / (millis / 1000.0f)));
        } else {
            // show bvs
            msg = context.getString(R.string.time_d_f_3bv_d, l, s, sol);
        }
        return msg;
    }

    public MineField() {
    }

    public final Cell getCellAt(int r, int c) {
        Cell cell;
        // Returns null for any coordinate outside the grid, so callers can probe neighbours
        // without their own bounds checks.
        if (r < 0 || r >= rows || c < 0 || c >= cols) {
            cell = null;
        } else {
            cell = cells[r][c];
        }
        return cell;
    }

    // can always reveal unless it is a mine or it is revealed or flagged (=pre-clicked)
    public final boolean canRevealAt(int r, int c) {
        // Hidden and marked non-mine cells pass, and visible, flagged or mined cells are refused.
        // The coordinates must be inside the grid.
        final Cell cell = cells[r][c];
        boolean can;
        if (cell.value == Cell.MINE) {
            // never reveal mines
            can = false;
        } else if (cell.state == Cell.VISIBLE) {
            // never revealing revealed...
            can = false;
        } else if (cell.state == Cell.FLAGGED) {
            // never reveal prelcicked/flagged cells
            can = false;
        } else {
            can = true;
        }
        return can;
    }

    /**
     * Applies the same three rules as canRevealAt to a cell it is given rather than to
     * coordinates.
     */
    public final boolean canRevealCell(Cell cell) {
        boolean can;
        if (cell.value == Cell.MINE) {
            // never reveal mines
            can = false;
        } else if (cell.state == Cell.VISIBLE) {
            // never revealing revealed...
            can = false;
        } else if (cell.state == Cell.FLAGGED) {
            // never reveal prelcicked/flagged cells
            can = false;
        } else {
            can = true;
        }
        return can;
    }

    // is empty-number cell (not type mine)
    public final boolean isHiddenEmpty(int r, int c) {
        final Cell cell = cells[r][c];
        return (cell.isEmpty() && cell.isHidden());
    }

    /**
     * A visible mine ends the game at once. Otherwise the result is whatever isWon decides.
     */
    public final boolean isGameOver() {
        for (int r = 0; r < rows; ++r) {
            for (int c = 0; c < cols; ++c) {
                final Cell cell = cells[r][c];
                if ((cell != null) && cell.isMine() && cell.isRevealed()) {
                    return true;
                }
            }
        }
        return isWon();
    }

    // Is win when all mines are flagged, and all flagged are mines.
    //
    public final boolean isWon() {
        // count flagged cells, all/correct cells
        int flags = 0;
        int correct = 0;
        int hidden = 0;
        for (int r = 0; r < rows; ++r) {
            for (int c = 0; c < cols; ++c) {
                final Cell cell = cells[r][c];
                if (cell != null) {
                    if (cell.isFlagged()) {
                        // is flagged
                        ++flags;
                        if (cell.isMine()) {    // is flag on a mine
                            ++correct;
                        }
                    }
                    if (cell.isHidden() && !cell.isMine()) {
                        // cell covered, but not a mine: game not finished
                        ++hidden;
                    }
                    if (cell.isMine() && cell.isRevealed()) {
                        // is mine and revealed: blown up, game over
                        return false;
                    }
                } else {
                    // A missing cell is reported to Crashlytics and skipped rather than thrown.
                    AssertionError e = new AssertionError("cell==null for r=" + r + " c=" + c);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        // There are two ways to win. With mineCount 10, ten flags all on mines win even while safe
        // cells are still hidden. With no hidden safe cells, the game is won whatever the flags
        // are. Marked safe cells do not count as hidden.
        return (mineCount == flags && flags == correct) || (hidden == 0);
    }
}
