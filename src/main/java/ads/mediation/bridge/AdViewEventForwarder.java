/*
 * Relays ad events from the SDK to the remote listener held by the MediationListenerBridge that
 * listener must be. Close and open events are always relayed. Click and impression events are
 * relayed only when the bridge has a unifiedNativeAdMapper, or else when its NativeAdData has
 * opted into overriding click handling or impression recording. Load failures go to the bridge's
 * own onAdFailedToLoad along with the adapter, and onAdLoaded does nothing. Every direct relay
 * first calls AdsLog.checkMainThread, and a RemoteException from the remote listener is logged
 * rather than rethrown.
 */
package ads.mediation.bridge;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.MediationListenerBridge;

/**
 * Forwards native ad events of the adapter to the mediation listener.
 */
public final class AdViewEventForwarder extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener,
        NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener, NativeCustomTemplateAd.OnCustomClickListener {
    /**
     * listener must be a MediationListenerBridge. Each callback casts it.
     */
    public final AbstractAdViewAdapter adapter;
    /**
     * The bridge behind this listener supplies nativeAdData, unifiedNativeAdMapper and
     * remoteListener, which gate the events and receive them.
     */
    public final MediationNativeListener listener;

    public AdViewEventForwarder(AbstractAdViewAdapter adapter, MediationNativeListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        // The cast comes before the thread check, so a listener of the wrong type fails with
        // ClassCastException before anything is logged.
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        NativeAdData adData = bridge.nativeAdData;
        // When bridge.unifiedNativeAdMapper is non-null the click is forwarded without consulting
        // NativeAdData.
        // Otherwise ad data must be present and allow click handling.
        if (bridge.unifiedNativeAdMapper == null) {
            // With neither the mapper nor ad data present, the click is dropped after logging.
            if (adData == null) {
                // The exception passed is null, so the warning uses the remote-call message even
                // though no remote call was attempted.
                RemoteException noError = null;
                AdsLog.warning("#007 Could not call remote method.", noError);
                return;
            }
            // Example: the mapper is null and adData is present with overrideClickHandling false,
            // so only the debug line is logged and remoteListener is never called. NativeAdData's
            // constructor sets this flag to true.
            if (!adData.overrideClickHandling) {
                AdsLog.debug("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                return;
            }
        }
        AdsLog.debug("Adapter called onAdClicked.");
        // A RemoteException is logged and swallowed, so the SDK callback always returns normally.
        try {
            bridge.remoteListener.onAdClicked();
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }

    // Ad closed.
    @Override
    public final void onAdClosed() {
        // Unlike clicks and impressions, a close is relayed whatever the mapper or ad data hold.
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

    // Ad impression.
    @Override
    public final void onAdImpression() {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        NativeAdData adData = bridge.nativeAdData;
        // This is the same gate as in onAdClicked, but it is keyed on overrideImpressionRecording
        // instead of overrideClickHandling.
        if (bridge.unifiedNativeAdMapper == null) {
            if (adData == null) {
                RemoteException noError = null;
                AdsLog.warning("#007 Could not call remote method.", noError);
                return;
            }
            if (!adData.overrideImpressionRecording) {
                AdsLog.debug("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                return;
            }
        }
        AdsLog.debug("Adapter called onAdImpression.");
        try {
            // This is reached either when a mapper exists or when the ad data allows impression
            // recording.
            bridge.remoteListener.onAdImpression();
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }

    // Ad loaded.
    @Override
    public final void onAdLoaded() {
    }

    // Ad opened.
    @Override
    public final void onAdOpened() {
        // Opens are relayed without any gate, as closes are.
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        AdsLog.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.debug("Adapter called onAdOpened.");
        try {
            bridge.remoteListener.onAdOpened();
        } catch (RemoteException e) {
            AdsLog.warning("#007 Could not call remote method.", e);
        }
    }
}
