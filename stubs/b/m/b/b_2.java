// Stand-in for androidx.fragment.app.DialogFragment (shrunk b.m.b.b_2): shows the fragment's view
// in a Dialog; dismissing the dialog removes the fragment.
package b.m.b;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class b_2 extends Fragment {
    public static final int STYLE_NORMAL = 0;
    public boolean o0, p0;
    public int theme;
    public Dialog dialog;

    public Dialog F0(Bundle savedInstanceState) {
        return new Dialog(r0(), theme);
    }

    public void H0(int style, int theme) {
        this.theme = theme;
    }

    public void setStyle(int style, int theme) {
        H0(style, theme);
    }

    public void J0(a_2 transaction, String tag) {
        o0 = false;
        p0 = true;
        transaction.e(0, this, tag, 1);
        transaction.d();
    }

    public void E0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (o0) {
            return;
        }
        o0 = true;
        p0 = false;
        if (A != null) {
            A.remove(this);
        }
    }

    // The dialog is made first, the view (R, l0) in its context, then set as content and shown.
    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        dialog = F0(saved);
        super.createView(LayoutInflater.from(dialog.getContext()), null);
        if (O != null) {
            dialog.setContentView(O);
        }
        dialog.setOnDismissListener(d -> E0(true, true));
        dialog.show();
    }

    @Override
    public void destroyView() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        super.destroyView();
    }
}
