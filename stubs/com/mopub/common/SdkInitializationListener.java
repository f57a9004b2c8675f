// Stand-in for MoPub's SDK start-up listener.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
