package app.game.model;

import java.util.Comparator;

/**
 * Fewer moves rank first; on equal moves the shorter time wins. Records equal in both compare as
 * 0.
 */
public final class RecordComparator implements Comparator<GameRecord> {
    public static final RecordComparator INSTANCE = new RecordComparator();

    public RecordComparator() {
    }

    @Override
    public final int compare(final GameRecord record1, final GameRecord record2) {
        // moves compare
        int m = Integer.compare(record1.moves, record2.moves);
        if (m == 0) {
            // time compare
            m = Long.compare(record1.timeMillis, record2.timeMillis);
        }
        return m;
    }
}
