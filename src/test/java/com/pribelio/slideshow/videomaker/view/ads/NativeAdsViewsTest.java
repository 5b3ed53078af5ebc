/*
 * Tests the native ad views against queued fake ads. Each check starts a view through a Start in a
 * freshly set-up Activity, with ads queued beforehand on the static queue of AdLoader. The view is
 * then inspected for which container shows, its texts, images and logo, and which media view is
 * registered. Time is moved on by idling the main looper, which fires the views' delayed reloads.
 * This shows which views ask again a minute after each outcome while visible, and which never ask
 * again. The queue is shared by every request, so an ad is always taken by whichever request comes
 * next, and its order must be planned with each view's reloads in mind.
 */
package com.pribelio.slideshow.videomaker.view.ads;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.pribelio.slideshow.videomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Each view runs as a screen starts it: created in an Activity, set as its content and loaded,
 * with the ads that the test queues on the ad SDK stand-in. A request with no ad queued gets no
 * fill (error code 3).
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsViewsTest {
    /**
     * Makes one kind of ad view, sets it as the activity's content and starts its loading with the
     * given listener, which may be null.
     */
    private interface Start {
        void start(Activity activity, AdListener listener);
    }

    /**
     * BIG, RESULT, SCROLL_MAIN and SMALL differ only in the view class. EXPORT, below, calls no
     * load and drops the listener, so any request it makes comes from the view itself once made
     * and shown.
     */
    private static final Start BIG = (a, l) -> shown(a, new NativeAdsBig(a)).load(a, l);
    private static final Start RESULT = (a, l) -> shown(a, new NativeAdsResult(a)).load(a, l);
    private static final Start SCROLL_MAIN = (a, l) -> shown(a, new NativeAdsScrollMain(a)).load(a, l);
    private static final Start SMALL = (a, l) -> shown(a, new NativeAdsSmall(a)).load(a, l);
    /** Declared hidden, as a screen does until the ad comes. */
    private static final Start EXPORT = (a, l) -> shown(a, new NativeAdsExport(a,
            Robolectric.buildAttributeSet().addAttribute(android.R.attr.visibility, "gone").build()));

    @Test
    public void bigFillsEitherFormat() {
        // First, while no other big view reloads and takes the queued ad.
        assertShowsTheMediaOfEachNewInstallAd(BIG, v -> advance(Duration.ofMinutes(1)));
        assertFillsEitherFormat(BIG);
    }

    @Test
    public void bigAsksAgainAMinuteAfterEachOutcomeWhileShown() {
        assertAsksAgainAMinuteAfterEachOutcomeWhileShown(BIG);
    }

    @Test
    public void exportFillsEitherFormat() {
        assertFillsEitherFormat(EXPORT);
    }

    @Test
    public void exportShowsItselfOnLoadHidesOnFailureAndNeverAsksAgain() {
        // A content ad is queued first, so the export view's own request takes it, and the view,
        // declared GONE, must turn VISIBLE.
        View loaded = show(EXPORT, TestAds.contentAd(true), null);
        assertEquals(VISIBLE, loaded.getVisibility());
        // Nothing is queued here, so this view's request gets no fill and it must end GONE.
        View failed = show(EXPORT, null, null);
        assertEquals(GONE, failed.getVisibility());
        // Another request would find no ad and hide the loaded view.
        advance(Duration.ofMinutes(2));
        // Two minutes is past the one-minute reload the other views use, so any repeat request
        // would already have found the empty queue.
        assertEquals(VISIBLE, loaded.getVisibility());
    }

    @Test
    public void resultFillsEitherFormatAndTellsTheListenerOnce() {
        assertFillsEitherFormat(RESULT);
        // Reloading calls load directly with a null listener, so the view must accept a load
        // without one.
        assertShowsTheMediaOfEachNewInstallAd(RESULT,
                v -> ((NativeAdsResult) v).load(v.getContext(), null));
        assertTellsTheListenerAndNeverAsksAgain(RESULT);
    }

    @Test
    public void scrollMainFillsEitherFormatAndTellsTheListenerOnce() {
        assertFillsEitherFormat(SCROLL_MAIN);
        assertShowsTheMediaOfEachNewInstallAd(SCROLL_MAIN,
                v -> ((NativeAdsScrollMain) v).load(v.getContext(), null));
        assertTellsTheListenerAndNeverAsksAgain(SCROLL_MAIN);
    }

    @Test
    public void smallFillsEitherFormatCompactly() {
        NativeAppInstallAd installAd = TestAds.installAd(false);
        View view = show(SMALL, installAd, null);
        // The small layout puts the install ad in admob_c_rl_ad_container and the content ad in
        // admob_rl_ad_container. This is the reverse of the big layout that
        // assertFillsEitherFormat checks.
        View install = view.findViewById(R.id.admob_c_rl_ad_container);
        assertEquals(VISIBLE, install.getVisibility());
        assertEquals(GONE, view.findViewById(R.id.admob_rl_ad_container).getVisibility());
        assertText(install, R.id.admob_c_rl_ad_title, "Install headline");
        assertText(install, R.id.admob_c_rl_context_title, "Install body");
        assertText(install, R.id.admob_c_tv_power_ad_btn, "Install");
        assertImage(install, R.id.admob_c_iv_power_ad_icon, installAd.getIcon());

        // With no logo the small view leaves its logo slot INVISIBLE, keeping its space, while the
        // big layouts use GONE.
        for (boolean logo : new boolean[] {true, false}) {
            NativeContentAd ad = TestAds.contentAd(logo);
            view = show(SMALL, ad, null);
            View content = view.findViewById(R.id.admob_rl_ad_container);
            assertEquals(VISIBLE, content.getVisibility());
            assertEquals(GONE, view.findViewById(R.id.admob_c_rl_ad_container).getVisibility());
            assertText(content, R.id.admob_c_rl_ad_title, "Content headline");
            assertText(content, R.id.admob_c_rl_context_title, "Content body");
            assertText(content, R.id.admob_c_tv_power_ad_btn, "Open");
            // The small layout shows the advertiser in admob_c_tv_power_context_title rather than
            // admob_view_link.
            assertText(content, R.id.admob_c_tv_power_context_title, "Advertiser");
            assertLogo(content, R.id.admob_c_iv_power_ad_icon, ad.getLogo(), INVISIBLE);
        }
    }

    @Test
    public void smallAsksAgainAMinuteAfterEachOutcomeWhileShown() {
        assertAsksAgainAMinuteAfterEachOutcomeWhileShown(SMALL);
    }

    /** The four views on the big layout's ids fill either container as NativeAdsBig does. */
    private static void assertFillsEitherFormat(Start start) {
        // A video install ad must register the MediaView and hide the image view. An install ad
        // without video must register the image view, hide the MediaView and show the ad's first
        // image.
        for (boolean video : new boolean[] {true, false}) {
            NativeAppInstallAd ad = TestAds.installAd(video);
            View view = show(start, ad, null);
            NativeAppInstallAdView install = view.findViewById(R.id.admob_rl_ad_container);
            assertEquals(VISIBLE, install.getVisibility());
            assertEquals(GONE, view.findViewById(R.id.admob_c_rl_ad_container).getVisibility());
            assertText(install, R.id.admob_tv_power_ad_title, "Install headline");
            assertText(install, R.id.admob_c_rl_context_title, "Install body");
            assertText(install, R.id.admob_tv_power_ad_btn, "Install");
            assertImage(install, R.id.admob_iv_power_ad_icon, ad.getIcon());
            // On these layouts the MediaView is the view with id admob_layout_app_title.
            MediaView media = install.findViewById(R.id.admob_layout_app_title);
            ImageView image = install.findViewById(R.id.admob_iv_power_ad_img);
            if (video) {
                // getMediaView returns what the view passed to setMediaView, so this checks the
                // registration and not just the layout.
                assertSame(media, install.getMediaView());
                assertEquals(GONE, image.getVisibility());
            } else {
                assertSame(image, install.getImageView());
                assertEquals(GONE, media.getVisibility());
                assertImage(install, R.id.admob_iv_power_ad_img, ad.getImages().get(0));
            }
        }
        // Content ads are checked with and without a logo. Without one, the big layouts hide the
        // logo view entirely.
        for (boolean logo : new boolean[] {true, false}) {
            NativeContentAd ad = TestAds.contentAd(logo);
            View view = show(start, ad, null);
            View content = view.findViewById(R.id.admob_c_rl_ad_container);
            assertEquals(VISIBLE, content.getVisibility());
            assertEquals(GONE, view.findViewById(R.id.admob_rl_ad_container).getVisibility());
            assertText(content, R.id.admob_tv_power_ad_title, "Content headline");
            assertText(content, R.id.admob_c_rl_context_title, "Content body");
            assertText(content, R.id.admob_tv_power_ad_btn, "Open");
            assertText(content, R.id.admob_view_link, "Advertiser");
            assertImage(content, R.id.admob_iv_power_ad_img, ad.getImages().get(0));
            assertLogo(content, R.id.admob_iv_power_ad_icon, ad.getLogo(), GONE);
        }
    }

    /** A video ad, then one with images, then a video ad again, loaded into the same view. */
    private static void assertShowsTheMediaOfEachNewInstallAd(Start start, Consumer<View> loadAgain) {
        // The view starts on a video ad, so its MediaView shows. Each reload must then switch
        // visibility to match the new ad rather than keep the first ad's choice.
        View view = show(start, TestAds.installAd(true), null);
        // Queued before loadAgain, so the next request takes it. For BIG that request is the
        // reload a minute later; for the others it is the direct load call.
        AdLoader.queueAd(TestAds.installAd(false));
        loadAgain.accept(view);
        assertEquals(VISIBLE, view.findViewById(R.id.admob_iv_power_ad_img).getVisibility());
        AdLoader.queueAd(TestAds.installAd(true));
        loadAgain.accept(view);
        assertEquals(VISIBLE, view.findViewById(R.id.admob_layout_app_title).getVisibility());
    }

    /**
     * Loads one ad, then lets time run with nothing queued, so every later request fails with code
     * 3 and is counted. Hiding the view for a minute must add no failure, and showing it again
     * must bring requests back.
     */
    private static void assertAsksAgainAMinuteAfterEachOutcomeWhileShown(Start start) {
        RecordingListener listener = new RecordingListener();
        View view = show(start, TestAds.installAd(false), listener);
        assertEquals(1, listener.loaded);
        // A minute after the successful load the view asks again and, with the queue empty, gets
        // no fill.
        advance(Duration.ofMinutes(1));
        assertEquals(List.of(3), listener.failures);
        // While GONE the view must not ask; a request here would add a second failure.
        view.setVisibility(GONE);
        advance(Duration.ofMinutes(1));
        assertEquals(1, listener.failures.size());
        view.setVisibility(VISIBLE);
        // Visible again, the view makes another request within the minute, which fails too. This
        // shows that requests go on after a failure, and that the one early success is never
        // repeated.
        advance(Duration.ofMinutes(1));
        assertEquals(List.of(3, 3), listener.failures);
        assertEquals(1, listener.loaded);
    }

    private static void assertTellsTheListenerAndNeverAsksAgain(Start start) {
        RecordingListener listener = new RecordingListener();
        // Two views share one listener: the first takes the queued content ad, the second finds
        // nothing. Two minutes later the counts must still be one load and one failure, so neither
        // view asked again.
        show(start, TestAds.contentAd(false), listener);
        show(start, null, listener);
        advance(Duration.ofMinutes(2));
        assertEquals(1, listener.loaded);
        assertEquals(List.of(3), listener.failures);
    }

    /** Queues the ad, if any, and starts a view in a new Activity; returns the view. */
    private static View show(Start start, NativeAd ad, AdListener listener) {
        // A null ad queues nothing, so unless an ad is left over, the view's first request gets no
        // fill.
        if (ad != null) {
            AdLoader.queueAd(ad);
        }
        // setup() takes the Activity through create, start and resume, so the view set as its
        // content lives in a resumed, visible window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        start.start(activity, listener);
        // setContentView makes the view the first child of android.R.id.content, so this returns
        // the view that the Start made.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static <V extends View> V shown(Activity activity, V view) {
        activity.setContentView(view);
        return view;
    }

    private static void advance(Duration time) {
        // Moves the paused main looper's clock on by the given time and runs every task that falls
        // due, including the views' delayed reload requests.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void assertText(View container, int id, String text) {
        assertEquals(text, ((TextView) container.findViewById(id)).getText().toString());
    }

    private static void assertImage(View container, int id, NativeAd.Image image) {
        // Compared by identity: the ImageView must hold the ad's own drawable, not a copy or a
        // drawn bitmap.
        assertSame(image.getDrawable(), ((ImageView) container.findViewById(id)).getDrawable());
    }

    /**
     * visibilityWithout is the state expected when the ad has no logo: GONE for the big layouts,
     * INVISIBLE for the small one.
     */
    private static void assertLogo(View container, int id, NativeAd.Image logo, int visibilityWithout) {
        View logoView = container.findViewById(id);
        if (logo == null) {
            assertEquals(visibilityWithout, logoView.getVisibility());
        } else {
            assertEquals(VISIBLE, logoView.getVisibility());
            assertImage(container, id, logo);
        }
    }

    /**
     * Counts loads and keeps every failure code in order, so a test can compare the whole history,
     * such as [3, 3].
     */
    private static class RecordingListener extends AdListener {
        int loaded;
        final List<Integer> failures = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            failures.add(errorCode);
        }
    }
}
