/*
 * Answers a dialog button by opening a second dialog with the play_with_talkback title and
 * description. Its OK button only closes it, and its other button runs OpenWebsiteListener.
 */
package app.game.tasks;

import android.content.Context;
import android.content.DialogInterface;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class TalkbackDialogListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;

    public TalkbackDialogListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final GameFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // Without a context no dialog is shown.
        if (context != null) {
            MaterialAlertDialogBuilder dialog2 = new MaterialAlertDialogBuilder(context, R.style.AppThemeAlert);
            dialog2.setTitle(R.string.play_with_talkback);
            dialog2.setMessage(R.string.play_with_talkback_desc);
            dialog2.setPositiveButton(android.R.string.ok, null);
            dialog2.setNegativeButton(R.string.wikipedia, new OpenWebsiteListener(fragment));
            dialog2.show();
        }
    }
}
