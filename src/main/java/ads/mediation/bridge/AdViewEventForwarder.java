package ads.mediation.bridge;

import android.os.RemoteException;

import c.c.b.b.a.y.m;
import c.c.b.b.e.a.wd;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Forwards native ad events of the adapter to the mediation listener.
 */
public final class AdViewEventForwarder extends c.c.b.b.a.c_2 implements c.c.b.b.a.s.e_2.a_2, c.c.b.b.a.s.d_2.b_2, c.c.b.b.a.s.d_2.a_2 {
    /**
     * listener must be a wd. Each callback casts it.
     */
    public final AbstractAdViewAdapter adapter;
    public final m listener;

    public AdViewEventForwarder(AbstractAdViewAdapter adapter, m listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        NativeAdData adData = bridge.b;
        // When bridge.c_4 is non-null the click is forwarded without consulting NativeAdData.
        // Otherwise ad data must be present and allow click handling.
        if (bridge.c_4 == null) {
            // With neither c_4 nor ad data present, the click is dropped after logging.
            if (adData == null) {
                RemoteException noError = null;
                c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", noError);
                return;
            }
            // NativeAdData sets this flag true when built, so this return is reached only if the
            // public field was cleared afterwards.
            if (!adData.overrideClickHandling) {
                c.c.b.b.a.u.a_2.Q2("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                return;
            }
        }
        c.c.b.b.a.u.a_2.Q2("Adapter called onAdClicked.");
        try {
            // A RemoteException here is logged and swallowed rather than rethrown.
            bridge.a.b();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
    }

    // Ad closed.
    @Override
    public final void b() {
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        c.c.b.b.a.u.a_2.Q2("Adapter called onAdClosed.");
        try {
            bridge.a.d();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
    }

    // Ad failed to load.
    @Override
    public final void c(c.c.b.b.a.j error) {
        ((wd) this.listener).e(this.adapter, error);
    }

    // Ad impression.
    @Override
    public final void d() {
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        NativeAdData adData = bridge.b;
        // Impressions use the same gate as clicks, but check overrideImpressionRecording instead.
        if (bridge.c_4 == null) {
            if (adData == null) {
                RemoteException noError = null;
                c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", noError);
                return;
            }
            if (!adData.overrideImpressionRecording) {
                c.c.b.b.a.u.a_2.Q2("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                return;
            }
        }
        c.c.b.b.a.u.a_2.Q2("Adapter called onAdImpression.");
        try {
            // Failure is logged only, and the impression is not retried.
            bridge.a.j();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
    }

    // Ad loaded.
    @Override
    public final void f() {
    }

    // Ad opened.
    @Override
    public final void g() {
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        c.c.b.b.a.u.a_2.Q2("Adapter called onAdOpened.");
        try {
            bridge.a.i();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
    }
}
