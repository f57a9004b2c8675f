// Stand-in for the Mobile Ads native ad: the remote ad, its images, its icon and its video
// controller.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdImpl extends UnifiedNativeAd {
    public final RemoteNativeAd remoteAd;
    public final List<NativeAd.Image> images = new ArrayList<>();
    public NativeAd.Image icon;
    public final VideoController videoController = new VideoController();

    public UnifiedNativeAdImpl(RemoteNativeAd remoteAd) {
        this.remoteAd = remoteAd;
    }
}
