// Stand-in for androidx.preference.PreferenceManager: the work is in b.u.j.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return b.u.j.a(context);
    }
}
