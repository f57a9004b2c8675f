// Stand-in for androidx.preference.EditTextPreference: a click opens a text field holding the
// stored string; OK stores the text.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class EditTextPreference extends Preference {
    // Set-up of the dialog's EditText (OnBindEditTextListener).
    public interface a_2 {
        void a(EditText editText);
    }

    public a_2 c0;

    public EditTextPreference(Context context) {
        super(context);
    }

    @Override
    public void onClick() {
        EditText edit = new EditText(j);
        edit.setText(prefs().getString(key, ""));
        if (c0 != null) {
            c0.a(edit);
        }
        new AlertDialog.Builder(j)
                .setTitle(title)
                .setView(edit)
                .setPositiveButton(android.R.string.ok, (d, w) -> store(edit.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
