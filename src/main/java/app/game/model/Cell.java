/*
 * Holds one board square: its fixed row, column, index and label, a value (0 empty, 1 to 8 a
 * number, 9 a mine) and a display state (hidden, flagged, marked or visible). Each predicate only
 * compares value or state with these constants. MineField reads them when it reveals cells,
 * flood-fills and decides a win.
 */
package app.game.model;

import androidx.annotation.NonNull;

public final class Cell {
    // cell values
    static final int EMPTY = 0;
    static final int MINE = 9;
    // cell states
    static final int HIDDEN = 0;
    static final int FLAGGED = 1;
    static final int MARK = 3;
    static final int VISIBLE = 6;

    public final int row;
    public final int col;
    public final int index;
    public final String label;
    public boolean visited;
    public int value;
    public int state;

    public Cell(final int r, final int c, final int i) {
        state = Cell.HIDDEN;
        visited = false;
        value = 0;

        row = r;
        col = c;
        index = i;
        @NonNull StringBuilder b = new StringBuilder();
        // Columns past 25 get two letters, from col / 26 and col % 26, and the row number is
        // appended. Column 2, row 5 gives "C5"; column 27 gives "BB" followed by the row.
        if (col < 26) {
            b.append(Character.toString((char) ('A' + col)));
        } else {
            b.append(Character.toString((char) ('A' + (col / 26))));
            b.append(Character.toString((char) ('A' + (col % 26))));
        }
        b.append(r);
        label = b.toString();
    }

    public final boolean isNumber() {
        return (value >= 1) && (value <= 8);
    }

    public final boolean isMine() {
        return (value == MINE);
    }

    public boolean isFlagged() {
        return (state == Cell.FLAGGED);
    }

    public boolean isMarked() {
        return (state == Cell.MARK);
    }

    public final boolean isHidden() {
        return (state == Cell.HIDDEN);
    }

    public final boolean isEmpty() {
        return (value == Cell.EMPTY);
    }

    public final boolean isRevealed() {
        return (state == Cell.VISIBLE);
    }
}
