// Stand-in for the Mobile Ads start-up call: no network; reports its single adapter as ready.
package com.google.android.gms.ads;

import android.content.Context;

import c.c.b.b.a.v.a_2;
import c.c.b.b.a.v.b_2;
import c.c.b.b.a.v.c_2;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, c_2 listener) {
        a_2 status = new a_2("Ready (stand-in, serves no ads)", 0);
        listener.a(new b_2(Collections.singletonMap(MobileAds.class.getName(), status)));
    }
}
