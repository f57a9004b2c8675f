/*
 * Takes a snapshot of a unified native ad's assets into plain public fields. Each text asset comes
 * from its own remote call on the ad implementation, and a failure logs the error and leaves that
 * field null. Images and the icon are copied from fields of the implementation without a remote
 * call. The constructor also sets both override flags, which the native event forwarder reads to
 * decide whether clicks and impressions are relayed. It links the ad's video controller to the
 * remote one when one is available.
 */
package ads.mediation.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import java.util.List;

public final class NativeAdData {
    /**
     * The bundle starts empty, and the constructor never adds anything to it.
     */
    public Bundle extras = new Bundle();
    public String title;
    public List<NativeAd.Image> imageList;
    public String bodyText;
    public NativeAd.Image iconImage;
    public String actionText;
    public String storeName;
    public Double starRating;
    public String priceText;
    public String advertiserName;
    public Object mediaObject;
    public VideoController videoController;
    /**
     * Both override flags are set to true by the constructor, so the forwarder's gates open for
     * any instance built from an ad.
     */
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;

    /**
     * ad must be a UnifiedNativeAdImpl or the cast throws ClassCastException. Each remote read that throws
     * RemoteException is logged and leaves its field null, so callers must treat every text field
     * as nullable.
     */
    public NativeAdData(UnifiedNativeAd ad) {
        // After this cast, every asset read goes through nativeAd.remoteAd, apart from images,
        // icon and videoController.
        UnifiedNativeAdImpl nativeAd = (UnifiedNativeAdImpl) ad;

        String title;
        try {
            title = nativeAd.remoteAd.getHeadline();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            title = null;
        }
        this.title = title;
        // The images are read straight from a field, so a RemoteException cannot null them and
        // they are not logged on failure.
        this.imageList = nativeAd.images;

        String bodyText;
        try {
            bodyText = nativeAd.remoteAd.getBody();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            bodyText = null;
        }
        this.bodyText = bodyText;
        this.iconImage = nativeAd.icon;

        String actionText;
        try {
            actionText = nativeAd.remoteAd.getCallToAction();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            actionText = null;
        }
        this.actionText = actionText;

        String storeName;
        try {
            storeName = nativeAd.remoteAd.getStore();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            storeName = null;
        }
        this.storeName = storeName;

        Double starRating;
        try {
            // Examples: a rating of 4.5 is stored as 4.5, and a rating of 0.0 is kept as 0.0. Only
            // exactly -1.0 or a RemoteException gives null.
            double rating = nativeAd.remoteAd.getStarRating();
            // -1 stands for "no rating".
            if (rating != -1.0D) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            AdsLog.error("", e);
            starRating = null;
        }
        this.starRating = starRating;

        String priceText;
        try {
            priceText = nativeAd.remoteAd.getPrice();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            priceText = null;
        }
        this.priceText = priceText;

        String advertiserName;
        try {
            advertiserName = nativeAd.remoteAd.getAdvertiser();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            advertiserName = null;
        }
        this.advertiserName = advertiserName;

        // The media object stays null when the wrapper is null or the remote call throws.
        // Otherwise it holds the unwrapped object.
        Object mediaObject = null;
        try {
            IObjectWrapper wrapper = nativeAd.remoteAd.getMedia();
            if (wrapper != null) {
                mediaObject = ObjectWrapper.unwrap(wrapper);
            }
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
        this.mediaObject = mediaObject;

        this.overrideImpressionRecording = true;
        this.overrideClickHandling = true;

        // videoController is always nativeAd.videoController, whether this block skipped its update, ran it, or
        // threw.
        try {
            // getVideoController is called twice here, and the second result is the one installed.
            // Each call can throw on its own.
            if (nativeAd.remoteAd.getVideoController() != null) {
                nativeAd.videoController.setRemoteController(nativeAd.remoteAd.getVideoController());
            }
        } catch (RemoteException e) {
            AdsLog.error("Exception occurred while getting video controller", e);
        }
        // This is read after the try block, so the field is set even when linking the controller
        // failed.
        this.videoController = nativeAd.videoController;
    }
}
