// Stand-in for the mediation listener bridge: forwards adapter events to the remote listener;
// nativeAdData of a loaded native ad, unifiedNativeAdMapper the unified native ad mapper.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import ads.mediation.bridge.NativeAdData;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationNativeListener;

public final class MediationListenerBridge implements MediationBannerListener, MediationNativeListener {
    public final RemoteAdListener remoteListener;
    public NativeAdData nativeAdData;
    public Object unifiedNativeAdMapper;

    public MediationListenerBridge(RemoteAdListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    // A banner or native ad failed to load.
    @Override
    public void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error) {
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.debug("Adapter called onAdFailedToLoad with error. ErrorCode: " + error.getCode() + ". ErrorMessage: " + error.getMessage());
        try {
            remoteListener.onAdFailedToLoad(error.getCode());
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }
}
