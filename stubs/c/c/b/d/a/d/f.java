// Stand-in for the Play Core logger: b(priority, format, args) writes a formatted log line.
package c.c.b.d.a.d;

import android.util.Log;

import java.util.Locale;

public final class f {
    public final String tag;

    public f(String tag) {
        this.tag = tag;
    }

    public void b(int priority, String format, Object... args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }
}
