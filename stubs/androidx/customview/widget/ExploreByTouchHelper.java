// Stand-in for androidx.customview.widget.ExploreByTouchHelper: an accessibility delegate whose
// node provider shows the host's virtual views to accessibility services, fills each from
// onPopulateNodeForVirtualView and passes their actions to onPerformActionForVirtualView.
package androidx.customview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ExploreByTouchHelper extends View.AccessibilityDelegate {
    public static final int INVALID_ID = Integer.MIN_VALUE;
    public static final int HOST_ID = AccessibilityNodeProvider.HOST_VIEW_ID;

    public final View host;
    public final AccessibilityManager manager;
    public final Provider provider = new Provider();
    public int focusedVirtualView = INVALID_ID;   // holds accessibility focus
    public int hoveredVirtualView = INVALID_ID;

    public ExploreByTouchHelper(View host) {
        this.host = host;
        manager = (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (host.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
            host.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    protected abstract int getVirtualViewAt(float x, float y);

    protected abstract void getVisibleVirtualViews(List<Integer> virtualViewIds);

    protected abstract boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments);

    protected abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return provider;
    }

    // Explore by touch: the virtual view under the pointer gets hover enter / exit events.
    public boolean dispatchHoverEvent(MotionEvent event) {
        if (!manager.isEnabled() || !manager.isTouchExplorationEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_MOVE:
                int id = getVirtualViewAt(event.getX(), event.getY());
                updateHovered(id);
                return id != INVALID_ID;
            case MotionEvent.ACTION_HOVER_EXIT:
                if (hoveredVirtualView == INVALID_ID) return false;
                updateHovered(INVALID_ID);
                return true;
        }
        return false;
    }

    // Keyboard focus among virtual views is not kept, so keys are left to the host.
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Empty here; the library moves keyboard focus onto a virtual view when the host gains focus.
     */
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    }

    public void invalidateVirtualView(int virtualViewId) {
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    public void updateHovered(int id) {
        int previous = hoveredVirtualView;
        if (previous == id) return;
        hoveredVirtualView = id;
        sendEvent(id, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        sendEvent(previous, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
    }

    public boolean sendEvent(int id, int type) {
        ViewParent parent = host.getParent();
        if (id == INVALID_ID || parent == null || !manager.isEnabled()) return false;
        AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(id);
        AccessibilityEvent event = new AccessibilityEvent(type);
        event.getText().add(node.getText());
        event.setContentDescription(node.getContentDescription());
        event.setClassName(node.getClassName());
        event.setPackageName(host.getContext().getPackageName());
        event.setSource(host, id);
        return parent.requestSendAccessibilityEvent(host, event);
    }

    public class Provider extends AccessibilityNodeProvider {
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int id) {
            if (id == HOST_ID) {
                AccessibilityNodeInfo info = new AccessibilityNodeInfo(host);
                host.onInitializeAccessibilityNodeInfo(info);
                ArrayList<Integer> ids = new ArrayList<>();
                getVisibleVirtualViews(ids);
                for (int child : ids) info.addChild(host, child);
                return info;
            }
            AccessibilityNodeInfo info = new AccessibilityNodeInfo(host, id);
            info.setEnabled(true);
            info.setFocusable(true);
            info.setClassName("android.view.View");
            info.setPackageName(host.getContext().getPackageName());
            info.setParent(host);
            // Nothing checks what the callback set; the library throws if the node is left with
            // neither text nor content description, or without bounds in parent.
            onPopulateNodeForVirtualView(id, new AccessibilityNodeInfoCompat(info));

            Rect bounds = new Rect();
            info.getBoundsInParent(bounds);
            Rect screen = new Rect(bounds);
            int[] loc = new int[2];
            host.getLocationOnScreen(loc);
            screen.offset(loc[0] - host.getScrollX(), loc[1] - host.getScrollY());
            info.setBoundsInScreen(screen);
            Rect visible = new Rect();
            info.setVisibleToUser(host.getLocalVisibleRect(visible) && visible.intersect(bounds));

            boolean focused = focusedVirtualView == id;
            info.setAccessibilityFocused(focused);
            // Only accessibility-focus actions are added; the library also adds focus or
            // clear-focus actions for keyboard focus.
            info.addAction(focused ? AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS
                    : AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
            return info;
        }

        @Override
        public boolean performAction(int id, int action, Bundle arguments) {
            if (id == HOST_ID) return host.performAccessibilityAction(action, arguments);
            switch (action) {
                case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                    // Only isEnabled is checked; the library also needs touch exploration to be
                    // on.
                    if (!manager.isEnabled() || focusedVirtualView == id) return false;
                    if (focusedVirtualView != INVALID_ID)
                        performAction(focusedVirtualView, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                    focusedVirtualView = id;
                    host.invalidate();
                    sendEvent(id, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    return true;
                case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                    if (focusedVirtualView != id) return false;
                    focusedVirtualView = INVALID_ID;
                    host.invalidate();
                    sendEvent(id, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                    return true;
                // ACTION_FOCUS and ACTION_CLEAR_FOCUS also reach the callback here; the library
                // handles them itself as keyboard focus.
                default:
                    return onPerformActionForVirtualView(id, action, arguments);
            }
        }
    }
}
