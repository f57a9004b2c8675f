// Stand-in for the Mobile Ads VideoController: drives the remote controller it is given.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.RemoteVideoController;

public final class VideoController {
    public RemoteVideoController remoteController;

    public void setRemoteController(RemoteVideoController remoteController) {
        this.remoteController = remoteController;
    }
}
