// Stand-in for the Mobile Ads start-up call: no network; reports its single adapter as ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports one fixed adapter at once; the real call reports after starting adapters.
        AdapterStatus status = new AdapterStatus("Ready (stand-in, serves no ads)", 0);
        listener.onInitializationComplete(new InitializationStatus(Collections.singletonMap(MobileAds.class.getName(), status)));
    }
}
