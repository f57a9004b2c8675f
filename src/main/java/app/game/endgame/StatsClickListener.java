package app.game.endgame;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Opens the statistics dialog, first removing any dialog already shown under the "dialogstats"
 * tag.
 */
public final class StatsClickListener implements View.OnClickListener {
    public final EndGameDialogFragment endGame;

    public StatsClickListener(EndGameDialogFragment endGame) {
        this.endGame = endGame;
    }

    @Override
    public final void onClick(View v) {
        Fragment endGame = this.endGame;
        b.m.b.q fm = endGame.A;
        // With no fragment manager, the click is ignored.
        if ( fm != null ) {
            b.m.b.a_2 ft = new b.m.b.a_2(fm);
            Fragment prev = endGame.A.H("dialogstats");
            if (prev != null) {
                ft.o(prev);
            }
            ft.c(null);
            StatisticsDialog dialog = new StatisticsDialog();
            dialog.J0(ft, "dialogstats");
        }
    }
}
