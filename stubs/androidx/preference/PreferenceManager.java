// Stand-in for androidx.preference.PreferenceManager: the default preferences file and the
// inflater of a PreferenceScreen from res/xml.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

public class PreferenceManager {
    // Sorted by id, as obtainStyledAttributes needs.
    public static final int[] ATTRS = {android.R.attr.entries, android.R.attr.title, android.R.attr.key,
            android.R.attr.summary, android.R.attr.defaultValue, android.R.attr.entryValues};
    public final Context context;
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences getSharedPreferences() {
        return getDefaultSharedPreferences(context);
    }

    // Reads a flat screen: the root element and the preferences inside it, by class name.
    public PreferenceScreen inflateFromResource(Context ctx, int xmlResId, PreferenceScreen root) {
        try (XmlResourceParser parser = ctx.getResources().getXml(xmlResId)) {
            int event;
            while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                Preference p = (Preference) Class.forName(parser.getName())
                        .getConstructor(Context.class).newInstance(ctx);
                TypedArray a = ctx.obtainStyledAttributes(parser, ATTRS);
                p.init(a);
                a.recycle();
                if (root == null) {
                    root = (PreferenceScreen) p;
                } else {
                    root.children.add(p);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot inflate preferences", e);
        }
        return root;
    }
}
