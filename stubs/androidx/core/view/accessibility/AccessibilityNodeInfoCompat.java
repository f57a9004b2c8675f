// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat: wraps a framework node.
package androidx.core.view.accessibility;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoCompat {
    public static final int ACTION_CLICK = AccessibilityNodeInfo.ACTION_CLICK;

    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void setBoundsInParent(Rect bounds) {
        info.setBoundsInParent(bounds);
    }

    public void setText(CharSequence text) {
        info.setText(text);
    }

    public void setCanOpenPopup(boolean opensPopup) {
        info.setCanOpenPopup(opensPopup);
    }

    public void setHintText(CharSequence text) {
        info.setHintText(text);
    }
}
