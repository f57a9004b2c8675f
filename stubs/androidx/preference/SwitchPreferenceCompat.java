// Stand-in for androidx.preference.SwitchPreferenceCompat: a boolean shown as a switch, toggled
// on click.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference {
    public SwitchPreferenceCompat(Context context) {
        super(context);
    }

    @Override
    public void store(String value) {
        prefs().edit().putBoolean(key, Boolean.parseBoolean(value)).apply();
    }

    @Override
    public void onClick() {
        store(Boolean.toString(!prefs().getBoolean(key, false)));
        if (list != null) {
            list.notifyDataSetChanged();
        }
    }

    @Override
    public View view(Context ctx) {
        LinearLayout row = new LinearLayout(ctx);
        row.addView(super.view(ctx), new LinearLayout.LayoutParams(0, -2, 1));
        Switch s = new Switch(ctx);
        s.setChecked(prefs().getBoolean(key, false));
        s.setClickable(false);
        s.setFocusable(false);
        row.addView(s);
        return row;
    }
}
