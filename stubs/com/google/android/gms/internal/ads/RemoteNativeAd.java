// Stand-in for the remote native ad that UnifiedNativeAdImpl reads; getStarRating gives -1 for
// none.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteNativeAd {
    String getHeadline() throws RemoteException;

    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    String getStore() throws RemoteException;

    double getStarRating() throws RemoteException;

    String getPrice() throws RemoteException;

    String getAdvertiser() throws RemoteException;

    IObjectWrapper getMedia() throws RemoteException;

    RemoteVideoController getVideoController() throws RemoteException;
}
