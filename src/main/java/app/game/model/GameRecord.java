/*
 * Parses one finished game's record line and prints it back in the same field order, so a record
 * read by the line constructor and written by toString round-trips. Statistics loads these lines
 * from its file and writes them back.
 */
package app.game.model;

import androidx.annotation.NonNull;

/**
 * One finished game, stored as a single space-separated line: level cols mines rows timestamp
 * timeMillis threeBV clicks.
 */
public final class GameRecord {
    // record values
    public int level;
    public int cols;
    public int mines;
    public int rows;
    public long timestamp;
    public long timeMillis;
    public int threeBV;
    public int clicks;

    public GameRecord() {
        level = 0;
        rows = 0;
        mines = 0;
        threeBV = 0;
        clicks = 0;
        timestamp = 0;
        timeMillis = 0;
    }

    public GameRecord(@NonNull final String line) {
        // create from recfile line
        @NonNull String[] parts = line.split(" ");
        // read data
        level = Integer.parseInt(parts[0]);
        cols = Integer.parseInt(parts[1]);
        mines = Integer.parseInt(parts[2]);
        rows = Integer.parseInt(parts[3]);
        timestamp = Long.parseLong(parts[4]);
        timeMillis = Long.parseLong(parts[5]);
        // sanity check
        level = Math.max(0, level);
        level = Math.min(9, level);
        // 3BV and clicks
        threeBV = Integer.parseInt(parts[6]);
        clicks = Integer.parseInt(parts[7]);
    }

    @Override
    @NonNull
    public String toString() {
        return Integer.toString(level) + ' '
                + cols + ' '
                + mines + ' '
                + rows + ' '
                + Long.toString(timestamp) + ' '
                + Long.toString(timeMillis) + ' '
                + Integer.toString(threeBV) + ' '
                + Integer.toString(clicks)
                ;
    }
}
