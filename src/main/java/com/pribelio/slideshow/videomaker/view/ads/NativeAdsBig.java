/*
 * A reusable native ad view that inflates a layout by resource name, which holds one container for
 * app-install ads and one for content ads. Calling load stores the context and an optional caller
 * listener, then sends a request. The loader hands the returned ad to the populate method for its
 * format. That method shows the matching container, hides the other, registers the asset views
 * with the SDK container and fills them. Every load or failure starts a one-minute timer that
 * requests a new ad once the view is on screen, so ads keep rotating while it is displayed.
 */
package com.pribelio.slideshow.videomaker.view.ads;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class NativeAdsBig extends FrameLayout {
    private NativeAppInstallAdView mNativeAppInstallAdView;
    private NativeContentAdView mNativeContentAdView;
    /**
     * Set by load and read by refreshAd and the image helper; it stays null until load runs.
     */
    private Context mContext;
    /**
     * May be null; each callback checks it before forwarding.
     */
    private AdListener mListener;

    public NativeAdsBig(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NativeAdsBig(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeAdsBig(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Layout and ids are resolved by name at runtime through getIdentifier, so they only need to
     * exist in the app's resources. Each of the two containers serves one ad format.
     */
    private void init(Context context) {
        View view = inflate(context, getLayout("native_ads_big"), this);
        mNativeAppInstallAdView = view.findViewById(getId("admob_rl_ad_container"));
        mNativeContentAdView = view.findViewById(getId("admob_c_rl_ad_container"));
    }

    /**
     * Must run before any request, since the loader is built from the stored context. Each call
     * starts another request and, through its callbacks, another refresh chain of its own.
     */
    public void load(Context context, AdListener listener) {
        mContext = context;
        mListener = listener;
        refreshAd();
    }

    private int getId(String id) {
        return getResources().getIdentifier(id, "id",
                getContext().getPackageName());
    }

    private int getLayout(String layout) {
        return getResources().getIdentifier(layout, "layout",
                getContext().getPackageName());
    }


    /**
     * Builds a loader that accepts both app-install and content formats, with video set to start
     * muted. Whichever format the server returns is routed to its populate method.
     */
    private void refreshAd() {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, "YOUR_NATIVE_BIG_AD_UNIT_ID");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                populateAppInstallAdView(nativeAppInstallAd);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                populateContentAdView(nativeContentAd);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Both outcomes arm the next reload before notifying the caller, so refreshing continues
        // after a failure as well.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                delayRequestAds();
                if (mListener != null) mListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                delayRequestAds();
                if (mListener != null) mListener.onAdFailedToLoad(errorCode);
            }
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Reload after a minute, but only while the view is on screen
    private void delayRequestAds() {
        // While the view is hidden the same check is posted again, so it polls once a minute until
        // the view is shown. The runnable runs on the UI thread through the view's handler.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShown()) {
                    refreshAd();
                } else {
                    delayRequestAds();
                }
            }
        }, 60_000);
    }

    /**
     * The casts below expect a TextView, TextView, Button and ImageView at these ids inside the
     * app-install container.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd) {
        mNativeContentAdView.setVisibility(GONE);
        mNativeAppInstallAdView.setVisibility(VISIBLE);

        mNativeAppInstallAdView.setHeadlineView(mNativeAppInstallAdView.findViewById(getId("admob_tv_power_ad_title")));
        mNativeAppInstallAdView.setBodyView(mNativeAppInstallAdView.findViewById(getId("admob_c_rl_context_title")));
        mNativeAppInstallAdView.setCallToActionView(mNativeAppInstallAdView.findViewById(getId("admob_tv_power_ad_btn")));
        mNativeAppInstallAdView.setIconView(mNativeAppInstallAdView.findViewById(getId("admob_iv_power_ad_icon")));

        ((TextView) mNativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) mNativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) mNativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) mNativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // The layout holds both a MediaView and a plain ImageView. Only one is registered and made
        // visible, depending on whether the ad carries video.
        MediaView mediaView = mNativeAppInstallAdView.findViewById(getId("admob_layout_app_title"));
        ImageView mainImageView = mNativeAppInstallAdView.findViewById(getId("admob_iv_power_ad_img"));

        if (nativeAppInstallAd.getVideoController().hasVideoContent()) {
            mNativeAppInstallAdView.setMediaView(mediaView);
            mediaView.setVisibility(VISIBLE);
            mainImageView.setVisibility(GONE);
        } else {
            mNativeAppInstallAdView.setImageView(mainImageView);
            mainImageView.setVisibility(VISIBLE);
            mediaView.setVisibility(GONE);
            // Static images go through the tiling helper, which needs the mContext stored by load.
            NativeAdImageUnit.displayImage(mContext, mainImageView, nativeAppInstallAd.getImages());
        }

        // Binding comes last, after every asset view has been assigned to the container.
        mNativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }


    /**
     * Content ads add an advertiser line and use a logo in place of the icon. The same view ids
     * are looked up, this time inside the content container.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd) {
        mNativeAppInstallAdView.setVisibility(GONE);
        mNativeContentAdView.setVisibility(VISIBLE);

        mNativeContentAdView.setHeadlineView(mNativeContentAdView.findViewById(getId("admob_tv_power_ad_title")));
        mNativeContentAdView.setImageView(mNativeContentAdView.findViewById(getId("admob_iv_power_ad_img")));
        mNativeContentAdView.setBodyView(mNativeContentAdView.findViewById(getId("admob_c_rl_context_title")));
        mNativeContentAdView.setCallToActionView(mNativeContentAdView.findViewById(getId("admob_tv_power_ad_btn")));
        mNativeContentAdView.setLogoView(mNativeContentAdView.findViewById(getId("admob_iv_power_ad_icon")));
        mNativeContentAdView.setAdvertiserView(mNativeContentAdView.findViewById(getId("admob_view_link")));

        ((TextView) mNativeContentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) mNativeContentAdView.getBodyView()).setText(nativeContentAd.getBody());
        ((Button) mNativeContentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) mNativeContentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // The image view was registered a few lines above, so getImageView returns it here.
        NativeAdImageUnit.displayImage(mContext, (ImageView) mNativeContentAdView.getImageView(), images);

        NativeAd.Image logoImage = nativeContentAd.getLogo();

         // A content ad may come without a logo. Its view is hidden in that case and shown again
         // for the next ad that has one, because the views are reused across refreshes.
         if (logoImage == null) {
             mNativeContentAdView.getLogoView().setVisibility(GONE);
         } else {
             ((ImageView) mNativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
             mNativeContentAdView.getLogoView().setVisibility(VISIBLE);
         }


        mNativeContentAdView.setNativeAd(nativeContentAd);
    }
}
