package app.game.endgame;

import android.content.Context;
import android.view.View;

import com.ixteto.campominato.R;

/**
 * Opens a themed list of level descriptions. Picking an entry goes to DifficultyPickListener.
 */
public final class DifficultyDialogOpener implements View.OnClickListener {

    public final NewGameDialog game;

    public DifficultyDialogOpener(NewGameDialog game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        NewGameDialog game = this.game;
        Context context = game.getContext();
        // Does nothing when the fragment has no context.
        if (context == null) {
            return;
        }
        b.b.c.i.a_2 builder
                = new b.b.c.i.a_2(context, R.style.AppThemeAlert);
        builder.a.e = builder.a.a.getText(R.string.level);
        builder.a.q = game.levelDescriptions;
        DifficultyPickListener l = new DifficultyPickListener(game);
        builder.a.s = l;
        builder.a.j = builder.a.a.getText(android.R.string.cancel);
        // Cancel has no listener, so it only closes the dialog.
        builder.a.k = null;
        builder.h();
    }

}
