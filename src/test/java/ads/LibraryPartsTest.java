/*
 * Robolectric tests for the ad mediation bridge, the native ad snapshot, the transport redirect
 * helper and one error code's text. A shared fake RemoteAdListener records each forwarded event as
 * a string in calls, or throws RemoteException when fail is set. Each test can therefore check
 * both what reaches the remote side and what gets logged under "Ads" when the remote call fails.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.RemoteException;

import ads.error.AdRequestErrorCode;
import ads.mediation.bridge.AdViewEventForwarder;
import ads.mediation.bridge.BannerEventForwarder;
import ads.mediation.bridge.NativeAdData;

import app.privacy.TransportLogger;


import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.datatransport.cct.CctTransportBackend.HttpRequest;
import com.google.android.datatransport.cct.CctTransportBackend.HttpResponse;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.MediationListenerBridge;
import com.google.android.gms.internal.ads.RemoteAdListener;
import com.google.android.gms.internal.ads.RemoteNativeAd;
import com.google.android.gms.internal.ads.RemoteVideoController;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Events are kept in arrival order; JUnit builds a fresh instance per test, so each test
     * starts with an empty list and fail set to false.
     */
    final List<String> calls = new ArrayList<>();
    boolean fail;
    final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };

    // The remote listener: records each call, or throws when fail is set.
    final RemoteAdListener remote = new RemoteAdListener() {
        void call(String s) throws RemoteException {
            if (fail) {
                throw new RemoteException(s);
            }
            calls.add(s);
        }

        public void onAdClicked() throws RemoteException { call("clicked"); }
        public void onAdFailedToLoad(int code) throws RemoteException { call("failed " + code); }
        public void onAdClosed() throws RemoteException { call("closed"); }
        public void onAdLoaded() throws RemoteException { call("loaded"); }
        public void onAdOpened() throws RemoteException { call("opened"); }
        public void onAdImpression() throws RemoteException { call("impression"); }
        public void onAppEvent(String name, String info) throws RemoteException { call(name + "=" + info); }
    };

    /**
     * Returns only the messages logged for one tag, in logging order, as ShadowLog has gathered
     * them since the last clear.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void bannerEventForwarderHandsEachEventToTheRemoteListener() {
        BannerEventForwarder f = new BannerEventForwarder(adapter, new MediationListenerBridge(remote));
        f.onAdLoaded();
        f.onAdOpened();
        f.onAdClicked();
        f.onAdClosed();
        f.onAppEvent("level", "7");
        f.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        assertEquals(List.of("loaded", "opened", "clicked", "closed", "level=7", "failed 3"), calls);
        // Each forwarded call logs one "Adapter called ..." line, so index 5 is the sixth call,
        // the load failure, with its code and message.
        assertEquals("Adapter called onAdFailedToLoad with error. ErrorCode: 3. ErrorMessage: No fill.", logs("Ads").get(5));
        // With fail set, the adapter still logs its call and then logs the #007 line instead of
        // throwing, and calls stays unchanged.
        fail = true;
        ShadowLog.clear();
        f.onAdLoaded();
        f.onAppEvent("level", "7");
        assertEquals(List.of("Adapter called onAdLoaded.", "#007 Could not call remote method.",
                "Adapter called onAppEvent.", "#007 Could not call remote method."), logs("Ads"));
    }

    @Test
    public void adViewEventForwarderDropsClicksAndImpressionsItMayNotForward() {
        MediationListenerBridge bridge = new MediationListenerBridge(remote);
        AdViewEventForwarder f = new AdViewEventForwarder(adapter, bridge);
        f.onAdClicked();
        f.onAdImpression();
        // Until either nativeAdData or a mapper is set, both calls above are dropped.
        bridge.nativeAdData = new NativeAdData(new UnifiedNativeAdImpl(new Ad()));
        bridge.nativeAdData.overrideClickHandling = false;
        f.onAdClicked();
        f.onAdImpression();
        bridge.nativeAdData.overrideClickHandling = true;
        bridge.nativeAdData.overrideImpressionRecording = false;
        f.onAdClicked();
        f.onAdImpression();
        // Trace: with overrideClickHandling false, the click is dropped and the impression passes
        // with its flag at its initial value. Then with overrideImpressionRecording false, the
        // click passes and the impression is dropped, which gives impression before clicked.
        assertEquals(List.of("impression", "clicked"), calls);
        bridge.nativeAdData = null;
        // With a unified mapper set and no nativeAdData, clicks and impressions pass with no flag
        // check, and the other events pass as well.
        bridge.unifiedNativeAdMapper = new Object();
        f.onAdClicked();
        f.onAdImpression();
        f.onAdLoaded();
        f.onAdOpened();
        f.onAdClosed();
        f.onAdFailedToLoad(new LoadAdError(0, "Internal error."));
        assertEquals(List.of("impression", "clicked", "clicked", "impression", "opened", "closed", "failed 0"), calls);
        fail = true;
        f.onAdOpened();
        // A failing remote call is logged rather than thrown, so the test carries on after it.
        assertEquals("#007 Could not call remote method.", logs("Ads").get(logs("Ads").size() - 1));
    }

    // A remote native ad; a null headline makes its read throw.
    static class Ad implements RemoteNativeAd {
        String headline = "Mines";
        double rating = 4.5;
        Object media = new Object();
        RemoteVideoController video = new RemoteVideoController() { };

        public String getHeadline() throws RemoteException {
            if (headline == null) {
                throw new RemoteException();
            }
            return headline;
        }
        public String getBody() { return "body"; }
        public String getCallToAction() { return "Install"; }
        public String getStore() { return "store"; }
        public double getStarRating() { return rating; }
        public String getPrice() { return "free"; }
        public String getAdvertiser() { return "maker"; }
        public IObjectWrapper getMedia() { return ObjectWrapper.wrap(media); }
        public RemoteVideoController getVideoController() { return video; }
    }

    @Test
    public void nativeAdDataCopiesTheAd() {
        Ad ad = new Ad();
        UnifiedNativeAdImpl native_ = new UnifiedNativeAdImpl(ad);
        native_.icon = new NativeAd.Image() { };
        NativeAdData d = new NativeAdData(native_);
        // The strings are copied in, and the star rating comes back as a boxed 4.5.
        assertEquals(List.of("Mines", "body", "Install", "store", 4.5, "free", "maker"),
                List.of(d.title, d.bodyText, d.actionText, d.storeName, d.starRating, d.priceText, d.advertiserName));
        // The images, icon, media and the video's remote controller are held by reference; media
        // is unwrapped from its IObjectWrapper.
        assertSame(native_.images, d.imageList);
        assertSame(native_.icon, d.iconImage);
        assertSame(ad.media, d.mediaObject);
        assertSame(ad.video, d.videoController.remoteController);
        ad.rating = -1;
        ad.headline = null;
        d = new NativeAdData(new UnifiedNativeAdImpl(ad));
        // A negative rating reads as null, and a headline read that throws leaves only the title
        // null while the other fields still fill in.
        assertNull(d.starRating);
        assertNull(d.title);
        assertEquals("body", d.bodyText);
    }

    @Test
    public void transportLoggerFollowsAtMostTheGivenRedirects() throws Exception {
        List<HttpRequest> sent = new ArrayList<>();
        Object body = new Object();
        HttpRequest request = new HttpRequest(new URL("https://a.example/0"), body, "key");
        // Endless redirects: three calls, the last result still redirecting.
        HttpResponse last = TransportLogger.followRedirects(3, request, in -> {
            sent.add(in);
            return new HttpResponse(new URL("https://a.example/" + sent.size()));
        }, null);
        // The cap bounds calls, not answers: the third response still redirects, and it is
        // returned as it is instead of being followed.
        assertEquals("https://a.example/3", last.redirectUrl.toString());
        assertEquals(3, sent.size());
        // Each retry resends the same body and key to the previous response's redirect URL, so the
        // third request goes to /2.
        assertEquals("https://a.example/2", sent.get(2).url.toString());
        assertSame(body, sent.get(2).requestBody);
        assertEquals("key", sent.get(2).apiKey);
        // Each followed redirect is logged, the first one naming /1.
        assertEquals("Following redirect to: https://a.example/1", logs("TransportRuntime.CctTransportBackend").get(0));
        // One redirect, then an answer.
        sent.clear();
        // A response with a null redirect URL ends the loop early, giving two calls despite a cap
        // of five.
        TransportLogger.followRedirects(5, request, in -> {
            sent.add(in);
            return new HttpResponse(sent.size() == 1 ? new URL("https://b.example") : null);
        }, null);
        assertEquals(2, sent.size());
        // Even a cap of zero makes one call, so the function's result "x!" comes back.
        assertEquals("x!", TransportLogger.followRedirects(0, "x", in -> in + "!", null));
        // interleave alternates characters, starting with the first string, which must be as long
        // as the second or one longer. "ace" and "bd" give "abcde"; four against two, or one
        // against two, throws IllegalArgumentException.
        assertEquals("abcde", TransportLogger.interleave("ace", "bd"));
        assertEquals("abcd", TransportLogger.interleave("ac", "bd"));
        assertThrows(IllegalArgumentException.class, () -> TransportLogger.interleave("acef", "bd"));
        assertThrows(IllegalArgumentException.class, () -> TransportLogger.interleave("a", "bd"));
    }

    @Test
    public void adRequestErrorCodePrintsItsMessage() {
        // String concatenation calls toString, which yields the code's description text here.
        assertEquals("Ad request successful, but no ad returned due to lack of ad inventory.", "" + AdRequestErrorCode.NO_FILL);
    }
}
