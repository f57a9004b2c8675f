// Stand-in for androidx.preference.Preference: key, title and summary, shown as a row of the
// settings list; subclasses edit their value on click.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    public final Context mContext;
    public String key;
    public CharSequence title, summary;
    public BaseAdapter list;

    public Preference(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (list != null) {
            list.notifyDataSetChanged();
        }
    }

    public SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    // Reads the attributes (indices of PreferenceManager.ATTRS) and stores the default when the key has none.
    public void init(TypedArray a) {
        title = a.getText(1);
        key = a.getString(2);
        summary = a.getText(3);
        String def = a.getString(4);
        if (key != null && def != null && !prefs().contains(key)) {
            store(def);
        }
    }

    public void store(String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void onClick() {
    }

    public View view(Context ctx) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView t = new TextView(ctx);
        t.setTextSize(18);
        t.setText(title);
        row.addView(t);
        if (summary != null) {
            TextView s = new TextView(ctx);
            s.setText(summary);
            row.addView(s);
        }
        return row;
    }
}
