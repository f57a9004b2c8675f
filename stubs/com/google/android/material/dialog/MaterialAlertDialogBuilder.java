// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (work in c.c.b.c.n.b_2).
package com.google.android.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends c.c.b.c.n.b_2 {
    public MaterialAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setView(View view) {
        a.t = view;
    }

    public void setTitle(CharSequence title) {
        a.e = title;
    }

    public void setIcon(int iconRes) {
        a.c = iconRes;
    }

    public AlertDialog create() {
        return a();
    }
}
