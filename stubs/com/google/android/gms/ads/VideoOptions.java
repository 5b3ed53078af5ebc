// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry reached here serves:
// only the members that the ad views call.
package com.google.android.gms.ads;

/** Video options of a request; the stand-in serves no video, so it keeps none of them. */
public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
