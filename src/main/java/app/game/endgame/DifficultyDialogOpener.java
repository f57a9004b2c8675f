/*
 * Shows a list of level descriptions taken from the new-game dialog. Picking an item passes its
 * index to DifficultyPickListener, which stores the matching board size.
 */
package app.game.endgame;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixteto.campominato.R;

public final class DifficultyDialogOpener implements View.OnClickListener {

    public final NewGameDialog game;

    public DifficultyDialogOpener(NewGameDialog game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        NewGameDialog game = this.game;
        Context context = game.getContext();
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder
                = new AlertDialog.Builder(context, R.style.AppThemeAlert);
        // The builder's parameter fields are filled directly instead of through its setters. The
        // index given to the listener is the position in levelDescriptions, so that array must
        // follow the order of DifficultyPickListener's switch.
        builder.P.mTitle = builder.P.mContext.getText(R.string.level);
        builder.P.mItems = game.levelDescriptions;
        DifficultyPickListener l = new DifficultyPickListener(game);
        builder.P.mOnClickListener = l;
        builder.P.mNegativeButtonText = builder.P.mContext.getText(android.R.string.cancel);
        builder.P.mNegativeButtonListener = null;
        builder.show();
    }

}
