// Stand-in for the Mobile Ads MediationNativeListener: only the load failure.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;

public interface MediationNativeListener {
    void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error);
}
