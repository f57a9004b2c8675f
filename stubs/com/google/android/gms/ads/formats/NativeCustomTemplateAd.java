// Stand-in for the Mobile Ads custom template native ad: only its two listener types.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    interface OnCustomClickListener {
    }

    interface OnCustomTemplateAdLoadedListener {
    }
}
