// Stand-in for MoPub's banner view: serves no ad; a load shows a grey "Ad" box and posts
// onBannerLoaded. Failure is reported only when a test calls listener.onBannerFailed(...) itself.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public class MoPubView extends FrameLayout {
    public enum MoPubAdSize {
        HEIGHT_250(250),
        HEIGHT_280(280);

        public final int height;

        MoPubAdSize(int height) {
            this.height = height;
        }
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubAdSize adSize;
    public String adUnitId;
    public BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MoPubAdSize size) {
        adSize = size;
        AdView.showPlaceholder(this, -1, size.height);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        });
    }

    // Drops the listener (so a pending load reports nothing) and the placeholder.
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
