package app.game.model;

import java.util.Comparator;

/**
 * A lower 3BV ranks first; on an equal 3BV the shorter time wins. Records equal in both compare as
 * 0.
 */
public final class RecordComparator implements Comparator<GameRecord> {
    public static final RecordComparator INSTANCE = new RecordComparator();

    public RecordComparator() {
    }

    @Override
    public final int compare(final GameRecord record1, final GameRecord record2) {
        // 3BV compare
        int m = Integer.compare(record1.threeBV, record2.threeBV);
        if (m == 0) {
            // time compare
            m = Long.compare(record1.timeMillis, record2.timeMillis);
        }
        return m;
    }
}
