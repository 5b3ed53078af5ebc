/*
 * Checks that the colour tables in ExportBackgroundConfig agree with the app's resources. For each
 * index, the red, green and blue values must give the colour resource at that index and the centre
 * pixel of the circle drawable at that index. The colour's export name must also be numbered after
 * three leading names.
 */
package com.pribelio.slideshow.videomaker;

import static com.pribelio.slideshow.videomaker.ExportBackgroundConfig.bgBlueValues;
import static com.pribelio.slideshow.videomaker.ExportBackgroundConfig.bgColorCircleResIds;
import static com.pribelio.slideshow.videomaker.ExportBackgroundConfig.bgColorResIds;
import static com.pribelio.slideshow.videomaker.ExportBackgroundConfig.bgGreenValues;
import static com.pribelio.slideshow.videomaker.ExportBackgroundConfig.bgRedValues;
import static com.pribelio.slideshow.videomaker.ExportBackgroundConfig.exportBackgroundNames;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric really draw the circle drawable's bitmap, so getPixel
 * returns painted colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportBackgroundConfigTest {
    @Test
    public void eachColourAndCircleIsTheColourOfTheTablesAtItsIndex() {
        Context context = RuntimeEnvironment.getApplication();
        // The names list has three entries ahead of the colours. With 5 colours, for example,
        // there must be 8 names, and colour i's name is then at position 3 + i.
        assertEquals(3 + bgColorResIds.length, exportBackgroundNames.length);
        for (int i = 0; i < bgColorResIds.length; i++) {
            // Color.rgb always sets full alpha, so each colour resource must be opaque to compare
            // equal. The (int) casts drop any fraction in the table values.
            int colour = Color.rgb((int) bgRedValues[i], (int) bgGreenValues[i], (int) bgBlueValues[i]);
            assertEquals("colour " + i, colour, context.getColor(bgColorResIds[i]));
            Bitmap circle = ((BitmapDrawable) context.getDrawable(bgColorCircleResIds[i])).getBitmap();
            // Only the centre pixel is read, so the circle's transparent corners and soft edge
            // take no part in the check.
            assertEquals("circle " + i, colour, circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2));
            // Names count from 1: colour 0 must be named EXPORT_BACKGROUND_COLOR_1 and sit at
            // position 3.
            assertEquals("EXPORT_BACKGROUND_COLOR_" + (i + 1), exportBackgroundNames[3 + i]);
        }
    }
}
