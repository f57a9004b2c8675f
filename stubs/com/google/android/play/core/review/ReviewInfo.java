// Stand-in for Play Core's ReviewInfo: the intent that shows the review screen.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent intent;

    public ReviewInfo(PendingIntent intent) {
        this.intent = intent;
    }

    public PendingIntent getPendingIntent() {
        return intent;
    }
}
