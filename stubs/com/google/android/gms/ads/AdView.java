// Stand-in for the Mobile Ads banner view: serves no ad; a load shows a grey "Ad" box and reports
// the load to its listener. Failure is reported only when a test calls listener.onAdFailedToLoad
// itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    public AdListener listener;
    public String adUnitId;
    public AdSize adSize;
    public ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // Shows the placeholder, then posts onAdLoaded on the main looper.
    public void loadAd(AdRequest request) {
        boolean sized = adSize != null && adSize.width > 0 && adSize.height > 0;
        showPlaceholder(this, sized ? adSize.width : -1, sized ? adSize.height : 50);
        responseInfo = new ResponseInfo(() -> AdView.class.getName());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    // The grey "Ad" box both banner stand-ins show, sized in dp (width -1 fills the view).
    public static void showPlaceholder(FrameLayout view, int widthDp, int heightDp) {
        view.removeAllViews();
        TextView box = new TextView(view.getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        float density = view.getResources().getDisplayMetrics().density;
        int w = widthDp < 0 ? LayoutParams.MATCH_PARENT : Math.round(widthDp * density);
        view.addView(box, new LayoutParams(w, Math.round(heightDp * density), Gravity.CENTER));
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
