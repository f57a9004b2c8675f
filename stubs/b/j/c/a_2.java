// Stand-in for ContextCompat under its shrunk name b.j.c.a_2: b() is getColor.
package b.j.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    public static int b(Context context, int id) {
        return getColor(context, id);
    }
}
