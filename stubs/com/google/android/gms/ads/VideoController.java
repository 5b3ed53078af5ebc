// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry reached here serves:
// only the members that the ad views call.
package com.google.android.gms.ads;

/** The video of one ad; the ad that a test makes says whether it has any. */
public abstract class VideoController {
    public abstract boolean hasVideoContent();
}
