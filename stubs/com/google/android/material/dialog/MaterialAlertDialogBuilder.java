// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder: an AlertDialog.Builder.
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * These setters return nothing, unlike the real builder's, which return it for chaining.
     */
    public void setView(View view) {
        P.mView = view;
    }

    public void setTitle(CharSequence title) {
        P.mTitle = title;
    }

    public void setTitle(int titleRes) {
        P.mTitle = P.mContext.getText(titleRes);
    }

    public void setMessage(int messageRes) {
        P.mMessage = P.mContext.getText(messageRes);
    }

    public void setIcon(int iconRes) {
        P.mIconId = iconRes;
    }

    public void setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        P.mPositiveButtonText = P.mContext.getText(textRes);
        P.mPositiveButtonListener = listener;
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        P.mNegativeButtonText = P.mContext.getText(textRes);
        P.mNegativeButtonListener = listener;
    }
}
