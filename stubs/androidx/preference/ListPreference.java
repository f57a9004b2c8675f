// Stand-in for androidx.preference.ListPreference: a click opens a single-choice list of the
// entries; picking one stores its value.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;

import java.util.Arrays;

public class ListPreference extends Preference {
    public CharSequence[] entries, entryValues;

    public ListPreference(Context context) {
        super(context);
    }

    @Override
    public void init(TypedArray a) {
        entries = a.getTextArray(0);
        entryValues = a.getTextArray(5);
        super.init(a);
    }

    @Override
    public void onClick() {
        int checked = Arrays.asList(entryValues).indexOf(prefs().getString(key, null));
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setSingleChoiceItems(entries, checked, (d, which) -> {
                    store(entryValues[which].toString());
                    d.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
