// Stand-in for androidx.appcompat.app.AlertController: only its dialog params (AlertParams, shrunk b_2).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class b_2 {
        public final Context a;
        public int c;                 // icon res id (0 = none)
        public CharSequence e;        // title
        public CharSequence g;        // message
        public CharSequence h;        // positive button text
        public DialogInterface.OnClickListener i;
        public CharSequence j;        // negative button text
        public DialogInterface.OnClickListener k;
        public CharSequence[] q;      // list items
        public DialogInterface.OnClickListener s;
        public View t;                // custom view

        public b_2(Context context) {
            a = context;
        }
    }
}
