package app.game.endgame;

import android.content.Context;
import android.view.View;

import com.ixteto.campominato.R;

/**
 * Asks for confirmation before statistics are deleted. Only OK clears them; Cancel just closes the
 * prompt.
 */
public final class DeleteStatsClickListener implements View.OnClickListener {

    public final StatisticsDialog stats;

    public DeleteStatsClickListener(StatisticsDialog stats) {
        this.stats = stats;
    }

    @Override
    public final void onClick(View v) {
        StatisticsDialog stats = this.stats;
        Context context = stats.getContext();
        // Without a context, no dialog is built.
        if (context == null) {
            return;
        }
        c.c.b.c.n.b_2 builder = new c.c.b.c.n.b_2(context, R.style.AppThemeAlert);
        builder.i(R.string.delete_stats);
        builder.j(android.R.string.cancel, null);
        ClearStatsConfirmListener cl =
                new ClearStatsConfirmListener(stats);
        builder.k(android.R.string.ok, cl);
        builder.a.c = android.R.drawable.ic_dialog_alert;
        builder.h();
    }

}
