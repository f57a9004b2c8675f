/*
 * Opens the statistics dialog from the end-game dialog in a single fragment transaction. Any
 * fragment already tagged dialogstats is removed first, so only one exists. The transaction is
 * added to the back stack, so Back reverses it.
 */
package app.game.endgame;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class StatsClickListener implements View.OnClickListener {
    public final EndGameDialogFragment endGame;

    public StatsClickListener(EndGameDialogFragment endGame) {
        this.endGame = endGame;
    }

    @Override
    public final void onClick(View v) {
        Fragment endGame = this.endGame;
        // getFragmentManager() returns null while the fragment is detached; nothing opens then.
        FragmentManager fm = endGame.getFragmentManager();
        if ( fm != null ) {
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = endGame.getFragmentManager().findFragmentByTag("dialogstats");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            StatisticsDialog dialog = new StatisticsDialog();
            // show(ft, tag) adds the dialog and commits the transaction itself, so no separate
            // commit follows.
            dialog.show(ft, "dialogstats");
        }
    }
}
