/*
 * Holds static lookup tables for export backgrounds. Twenty-entry parallel arrays give red, green
 * and blue components, color-circle drawables and color resources, all sharing one index. A name
 * list and mutable fields for a native ffmpeg library sit beside them. Nothing here computes
 * anything, so callers read entries by position and assign the fields themselves.
 */
package com.pribelio.slideshow.videomaker;

public class ExportBackgroundConfig {
    /**
     * Components are on a 0 to 255 scale stored as floats, and entry i pairs with bgGreenValues[i]
     * and bgRedValues[i], so index 0 is red 255, green 181, blue 108.
     */
    public static final float[] bgBlueValues = {108.0f, 112.0f, 138.0f, 173.0f, 231.0f, 112.0f, 70.0f, 73.0f, 122.0f, 193.0f, 48.0f, 186.0f, 209.0f, 203.0f, 221.0f, 51.0f, 145.0f, 194.0f, 217.0f, 104.0f};
    /**
     * Uses the same twenty-entry order as the component arrays, and resource names jump from 1_9
     * to 2_0, so position 9 is bg_color_circle_2_0.
     */
    public static final int[] bgColorCircleResIds = {R.drawable.bg_color_circle_1_1, R.drawable.bg_color_circle_1_2, R.drawable.bg_color_circle_1_3, R.drawable.bg_color_circle_1_4, R.drawable.bg_color_circle_1_5, R.drawable.bg_color_circle_1_6, R.drawable.bg_color_circle_1_7, R.drawable.bg_color_circle_1_8, R.drawable.bg_color_circle_1_9, R.drawable.bg_color_circle_2_0, R.drawable.bg_color_circle_2_1, R.drawable.bg_color_circle_2_2, R.drawable.bg_color_circle_2_3, R.drawable.bg_color_circle_2_4, R.drawable.bg_color_circle_2_5, R.drawable.bg_color_circle_2_6, R.drawable.bg_color_circle_2_7, R.drawable.bg_color_circle_2_8, R.drawable.bg_color_circle_2_9, R.drawable.bg_color_circle_3_0};
    public static final int[] bgColorResIds = {R.color.video_set_bg_color_1, R.color.video_set_bg_color_2, R.color.video_set_bg_color_3, R.color.video_set_bg_color_4, R.color.video_set_bg_color_5, R.color.video_set_bg_color_6, R.color.video_set_bg_color_7, R.color.video_set_bg_color_8, R.color.video_set_bg_color_9, R.color.video_set_bg_color_10, R.color.video_set_bg_color_11, R.color.video_set_bg_color_12, R.color.video_set_bg_color_13, R.color.video_set_bg_color_14, R.color.video_set_bg_color_15, R.color.video_set_bg_color_16, R.color.video_set_bg_color_17, R.color.video_set_bg_color_18, R.color.video_set_bg_color_19, R.color.video_set_bg_color_20};
    public static final float[] bgGreenValues = {181.0f, 230.0f, 249.0f, 247.0f, 236.0f, 121.0f, 203.0f, 209.0f, 214.0f, 195.0f, 87.0f, 102.0f, 136.0f, 134.0f, 161.0f, 59.0f, 53.0f, 56.0f, 112.0f, 104.0f};
    public static final float[] bgRedValues = {255.0f, 255.0f, 196.0f, 133.0f, 125.0f, 232.0f, 239.0f, 146.0f, 99.0f, 89.0f, 252.0f, 233.0f, 193.0f, 142.0f, 110.0f, 232.0f, 231.0f, 105.0f, 48.0f, 104.0f};
    /**
     * Mutable and starts false, and this class never sets it, so it stays false until other code
     * assigns it.
     */
    public static boolean ffmpegLoaded = false;
    public static String ffmpegLibName = "libffmpeg.so";
    /**
     * Not final, like the name above it, so both can be reassigned at run time.
     */
    public static String ffmpegLibUrl = "http://test.app-server.example:8091/libs/armeabi/libffmpeg.so";

    /**
     * Holds twenty-three entries with three fixed modes first, so EXPORT_BACKGROUND_COLOR_n sits
     * at position n+2 here, three past index n-1 of the twenty-entry color arrays.
     */
    public static final String[] exportBackgroundNames = {
            "EXPORT_BACKGROUND_WHITE", "EXPORT_BACKGROUND_BLACK", "EXPORT_BACKGROUND_BLUR",
            "EXPORT_BACKGROUND_COLOR_1", "EXPORT_BACKGROUND_COLOR_2", "EXPORT_BACKGROUND_COLOR_3",
            "EXPORT_BACKGROUND_COLOR_4", "EXPORT_BACKGROUND_COLOR_5", "EXPORT_BACKGROUND_COLOR_6",
            "EXPORT_BACKGROUND_COLOR_7", "EXPORT_BACKGROUND_COLOR_8", "EXPORT_BACKGROUND_COLOR_9",
            "EXPORT_BACKGROUND_COLOR_10", "EXPORT_BACKGROUND_COLOR_11", "EXPORT_BACKGROUND_COLOR_12",
            "EXPORT_BACKGROUND_COLOR_13", "EXPORT_BACKGROUND_COLOR_14", "EXPORT_BACKGROUND_COLOR_15",
            "EXPORT_BACKGROUND_COLOR_16", "EXPORT_BACKGROUND_COLOR_17", "EXPORT_BACKGROUND_COLOR_18",
            "EXPORT_BACKGROUND_COLOR_19", "EXPORT_BACKGROUND_COLOR_20"
    };

}
