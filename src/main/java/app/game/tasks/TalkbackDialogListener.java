package app.game.tasks;

import android.content.Context;
import android.content.DialogInterface;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

public final class TalkbackDialogListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;

    public TalkbackDialogListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final GameFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // Shows nothing once the fragment has no context. The OK button has no listener. The
        // wikipedia-labelled button opens a page through OpenWebsiteListener.
        if (context != null) {
            c.c.b.c.n.b_2 dialog2 = new c.c.b.c.n.b_2(context, R.style.AppThemeAlert);
            dialog2.l(R.string.play_with_talkback);
            dialog2.i(R.string.play_with_talkback_desc);
            dialog2.k(android.R.string.ok, null);
            dialog2.j(R.string.wikipedia, new OpenWebsiteListener(fragment));
            dialog2.h();
        }
    }
}
