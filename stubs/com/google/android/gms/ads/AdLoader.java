// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry reached here serves:
// only the members that the ad views call, and queueAd for a test's own ads. No ad is made up
// here: loadAd hands out the ads that a test has queued, in order, and answers no fill without one.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdLoader {
    /** The ad service's error code for a request that no ad fills. */
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final Queue<NativeAd> queuedAds = new ArrayDeque<>();

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Queues an ad of a test's own for the next loadAd() of any loader. */
    public static void queueAd(NativeAd ad) {
        queuedAds.add(ad);
    }

    /**
     * Answers at once on the calling thread from the shared static queue. The ad SDK instead
     * requests an ad over the network and answers later.
     */
    public void loadAd(AdRequest request) {
        NativeAd ad = queuedAds.poll();
        if (ad == null) {
            builder.adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            return;
        }
        if (ad instanceof NativeAppInstallAd) {
            builder.appInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
        } else {
            builder.contentListener.onContentAdLoaded((NativeContentAd) ad);
        }
        builder.adListener.onAdLoaded();
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        /**
         * Ignores the context and ad unit id, which the ad SDK's builder uses to make its request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
