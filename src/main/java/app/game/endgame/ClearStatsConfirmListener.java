/*
 * Positive-button handler of the delete-statistics alert. It empties the shared records held by
 * MineField.INSTANCE and refreshes the statistics list when an adapter is present.
 */
package app.game.endgame;

import android.content.DialogInterface;

import app.game.model.MineField;

public final class ClearStatsConfirmListener implements DialogInterface.OnClickListener {

    public final StatisticsDialog stats;

    public ClearStatsConfirmListener(StatisticsDialog stats) {
        this.stats = stats;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatisticsDialog stats = this.stats;
        MineField.INSTANCE.statistics.records.clear();
        // Marked dirty so the next save writes the empty list back.
        MineField.INSTANCE.statistics.dirty = true;
        // The records are cleared whether or not an adapter exists; only the list refresh depends
        // on it.
        if (stats.statsAdapter != null) {
            stats.statsAdapter.notifyDataSetChanged();
        }
    }

}
