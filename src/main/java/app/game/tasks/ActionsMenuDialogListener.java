/*
 * Handles the OK button of the accessibility dialog by turning the actions menu on, both in the
 * default shared preferences and in the live fragment.
 */
package app.game.tasks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ixteto.campominato.game.GameFragment;

public final class ActionsMenuDialogListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;

    public ActionsMenuDialogListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final GameFragment fragment = this.fragment;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
        // apply writes in the background, and the field set below makes the change take effect at
        // once without rereading the preference.
        prefs.edit().putBoolean("actions_menu", true).apply();
        fragment.actionsMenu = true;
    }
}
