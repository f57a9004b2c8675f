// Stand-in for androidx.appcompat.app.AlertDialog: holds the framework AlertDialog built from the
// params (so Robolectric's ShadowAlertDialog reads it) and shows / dismisses it.
package androidx.appcompat.app;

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
}
