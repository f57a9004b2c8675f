// Stand-in for the Mobile Ads banner view: serves no ad; a load shows a grey "Ad" box and reports
// the load to its listener. Failure is reported only when a test calls listener.c(...) itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.c.b.b.a.c_2;
import c.c.b.b.a.e_2;
import c.c.b.b.a.f;
import c.c.b.b.a.o;
import c.c.b.b.e.a.wl;

public class AdView extends FrameLayout {
    public c_2 listener;
    public String adUnitId;
    public f adSize;
    public o responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    // loadAd: shows the placeholder, then posts onAdLoaded (f()) on the main looper.
    public void a(e_2 request) {
        boolean sized = adSize != null && adSize.width > 0 && adSize.height > 0;
        showPlaceholder(this, sized ? adSize.width : -1, sized ? adSize.height : 50);
        responseInfo = new o(() -> AdView.class.getName());
        wl.a.post(() -> {
            if (listener != null) {
                listener.f();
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

    public o getResponseInfo() {
        return responseInfo;
    }
}
