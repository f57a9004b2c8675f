/*
 * OK button of the end-game dialog. It always dismisses the dialog; only after a win does it post
 * a GameActionRunnable on the target GameFragment's handler with a delay of 1000 ms. After a loss,
 * the dialog only closes.
 */
package app.game.endgame;

import android.view.View;

import app.game.tasks.GameActionRunnable;

import com.ixteto.campominato.game.GameFragment;

public final class RestartClickListener implements View.OnClickListener {
    public final EndGameDialogFragment endGame;

    public RestartClickListener(EndGameDialogFragment endGame) {
        this.endGame = endGame;
    }

    @Override
    public final void onClick(View v) {
        EndGameDialogFragment endGame = this.endGame;
        endGame.dismiss();
        // The cast assumes the target is a GameFragment; a null target schedules nothing.
        GameFragment gf = (GameFragment) endGame.getTargetFragment();
        if ( gf != null ) {
            if ( endGame.isVictory ) {
                gf.handler.postDelayed(new GameActionRunnable(gf), 1000);
            }
        }
    }
}
