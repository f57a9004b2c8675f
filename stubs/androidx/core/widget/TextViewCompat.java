// Stand-in for androidx.core.widget.TextViewCompat: the framework TextView setters.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class TextViewCompat {
    public static void setCompoundDrawableTintList(TextView view, ColorStateList tint) {
        view.setCompoundDrawableTintList(tint);
    }

    public static void setTextAppearance(TextView view, int resId) {
        view.setTextAppearance(resId);
    }
}
