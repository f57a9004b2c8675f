// Stand-in for androidx.fragment.app.DialogFragment: shows the fragment's view in a Dialog;
// dismissing the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public boolean mDismissed, mShownByMe;
    public int theme;
    public Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), theme);
    }

    /**
     * The style is ignored, so STYLE_NO_TITLE leaves the title in place; the library keeps the
     * style and requests no title on the dialog.
     */
    public void setStyle(int style, int theme) {
        this.theme = theme;
    }

    public void show(FragmentTransaction transaction, String tag) {
        mDismissed = false;
        mShownByMe = true;
        transaction.add(0, this, tag);
        transaction.commit();
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        mShownByMe = false;
        if (mFragmentManager != null) {
            mFragmentManager.remove(this);
        }
    }

    // The dialog is made first, the view (onCreateView, onViewCreated) in its context, then set as
    // content and shown.
    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        dialog = onCreateDialog(saved);
        super.createView(LayoutInflater.from(dialog.getContext()), null);
        if (mView != null) {
            dialog.setContentView(mView);
        }
        dialog.setOnDismissListener(d -> dismissInternal(true, true));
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
