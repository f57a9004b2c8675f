// Stand-in for androidx.appcompat.app.AlertDialog: holds the framework AlertDialog built from the
// params (so Robolectric's ShadowAlertDialog reads it) and shows / dismisses it.
package androidx.appcompat.app;

import android.content.Context;

/**
 * Unlike the library class, which is itself a Dialog, this stub only wraps a framework AlertDialog
 * and forwards show and dismiss to it.
 */
public class AlertDialog {
    public final android.app.AlertDialog dialog;

    public AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // Params in P, built on the framework AlertDialog.Builder with the given theme.
    public static class Builder {
        public final AlertController.AlertParams P;
        public final int theme;

        public Builder(Context context, int themeResId) {
            P = new AlertController.AlertParams(context);
            theme = themeResId;
        }

        public AlertDialog create() {
            android.app.AlertDialog.Builder fb = new android.app.AlertDialog.Builder(P.mContext, theme);
            if (P.mIconId != 0) fb.setIcon(P.mIconId);
            if (P.mTitle != null) fb.setTitle(P.mTitle);
            if (P.mMessage != null) fb.setMessage(P.mMessage);
            if (P.mPositiveButtonText != null) fb.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
            if (P.mNegativeButtonText != null) fb.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
            if (P.mItems != null) fb.setItems(P.mItems, P.mOnClickListener);
            if (P.mView != null) fb.setView(P.mView);
            return new AlertDialog(fb.create());
        }

        public AlertDialog show() {
            AlertDialog d = create();
            d.show();
            return d;
        }
    }
}
