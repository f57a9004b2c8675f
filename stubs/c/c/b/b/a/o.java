// Stand-in for the Mobile Ads ResponseInfo: a the remote response, b() the adapter class name.
package c.c.b.b.a;

import c.c.b.b.e.a.a1;

public final class o {
    public final a1 a;

    public o(a1 a) {
        this.a = a;
    }
}
