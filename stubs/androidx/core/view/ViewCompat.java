// Stand-in for androidx.core.view.ViewCompat: the one call the app makes.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }
}
