/*
 * Tests NativeAdImageUnit.displayImage on a 320px-wide mdpi screen, where images are fitted 200px
 * high. One image whose fitted width is exactly half the screen is put into the ImageView as it
 * is, and an empty or null list leaves the view's drawable untouched. Narrower images are drawn
 * side by side on a new 320x200 white bitmap with equal gaps, repeating the last image to fill the
 * row. Each check reads back either the view's drawable object or single pixels of the drawn
 * bitmap.
 */
package com.pribelio.slideshow.videomaker.view.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A screen 320px wide at density 1, so the images are fitted 200px high into 320px. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class NativeAdImageUnitTest {
    /**
     * The Robolectric application context, which both tests use to build views and to pass to
     * displayImage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anImageHalfTheWidthIsShownAsItIsAndNoImageLeavesTheView() {
        ImageView view = new ImageView(context);
        // 80x100 scaled to 200 high is 160 wide: exactly half the width.
        NativeAd.Image half = TestAds.image(80, 100, Color.RED);
        // assertSame shows that the ad's own drawable object was set, so no bitmap was drawn for a
        // half-width image.
        NativeAdImageUnit.displayImage(context, view, List.of(half));
        assertSame(half.getDrawable(), view.getDrawable());

        // Neither an empty list nor null may clear or replace the shown drawable; the previous
        // image must still be there after both calls.
        NativeAdImageUnit.displayImage(context, view, List.of());
        NativeAdImageUnit.displayImage(context, view, null);
        assertSame(half.getDrawable(), view.getDrawable());
    }

    @Test
    public void narrowImagesAreTiledOnWhiteWithEqualGapsAndTheLastFillsTheRest() {
        ImageView view = new ImageView(context);
        // 50x100 scaled to 200 high is 100 wide: three tiles at 0, 110 and 220, gaps of 10.
        NativeAdImageUnit.displayImage(context, view,
                List.of(TestAds.image(50, 100, Color.RED), TestAds.image(50, 100, Color.BLUE)));
        // A new BitmapDrawable replaces the ad drawables. Its bitmap is the full fitted row: 320
        // wide and 200 high.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(320, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        int[] expected = {Color.RED, Color.RED, Color.WHITE, Color.WHITE, Color.BLUE, Color.BLUE,
                Color.WHITE, Color.WHITE, Color.BLUE, Color.BLUE};
        // Each pair of x values hits both edges of a tile or a gap, read at mid-height y 100.
        // Tiles span 0..99 (red), 110..209 (blue) and 220..319, where the last image, blue,
        // repeats. The 10px gaps at 100..109 and 210..219 stay white, since three 100px tiles
        // leave 20px for two gaps.
        int[] xs = {0, 99, 100, 109, 110, 209, 210, 219, 220, 319};
        for (int i = 0; i < xs.length; i++) {
            assertEquals("x " + xs[i], expected[i], bitmap.getPixel(xs[i], 100));
        }
    }
}
