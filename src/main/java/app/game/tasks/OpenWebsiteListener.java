/*
 * Handles a dialog button press by leaving the game for a web page in whichever app handles VIEW
 * intents. TalkbackDialogListener attaches it to the second button of its dialog.
 */
package app.game.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ixteto.campominato.game.GameFragment;

import java.util.Objects;

public final class OpenWebsiteListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;

    public OpenWebsiteListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Fragment fragment = this.fragment;
        // A null fragment fails here with NullPointerException, before any intent is built.
        Objects.requireNonNull(fragment);
        // Ignores which button was pressed and opens the fixed address through startActivity using a
        // VIEW intent.
        Uri uri = Uri.parse("http://www.google.com");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        fragment.startActivity(intent);
    }
}
