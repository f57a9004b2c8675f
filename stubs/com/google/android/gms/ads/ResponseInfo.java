// Stand-in for the Mobile Ads ResponseInfo: delegate, the remote response that names the adapter.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.RemoteResponseInfo;

public final class ResponseInfo {
    public final RemoteResponseInfo delegate;

    public ResponseInfo(RemoteResponseInfo delegate) {
        this.delegate = delegate;
    }
}
