// Stand-in for the Mobile Ads mediation adapter base: only passed along to the mediation listener.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
