// Stand-in for the Mobile Ads MediationBannerListener: only the load failure.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;

public interface MediationBannerListener {
    void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error);
}
