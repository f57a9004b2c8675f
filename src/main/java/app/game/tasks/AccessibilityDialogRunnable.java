package app.game.tasks;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

public final class AccessibilityDialogRunnable implements Runnable {
    public final GameFragment fragment;

    public AccessibilityDialogRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        c.c.b.c.n.b_2 dialog = new c.c.b.c.n.b_2(fragment.getContext(), R.style.AppThemeAlert);
        dialog.l(R.string.pref_accessibility);
        dialog.i(R.string.ask_for_accessibility);
        // The cancel-labelled button goes to DelayedHowToPlayClickListener. OK stores the actions
        // menu preference through ActionsMenuDialogListener.
        dialog.j(android.R.string.cancel, new DelayedHowToPlayClickListener(fragment));
        dialog.k(android.R.string.ok, new ActionsMenuDialogListener(fragment));
        dialog.h();
    }
}
