/*
 * Restart button of the new-game dialog. It dismisses the dialog and, with no victory check, posts
 * a GameActionRunnable to the target GameFragment's handler after 1000 ms.
 */
package app.game.endgame;

import android.view.View;

import app.game.tasks.GameActionRunnable;

import com.ixteto.campominato.game.GameFragment;

public final class RestartFromMenuListener implements View.OnClickListener {
    public final NewGameDialog game;

    public RestartFromMenuListener(NewGameDialog game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        NewGameDialog game = this.game;
        game.dismiss();
        GameFragment gf = (GameFragment) game.getTargetFragment();
        if ( gf != null ) {
            gf.handler.postDelayed(new GameActionRunnable(gf), 1000);
        }
    }
}
