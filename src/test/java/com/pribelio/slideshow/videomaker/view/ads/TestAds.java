/*
 * Builds the fake native ads and images that the ad view tests queue and then look for. Each image
 * is a ShapeDrawable of a chosen intrinsic size and colour wrapped in a NativeAd.Image. The
 * install and content ads return fixed texts that the tests compare against. Each ad creates its
 * icon, logo and image list once, so every getter call returns the same objects, which the tests'
 * identity checks on drawables need.
 */
package com.pribelio.slideshow.videomaker.view.ads;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.List;

/** Ads that the tests queue on the ad SDK stand-in, with the data they expect to see. */
final class TestAds {
    private TestAds() {
    }

    /** A solid rectangle of the given intrinsic size. */
    static NativeAd.Image image(int width, int height, int colour) {
        // A ShapeDrawable with no shape fills its bounds with the paint colour. Its intrinsic size
        // is what the views scale by; for example, 50x100 fitted 200 high becomes 100 wide.
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        drawable.getPaint().setColor(colour);
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
    }

    /** Its image is wide, so the views show it as it is. */
    static NativeAppInstallAd installAd(boolean video) {
        NativeAd.Image icon = image(48, 48, 0xFF0000FF);
        // Made once per ad, so getImages returns the same list and image on every call.
        List<NativeAd.Image> images = List.of(image(800, 200, 0xFF00FF00));
        return new NativeAppInstallAd() {
            public CharSequence getHeadline() { return "Install headline"; }
            public CharSequence getBody() { return "Install body"; }
            public CharSequence getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() { return icon; }
            public List<NativeAd.Image> getImages() { return images; }
            public VideoController getVideoController() {
                // A new controller on each call, whose only answer is the video flag given. This
                // flag decides between the MediaView and the image view.
                return new VideoController() {
                    public boolean hasVideoContent() { return video; }
                };
            }
        };
    }

    static NativeContentAd contentAd(boolean logo) {
        // Null when no logo is asked for, matching getLogo's null-for-no-logo rule, so the views'
        // no-logo path runs.
        NativeAd.Image logoImage = logo ? image(48, 48, 0xFFFF0000) : null;
        List<NativeAd.Image> images = List.of(image(800, 200, 0xFF00FFFF));
        return new NativeContentAd() {
            public CharSequence getHeadline() { return "Content headline"; }
            public CharSequence getBody() { return "Content body"; }
            public CharSequence getCallToAction() { return "Open"; }
            public CharSequence getAdvertiser() { return "Advertiser"; }
            public List<NativeAd.Image> getImages() { return images; }
            public NativeAd.Image getLogo() { return logoImage; }
        };
    }
}
