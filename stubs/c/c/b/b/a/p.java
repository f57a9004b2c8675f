// Stand-in for the Mobile Ads VideoController: b(...) sets the remote controller it drives.
package c.c.b.b.a;

import c.c.b.b.e.a.RemoteVideoController;

public final class p {
    public RemoteVideoController a;

    public void b(RemoteVideoController a) {
        this.a = a;
    }
}
