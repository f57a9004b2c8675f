/*
 * Asks for confirmation before statistics are erased. Only the OK button clears the records,
 * through ClearStatsConfirmListener. Cancel has a null listener, so it only closes the alert.
 */
package app.game.endgame;

import android.content.Context;
import android.view.View;

import com.ixteto.campominato.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DeleteStatsClickListener implements View.OnClickListener {

    public final StatisticsDialog stats;

    public DeleteStatsClickListener(StatisticsDialog stats) {
        this.stats = stats;
    }

    @Override
    public final void onClick(View v) {
        StatisticsDialog stats = this.stats;
        Context context = stats.getContext();
        // getContext() returns null while the fragment is detached; no alert is built then.
        if (context == null) {
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AppThemeAlert);
        builder.setMessage(R.string.delete_stats);
        builder.setNegativeButton(android.R.string.cancel, null);
        ClearStatsConfirmListener cl =
                new ClearStatsConfirmListener(stats);
        builder.setPositiveButton(android.R.string.ok, cl);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // show() creates and displays the alert in one call; the records stay untouched until OK
        // is pressed.
        builder.show();
    }

}
