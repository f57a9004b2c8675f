// Stand-in for the remote ResponseInfo: b() the mediation adapter class name.
package c.c.b.b.e.a;

import android.os.RemoteException;

public interface a1 {
    String b() throws RemoteException;
}
