// Stand-in for the remote mediation ad listener that wd forwards to: b() clicked, c(code) failed to
// load, d() closed, h() loaded, i() opened, j() impression, B2(name, info) app event.
package c.c.b.b.e.a;

import android.os.RemoteException;

public interface RemoteAdListener {
    void b() throws RemoteException;

    void c(int errorCode) throws RemoteException;

    void d() throws RemoteException;

    void h() throws RemoteException;

    void i() throws RemoteException;

    void j() throws RemoteException;

    void B2(String name, String info) throws RemoteException;
}
