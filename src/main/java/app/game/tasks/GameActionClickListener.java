/*
 * Starts a new game through the fragment whenever the attached view is clicked; the clicked view
 * itself is not used.
 */
package app.game.tasks;

import android.view.View;

import com.ixteto.campominato.game.GameFragment;

public final class GameActionClickListener implements View.OnClickListener {
    public final GameFragment fragment;

    public GameActionClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.newGame();
    }
}
