// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry reached here serves:
// only the members that the ad views call.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A native ad of either format; a test makes its own with the data it wants shown. */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
