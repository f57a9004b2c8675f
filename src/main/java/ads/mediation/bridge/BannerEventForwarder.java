/*
 * Relays banner ad events from the SDK to the remote listener of the MediationListenerBridge
 * passed in as listener. Unlike the native forwarder, nothing is gated: load, open, close, click
 * and app events are each relayed after a call to AdsLog.checkMainThread. Load failures go to the
 * bridge's onAdFailedToLoad together with the adapter. A RemoteException from any relay is logged
 * and swallowed.
 */
package ads.mediation.bridge;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.internal.ads.AdClickListener;
import com.google.android.gms.internal.ads.MediationListenerBridge;

/**
 * Forwards ad view events of the adapter to the mediation listener.
 */
public final class BannerEventForwarder extends AdListener implements AppEventListener, AdClickListener {
    /**
     * Every event callback casts listener to MediationListenerBridge, so the listener passed in must be one or each
     * event throws ClassCastException.
     */
    public final AbstractAdViewAdapter adapter;
    /**
     * This listener is only reached through the bridge's remoteListener and onAdFailedToLoad.
     */
    public final MediationBannerListener listener;

    /**
     * The adapter is kept only so that load failures can be reported against it.
     */
    public BannerEventForwarder(AbstractAdViewAdapter adapter, MediationBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    // Ad closed.
    @Override
    public final void onAdClosed() {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.debug("Adapter called onAdClosed.");
        try {
            bridge.remoteListener.onAdClosed();
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }

    // Ad failed to load.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        ((MediationListenerBridge) this.listener).onAdFailedToLoad(this.adapter, error);
    }

    // Ad loaded.
    @Override
    public final void onAdLoaded() {
        // Banner loads are relayed here, whereas the native forwarder's onAdLoaded is empty.
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.debug("Adapter called onAdLoaded.");
        try {
            bridge.remoteListener.onAdLoaded();
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }

    // Ad opened.
    @Override
    public final void onAdOpened() {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.debug("Adapter called onAdOpened.");
        try {
            bridge.remoteListener.onAdOpened();
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdClicked() {
        // Clicks are relayed without checking for ad data or an override flag, unlike native
        // clicks.
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.debug("Adapter called onAdClicked.");
        try {
            bridge.remoteListener.onAdClicked();
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }

    // App event with name and info.
    @Override
    public final void onAppEvent(String name, String info) {
        // The name and info are passed through unchanged, without any null check.
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.debug("Adapter called onAppEvent.");
        try {
            bridge.remoteListener.onAppEvent(name, info);
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }
}
