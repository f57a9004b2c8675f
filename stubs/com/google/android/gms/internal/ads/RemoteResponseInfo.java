// Stand-in for the remote ResponseInfo: the mediation adapter class name.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface RemoteResponseInfo {
    String getMediationAdapterClassName() throws RemoteException;
}
