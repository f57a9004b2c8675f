// Stand-in for Play Core's review wrapper activity: shows nothing, finishes at once and on
// finishing sends a result to the "result_receiver" extra, which ends the review flow.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra("result_receiver");
        finish();
    }

    @Override
    public void finish() {
        if (receiver != null) {
            receiver.send(RESULT_OK, new Bundle());
            receiver = null;
        }
        super.finish();
    }
}
