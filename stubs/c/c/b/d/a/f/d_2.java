// Stand-in for the Play Core review request: completes the result source with a ReviewInfo, or
// fails the error source when it cannot be made.
package c.c.b.d.a.f;

import android.app.PendingIntent;
import android.content.Intent;

import c.c.b.d.a.h.n;

import com.google.android.play.core.review.ReviewInfo;

public final class d_2 implements Runnable {
    public final f service;
    public final n<?> errorSource;
    public final n<ReviewInfo> resultSource;

    public d_2(f service, n<?> errorSource, n<ReviewInfo> resultSource) {
        this.service = service;
        this.errorSource = errorSource;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent().setPackage(service.c_4);
            resultSource.a(new ReviewInfo(PendingIntent.getActivity(service.context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE)));
        } catch (RuntimeException e) {
            errorSource.b(e);
        }
    }
}
