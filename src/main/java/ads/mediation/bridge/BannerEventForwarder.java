package ads.mediation.bridge;

import android.os.RemoteException;

import c.c.b.b.e.a.qq2;
import c.c.b.b.e.a.wd;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Forwards ad view events of the adapter to the mediation listener.
 */
public final class BannerEventForwarder extends c.c.b.b.a.c_2 implements c.c.b.b.a.r.c_2, qq2 {
    /**
     * Every event callback casts listener to wd, so the listener passed in must be a wd or each
     * event throws ClassCastException.
     */
    public final AbstractAdViewAdapter adapter;
    public final c.c.b.b.a.y.h listener;

    public BannerEventForwarder(AbstractAdViewAdapter adapter, c.c.b.b.a.y.h listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    // Ad closed.
    @Override
    public final void b() {
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        c.c.b.b.a.u.a_2.Q2("Adapter called onAdClosed.");
        // A RemoteException is logged and swallowed, so a failed forward never reaches the adapter
        // or the caller.
        try {
            bridge.a.d();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
    }

    // Ad failed to load.
    @Override
    public final void c(c.c.b.b.a.j error) {
        ((wd) this.listener).b(this.adapter, error);
    }

    // Ad loaded.
    @Override
    public final void f() {
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        c.c.b.b.a.u.a_2.Q2("Adapter called onAdLoaded.");
        try {
            bridge.a.h();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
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

    @Override
    public final void onAdClicked() {
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        c.c.b.b.a.u.a_2.Q2("Adapter called onAdClicked.");
        try {
            bridge.a.b();
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
    }

    // App event with name and info.
    @Override
    public final void a(String name, String info) {
        // The same pattern holds for each event: cast, log, then one remote call whose failure is
        // only logged.
        wd bridge = (wd) this.listener;
        c.c.b.b.a.u.a_2.e("#008 Must be called on the main UI thread.");
        c.c.b.b.a.u.a_2.Q2("Adapter called onAppEvent.");
        try {
            // name and info are passed through unchanged, nulls included.
            bridge.a.B2(name, info);
        } catch (RemoteException e) {
            c.c.b.b.a.u.a_2.d4("#007 Could not call remote method.", e);
        }
    }
}
