// Stand-in for the Mobile Ads native ad: a the remote ad, b its images, c_4 its icon, d its video
// controller.
package c.c.b.b.e.a;

import c.c.b.b.a.p;
import c.c.b.b.a.s.b_2;
import c.c.b.b.a.s.e_2;

import java.util.ArrayList;
import java.util.List;

public final class z6 extends e_2 {
    public final RemoteNativeAd a;
    public final List<b_2> b = new ArrayList<>();
    public b_2 c_4;
    public final p d = new p();

    public z6(RemoteNativeAd a) {
        this.a = a;
    }
}
