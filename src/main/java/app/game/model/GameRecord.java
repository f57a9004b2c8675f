package app.game.model;

import androidx.annotation.NonNull;

/**
 * One finished game, stored as a single space-separated line: level cols mines rows startTime
 * timeMillis moves hints.
 */
public final class GameRecord {
    // record values
    public int level;
    public int cols;
    public int mines;
    public int rows;
    public long startTime;
    public long timeMillis;
    public int moves;
    public int hints;

    public GameRecord() {
        level = 0;
        rows = 0;
        mines = 0;
        moves = 0;
        hints = 0;
        startTime = 0;
        timeMillis = 0;
    }

    /**
     * Parses the toString layout. Fewer than eight fields or a non-number throws, and load catches
     * it. Level is clamped to 0..9, while the other fields are taken as read.
     */
    public GameRecord(@NonNull final String line) {
        // create from recfile line
        @NonNull String[] parts = line.split(" ");
        // read data
        level = Integer.parseInt(parts[0]);
        cols = Integer.parseInt(parts[1]);
        mines = Integer.parseInt(parts[2]);
        rows = Integer.parseInt(parts[3]);
        startTime = Long.parseLong(parts[4]);
        timeMillis = Long.parseLong(parts[5]);
        // sanity check
        level = Math.max(0, level);
        level = Math.min(9, level);
        // moves
        moves = Integer.parseInt(parts[6]);
        hints = Integer.parseInt(parts[7]);
    }

    @Override
    @NonNull
    public String toString() {
        // The field order must match the parsing constructor, or saved records load into the wrong
        // fields.
        return Integer.toString(level) + ' '
                + cols + ' '
                + mines + ' '
                + rows + ' '
                + Long.toString(startTime) + ' '
                + Long.toString(timeMillis) + ' '
                + Integer.toString(moves) + ' '
                + Integer.toString(hints)
                ;
    }
}
