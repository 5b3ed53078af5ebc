/*
 * A native ad view that requests a single ad as soon as it is constructed, with no caller listener
 * and no timed reload. The whole view becomes visible when the load succeeds and is set to GONE
 * when it fails, so a missing ad takes no space. A loaded ad is routed by format to one of two
 * containers in the inflated layout. That container is shown and the other hidden, and its
 * headline, body, button, icon or logo, and image or video are bound.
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

public class NativeAdsExport extends FrameLayout {
    private NativeAppInstallAdView mNativeAppInstallAdView;
    private NativeContentAdView mNativeContentAdView;
    /**
     * Assigned in init before the first request, since both the loader and the image helper read
     * it.
     */
    private Context mContext;

    public NativeAdsExport(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NativeAdsExport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeAdsExport(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * mContext has to be set before refreshAd, which runs here on every constructor path.
     * Inflating any layout that contains this view therefore already sends a request.
     */
    private void init(Context context) {
        mContext = context;
        View view = inflate(context, getLayout("native_ads_export"), this);
        mNativeAppInstallAdView = view.findViewById(getId("admob_rl_ad_container"));
        mNativeContentAdView = view.findViewById(getId("admob_c_rl_ad_container"));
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
     * Accepts both app-install and content formats, with video starting muted. Only one request is
     * ever made, because nothing in this class schedules another.
     */
    private void refreshAd() {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, "YOUR_NATIVE_EXPORT_AD_UNIT_ID");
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

        // Visibility of the whole view follows the outcome, so a failed load collapses the space
        // it would take.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                setVisibility(GONE);
            }
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Swaps the containers, registers the asset views with the SDK container, then fills headline,
     * body, button and icon. The casts need those view types at these ids.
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

        MediaView mediaView = mNativeAppInstallAdView.findViewById(getId("admob_layout_app_title"));
        ImageView mainImageView = mNativeAppInstallAdView.findViewById(getId("admob_iv_power_ad_img"));

        // With video, only the MediaView is registered and the image view is hidden. Without
        // video, only the image view is registered and the media view is hidden. The one left in
        // use keeps whatever visibility the layout gave it.
        if (nativeAppInstallAd.getVideoController().hasVideoContent()) {
            mNativeAppInstallAdView.setMediaView(mediaView);
            mainImageView.setVisibility(GONE);
        } else {
            mNativeAppInstallAdView.setImageView(mainImageView);
            mediaView.setVisibility(GONE);
            // The tiling helper reads mContext, which init set.
            NativeAdImageUnit.displayImage(mContext, mainImageView, nativeAppInstallAd.getImages());
        }

        // Bound last, after every asset view has been assigned.
        mNativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }


    /**
     * Looks up the same ids as the app-install path, inside the content container. Content ads add
     * an advertiser line and use a logo in place of the icon.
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

        // Works because the image view was registered a few lines above.
        NativeAdImageUnit.displayImage(mContext, (ImageView) mNativeContentAdView.getImageView(), images);

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // Logos are optional for content ads, so the logo view is hidden when none arrives.
        if (logoImage == null) {
            mNativeContentAdView.getLogoView().setVisibility(GONE);
        } else {
            ((ImageView) mNativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mNativeContentAdView.getLogoView().setVisibility(VISIBLE);
        }


        // Binding happens once all asset views, text and images are in place.
        mNativeContentAdView.setNativeAd(nativeContentAd);
    }
}
