/*
 * Click handler that only dismisses the new-game dialog it was given.
 */
package app.game.endgame;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final NewGameDialog game;

    public CloseClickListener(NewGameDialog game) {
        this.game = game;
    }

    @Override
    public final void onClick(final View v) {
        game.dismiss();
    }

}
