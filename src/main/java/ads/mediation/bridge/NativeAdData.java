package ads.mediation.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import c.c.b.b.a.p;
import c.c.b.b.e.a.z6;

import java.util.List;

/**
 * Snapshot of a native ad taken in the constructor. Every field is public and may be changed after
 * construction.
 */
public final class NativeAdData {
    public Bundle extras = new Bundle();
    public String title;
    public List<c.c.b.b.a.s.b_2> imageList;
    public String bodyText;
    public c.c.b.b.a.s.b_2 iconImage;
    public String actionText;
    public String storeName;
    public Double starRating;
    public String priceText;
    public String advertiserName;
    public Object mediaObject;
    public p videoController;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;

    /**
     * ad must be a z6 or the cast throws ClassCastException. Each remote read that throws
     * RemoteException is logged and leaves its field null, so callers must treat every text field
     * as nullable.
     */
    public NativeAdData(c.c.b.b.a.s.e_2 ad) {
        z6 nativeAd = (z6) ad;

        String title;
        try {
            title = nativeAd.a.b();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
            title = null;
        }
        this.title = title;
        this.imageList = nativeAd.b;

        String bodyText;
        try {
            bodyText = nativeAd.a.f();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
            bodyText = null;
        }
        this.bodyText = bodyText;
        this.iconImage = nativeAd.c_4;

        String actionText;
        try {
            actionText = nativeAd.a.i();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
            actionText = null;
        }
        this.actionText = actionText;

        String storeName;
        try {
            storeName = nativeAd.a.h();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
            storeName = null;
        }
        this.storeName = storeName;

        // Null covers both a rating of -1 and a failed read, and callers cannot tell these apart.
        Double starRating;
        try {
            double rating = nativeAd.a.j();
            // -1 stands for "no rating".
            if (rating != -1.0D) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
            starRating = null;
        }
        this.starRating = starRating;

        String priceText;
        try {
            priceText = nativeAd.a.k();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
            priceText = null;
        }
        this.priceText = priceText;

        String advertiserName;
        try {
            advertiserName = nativeAd.a.m();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
            advertiserName = null;
        }
        this.advertiserName = advertiserName;

        // Stays null when the wrapper is null or the read throws.
        Object mediaObject = null;
        try {
            c.c.b.b.c.a_2 wrapper = nativeAd.a.x();
            if (wrapper != null) {
                mediaObject = c.c.b.b.c.b_2.H0(wrapper);
            }
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("", e);
        }
        this.mediaObject = mediaObject;

        // Both flags are always true after construction. AdViewEventForwarder reads them before
        // forwarding clicks and impressions.
        this.overrideImpressionRecording = true;
        this.overrideClickHandling = true;

        // videoController is always nativeAd.d, whether this block skipped its update, ran it, or
        // threw.
        try {
            if (nativeAd.a.p() != null) {
                nativeAd.d.b(nativeAd.a.p());
            }
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.A3("Exception occurred while getting video controller", e);
        }
        this.videoController = nativeAd.d;
    }
}
