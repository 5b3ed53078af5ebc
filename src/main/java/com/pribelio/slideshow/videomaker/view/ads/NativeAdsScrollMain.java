/*
 * Wraps a native ad slot in a FrameLayout. Construction inflates a layout that holds an
 * app-install container and a content container. load() records a context and an optional listener
 * and starts an AdLoader request that accepts both formats. The loaded format decides which
 * populate method runs: it hides the other container, maps layout children to ad assets, copies
 * the ad's text and images into them and registers the ad. The listener only learns whether
 * loading succeeded or failed.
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

public class NativeAdsScrollMain extends FrameLayout {
    /**
     * Null until load() runs; the loader and the image helper depend on it, so no request can be
     * made before load().
     */
    private Context mContext;
    /**
     * Optional; null is allowed, and then results are simply not reported.
     */
    private AdListener mListener;
    private NativeAppInstallAdView mNativeAppInstallAdView;
    private NativeContentAdView mNativeContentAdView;

    public NativeAdsScrollMain(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NativeAdsScrollMain(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeAdsScrollMain(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is attached straight into this view, and its two containers are cached for all
     * later ads.
     */
    private void init(Context context) {
        View view = inflate(context, getLayout("native_ads_result"), this);
        mNativeAppInstallAdView = view.findViewById(getId("admob_rl_ad_container"));
        mNativeContentAdView = view.findViewById(getId("admob_c_rl_ad_container"));
    }

    public void load(Context context, AdListener listener) {
        mContext = context;
        mListener = listener;
        refreshAd();
    }

    /**
     * Looks up an id by its string name in this app's package at runtime; getIdentifier returns 0
     * when the name is missing, and a missing name is not caught at compile time.
     */
    private int getId(String id) {
        return getResources().getIdentifier(id, "id", getContext().getPackageName());
    }

    /**
     * Same runtime lookup as getId, but for layout resources; init passes its result to inflate.
     */
    private int getLayout(String layout) {
        return getResources().getIdentifier(layout, "layout", getContext().getPackageName());
    }

    // refresh ad
    private void refreshAd() {

        // A new loader is built on every call, so each call makes one fresh request.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // on app install
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                populateAppInstallAdView(appInstallAd);
            }
        });

        // on content ad
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                populateContentAdView(contentAd);
            }
        });

        // Videos of either format begin without sound.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Wraps the caller's listener with null checks, so load() may be given null.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mListener != null) {
                    mListener.onAdFailedToLoad(errorCode);
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Switches visibility to the app-install container, then binds headline, body, call-to-action
     * and icon views found by id. The text and icon copied in below need those views to be
     * TextView, TextView, Button and ImageView, or the casts fail.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd) {
        mNativeContentAdView.setVisibility(View.GONE);
        mNativeAppInstallAdView.setVisibility(View.VISIBLE);

        // title
        mNativeAppInstallAdView.setHeadlineView(mNativeAppInstallAdView.findViewById(getId("admob_tv_power_ad_title")));

        // context
        mNativeAppInstallAdView.setBodyView(mNativeAppInstallAdView.findViewById(getId("admob_c_rl_context_title")));

        // btn
        mNativeAppInstallAdView.setCallToActionView(mNativeAppInstallAdView.findViewById(getId("admob_tv_power_ad_btn")));

        // icon
        mNativeAppInstallAdView.setIconView(mNativeAppInstallAdView.findViewById(getId("admob_iv_power_ad_icon")));

        ((TextView) mNativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

        ((TextView) mNativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());

        ((Button) mNativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        ((ImageView) mNativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = mNativeAppInstallAdView.findViewById(getId("admob_layout_app_title"));
        ImageView mainImageView = mNativeAppInstallAdView.findViewById(getId("admob_iv_power_ad_img"));

        // The ad's video controller decides the slot. With video, the MediaView is registered and
        // shown and the image hidden. Without video, the ImageView is registered, shown and filled
        // from getImages() by NativeAdImageUnit, and the MediaView is hidden.
        if (nativeAppInstallAd.getVideoController().hasVideoContent()) {
            mNativeAppInstallAdView.setMediaView(mediaView);
            mediaView.setVisibility(VISIBLE);
            mainImageView.setVisibility(GONE);
        } else {
            mNativeAppInstallAdView.setImageView(mainImageView);
            mainImageView.setVisibility(VISIBLE);
            mediaView.setVisibility(GONE);
            NativeAdImageUnit.displayImage(mContext, mainImageView, nativeAppInstallAd.getImages());
        }

        // Registration comes last, once every asset view is assigned.
        mNativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Content ads get a main image, a logo, and an advertiser text view in place of the icon. The
     * same child ids are looked up inside the content container.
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

        // The image is always shown here; there is no video branch as in the app-install path.
        NativeAdImageUnit.displayImage(mContext, (ImageView) mNativeContentAdView.getImageView(), images);

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo hides the view with GONE, which frees its space. A present logo resets
        // VISIBLE, since a previous ad may have hidden it.
        if (logoImage == null) {
            mNativeContentAdView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) mNativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mNativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

        mNativeContentAdView.setNativeAd(nativeContentAd);
    }
}
