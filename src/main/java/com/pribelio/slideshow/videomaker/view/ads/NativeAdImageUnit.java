/*
 * Fits a native ad's images into an ImageView at a fixed height of 200 dp. If the first image,
 * scaled to that height, fills at least half the target width, its drawable is shown as it is.
 * Otherwise copies are spread evenly across a new full-width bitmap with a white background.
 */
package com.pribelio.slideshow.videomaker.view.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

public class NativeAdImageUnit {
    public static void displayImage(Context context, ImageView imageView, List<NativeAd.Image> imageList) {
        // A null or empty list leaves the view's current content untouched.
        if (imageList == null || imageList.size() <= 0) return;
        int imageWidth = imageView.getWidth();
        // Before layout the view reports a width of 0, so the screen width stands in.
        if (imageWidth <= 0) {
            imageWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        int imageHeight = (int) (200 * context.getResources().getDisplayMetrics().density);
        float scaleRatio = imageHeight / (float) imageList.get(0).getDrawable().getIntrinsicHeight();
        int itemWidth = (int) (imageList.get(0).getDrawable().getIntrinsicWidth() * scaleRatio);
        if (itemWidth * 2 >= imageWidth) {
            imageView.setImageDrawable(imageList.get(0).getDrawable());
        } else {
            // Narrow image: tile copies across the full width on a white background
            Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            int itemCount = imageWidth / itemWidth;
            // Reaching here means itemWidth * 2 < imageWidth, so itemCount is at least 2 and the
            // divisor is never zero. Example: a width of 1080 and an item of 200 give 5 items with
            // 80 px spare, so marginH is 20 and the tiles start at 0, 220, 440, 660 and 880, the
            // last one ending at 1080.
            int marginH = (int) ((float) (imageWidth - itemWidth * itemCount) / (itemCount - 1));
            for (int i = 0; i < itemCount; i++) {
                Drawable drawable;
                // Slots past the end of the list reuse the last image.
                if (i >= imageList.size()) {
                    drawable = imageList.get(imageList.size() - 1).getDrawable();
                } else {
                    drawable = imageList.get(i).getDrawable();
                }
                drawable.setBounds(i * (marginH + itemWidth), 0, i * marginH + (i + 1) * itemWidth, imageHeight);
                drawable.draw(canvas);
            }
            imageView.setImageBitmap(bitmap);
        }
    }
}
