/*
 * Shows a themed alert dialog asking whether to turn on the accessibility actions menu.
 * LoadGameRunnable posts it to the fragment's handler on the first start when accessibility is on.
 */
package app.game.tasks;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AccessibilityDialogRunnable implements Runnable {
    public final GameFragment fragment;

    public AccessibilityDialogRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(fragment.getContext(), R.style.AppThemeAlert);
        dialog.setTitle(R.string.pref_accessibility);
        dialog.setMessage(R.string.ask_for_accessibility);
        // The cancel-labelled button goes to DelayedHowToPlayClickListener. OK stores the actions
        // menu preference through ActionsMenuDialogListener.
        dialog.setNegativeButton(android.R.string.cancel, new DelayedHowToPlayClickListener(fragment));
        dialog.setPositiveButton(android.R.string.ok, new ActionsMenuDialogListener(fragment));
        // Nothing is stored until a button is pressed, so dismissing the dialog any other way
        // leaves the preference unchanged.
        dialog.show();
    }
}
