// Stand-in for the Mobile Ads MediationNativeListener: e(adapter, error) load failed.
package c.c.b.b.a.y;

import c.c.b.b.a.j;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface m {
    void e(AbstractAdViewAdapter adapter, j error);
}
