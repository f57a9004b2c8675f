// Stand-in for the Mobile Ads UnifiedNativeAd base and its loaded-listener type.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
    }
}
