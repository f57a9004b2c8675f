// Stand-in for the Mobile Ads NativeAd: only its Image type.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract static class Image {
    }
}
