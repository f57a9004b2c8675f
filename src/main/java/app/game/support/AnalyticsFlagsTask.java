/*
 * Logs two analytics events with no parameters. Each event name carries a flag's value, so every
 * value shows up as its own event name.
 */
package app.game.support;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsFlagsTask implements Runnable {
    public final FirebaseAnalytics analytics;
    public final boolean tabletMode;
    public final boolean accessibilityMode;

    public AnalyticsFlagsTask(FirebaseAnalytics analytics,
                       boolean tabletMode,
                       boolean accessibilityMode) {
        this.analytics = analytics;
        this.tabletMode = tabletMode;
        this.accessibilityMode = accessibilityMode;
    }

    @Override
    public final void run() {
        FirebaseAnalytics analytics = this.analytics;
        // String concatenation gives names such as tablet_true and accessibility_false.
        String key = "tablet_" + tabletMode;
        analytics.logEvent(key, null);
        analytics = this.analytics;
        key = "accessibility_" + accessibilityMode;
        analytics.logEvent(key, null);
    }
}
