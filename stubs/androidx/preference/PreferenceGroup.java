// Stand-in for androidx.preference.PreferenceGroup: a list of preferences.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public Preference findPreference(CharSequence key) {
        for (Preference p : children) {
            if (key.equals(p.key)) {
                return p;
            }
        }
        return null;
    }

    // Detached from the list showing it.
    public void onDetached() {
        for (Preference p : children) {
            p.list = null;
        }
    }
}
