// Stand-in for the Mobile Ads ad-click listener.
package com.google.android.gms.internal.ads;

public interface AdClickListener {
    void onAdClicked();
}
