// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry reached here serves:
// only the members that the ad views call.
package com.google.android.gms.ads;

/** Hears the outcome of one ad request; both callbacks do nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
