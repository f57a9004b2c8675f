// Stand-in for ShareCompat.IntentBuilder under its shrunk name b.j.b.l: builds an ACTION_SEND
// intent and starts it through a chooser.
package b.j.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class l {
    public final Context a;
    public final Intent b = new Intent(Intent.ACTION_SEND);
    public CharSequence c;            // chooser title
    public ArrayList<String> d;       // to-addresses

    public l(Context context, ComponentName launchingActivity) {
        a = context;
    }

    public void c(String subject) {
        b.putExtra(Intent.EXTRA_SUBJECT, subject);
    }

    public void d(CharSequence text) {
        b.putExtra(Intent.EXTRA_TEXT, text);
    }

    // The intent, with the to-addresses added to any EXTRA_EMAIL already there.
    public Intent b() {
        if (d != null) {
            ArrayList<String> all = new ArrayList<>();
            String[] old = b.getStringArrayExtra(Intent.EXTRA_EMAIL);
            if (old != null) all.addAll(Arrays.asList(old));
            all.addAll(d);
            b.putExtra(Intent.EXTRA_EMAIL, all.toArray(new String[0]));
            d = null;
        }
        return b;
    }

    public void e() {
        a.startActivity(Intent.createChooser(b(), c));
    }
}
