// Stand-in for Play Core's review-flow ResultReceiver: completes its source when the wrapper
// activity sends its result.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.c.b.d.a.h.n;

public final class b_2 extends ResultReceiver {
    public final n<Void> source;

    public b_2(Handler handler, n<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.a(null);
    }
}
