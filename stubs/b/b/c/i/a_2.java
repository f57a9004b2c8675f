// Stand-in for androidx.appcompat.app.AlertDialog.Builder (shrunk b.b.c.i.a_2): params in `a`,
// built on the framework AlertDialog.Builder with the given theme.
package b.b.c.i;

import android.content.Context;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

public class a_2 {
    public final AlertController.b_2 a;
    public final int b;               // dialog theme

    public a_2(Context context, int themeResId) {
        a = new AlertController.b_2(context);
        b = themeResId;
    }

    // create
    public AlertDialog a() {
        android.app.AlertDialog.Builder fb = new android.app.AlertDialog.Builder(a.a, b);
        if (a.c != 0) fb.setIcon(a.c);
        if (a.e != null) fb.setTitle(a.e);
        if (a.g != null) fb.setMessage(a.g);
        if (a.h != null) fb.setPositiveButton(a.h, a.i);
        if (a.j != null) fb.setNegativeButton(a.j, a.k);
        if (a.q != null) fb.setItems(a.q, a.s);
        if (a.t != null) fb.setView(a.t);
        return new AlertDialog(fb.create());
    }

    // show
    public AlertDialog h() {
        AlertDialog d = a();
        d.show();
        return d;
    }
}
