// Stand-in for MaterialAlertDialogBuilder under its shrunk name c.c.b.c.n.b_2.
package c.c.b.c.n;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends b.b.c.i.a_2 {
    public b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void l(int titleRes) {
        a.e = a.a.getText(titleRes);
    }

    public void i(int messageRes) {
        a.g = a.a.getText(messageRes);
    }

    public void k(int textRes, DialogInterface.OnClickListener listener) {
        a.h = a.a.getText(textRes);
        a.i = listener;
    }

    public void j(int textRes, DialogInterface.OnClickListener listener) {
        a.j = a.a.getText(textRes);
        a.k = listener;
    }
}
