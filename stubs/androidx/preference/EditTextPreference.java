// Stand-in for androidx.preference.EditTextPreference: a click opens a text field holding the
// stored string; OK stores the text.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class EditTextPreference extends Preference {
    // Set-up of the dialog's EditText.
    public interface OnBindEditTextListener {
        void onBindEditText(EditText editText);
    }

    public OnBindEditTextListener mOnBindEditTextListener;

    public EditTextPreference(Context context) {
        super(context);
    }

    public void setOnBindEditTextListener(OnBindEditTextListener listener) {
        mOnBindEditTextListener = listener;
    }

    @Override
    public void onClick() {
        EditText edit = new EditText(mContext);
        edit.setText(prefs().getString(key, ""));
        if (mOnBindEditTextListener != null) {
            mOnBindEditTextListener.onBindEditText(edit);
        }
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setView(edit)
                .setPositiveButton(android.R.string.ok, (d, w) -> store(edit.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
