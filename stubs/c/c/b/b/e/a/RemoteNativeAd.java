// Stand-in for the remote native ad that z6 reads: b() headline, f() body, i() call to action,
// h() store, j() rating (-1 for none), k() price, m() advertiser, x() media, p() video controller.
package c.c.b.b.e.a;

import android.os.RemoteException;

public interface RemoteNativeAd {
    String b() throws RemoteException;

    String f() throws RemoteException;

    String i() throws RemoteException;

    String h() throws RemoteException;

    double j() throws RemoteException;

    String k() throws RemoteException;

    String m() throws RemoteException;

    c.c.b.b.c.a_2 x() throws RemoteException;

    RemoteVideoController p() throws RemoteException;
}
