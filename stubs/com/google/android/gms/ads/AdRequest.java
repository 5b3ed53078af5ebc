// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry reached here serves:
// only the members that the ad views call.
package com.google.android.gms.ads;

/** One ad request; the stand-in's requests carry nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
