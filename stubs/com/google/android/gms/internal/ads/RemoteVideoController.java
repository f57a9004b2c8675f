// Stand-in for the remote video controller that VideoController drives.
package com.google.android.gms.internal.ads;

public interface RemoteVideoController {
}
