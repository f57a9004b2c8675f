// Stand-in for the Mobile Ads MediationBannerListener: b(adapter, error) load failed.
package c.c.b.b.a.y;

import c.c.b.b.a.j;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface h {
    void b(AbstractAdViewAdapter adapter, j error);
}
