/*
 * Click handler that only dismisses the statistics dialog it was given.
 */
package app.game.endgame;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final StatisticsDialog stats;

    public DismissClickListener(StatisticsDialog stats) {
        this.stats = stats;
    }

    @Override
    public final void onClick(View v) {
        stats.dismiss();
    }

}
