// Stand-in for the Play Core review request: completes the result source with a ReviewInfo, or
// fails the error source when it cannot be made.
package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewFlowRequest implements Runnable {
    public final ReviewService service;
    public final TaskCompletionSource<?> errorSource;
    public final TaskCompletionSource<ReviewInfo> resultSource;

    public ReviewFlowRequest(ReviewService service, TaskCompletionSource<?> errorSource,
            TaskCompletionSource<ReviewInfo> resultSource) {
        this.service = service;
        this.errorSource = errorSource;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent().setPackage(service.packageName);
            resultSource.setResult(new ReviewInfo(PendingIntent.getActivity(service.context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE)));
        } catch (RuntimeException e) {
            errorSource.setException(e);
        }
    }
}
