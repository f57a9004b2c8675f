// Stand-in for the mediation listener bridge: forwards adapter events to the remote listener a.
// b NativeAdData of a loaded native ad, c_4 the unified native ad mapper.
package c.c.b.b.e.a;

import android.os.RemoteException;

import ads.mediation.bridge.NativeAdData;
import c.c.b.b.a.j;
import c.c.b.b.a.u.a_2;
import c.c.b.b.a.y.h;
import c.c.b.b.a.y.m;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class wd implements h, m {
    public final RemoteAdListener a;
    public NativeAdData b;
    public Object c_4;

    public wd(RemoteAdListener a) {
        this.a = a;
    }

    // Banner failed to load.
    @Override
    public void b(AbstractAdViewAdapter adapter, j error) {
        a_2.e("#008 Must be called on the main UI thread.");
        a_2.Q2("Adapter called onAdFailedToLoad with error. ErrorCode: " + error.a + ". ErrorMessage: " + error.b);
        try {
            a.c(error.a);
        } catch (RemoteException e) {
            a_2.d4("#007 Could not call remote method.", e);
        }
    }

    // Native ad failed to load.
    @Override
    public void e(AbstractAdViewAdapter adapter, j error) {
        b(adapter, error);
    }
}
