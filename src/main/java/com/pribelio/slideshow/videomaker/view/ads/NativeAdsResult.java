/*
 * Hosts one native ad in a FrameLayout whose inflated layout holds two containers, one for
 * app-install ads and one for content ads. load() stores a context and an optional listener, then
 * asks the Google Mobile Ads AdLoader for either format. Whichever format arrives goes to its
 * populate method, which shows its own container and hides the other, binds the layout's child
 * views as asset views, fills them and then registers the ad. Success or failure of the request is
 * passed on to the caller's listener. load() must come before any ad can arrive, because the
 * loader and image display both use the context it stores.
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

public class NativeAdsResult extends FrameLayout {
    /**
     * Set only by load() and null until then; used to build the AdLoader and passed to
     * NativeAdImageUnit when images are shown.
     */
    private Context mContext;
    /**
     * May be null; the loader's own listener checks for null before forwarding to it.
     */
    private AdListener mListener;
    private NativeAppInstallAdView mNativeAppInstallAdView;
    private NativeContentAdView mNativeContentAdView;

    public NativeAdsResult(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NativeAdsResult(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeAdsResult(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this view as root makes the returned view this FrameLayout, so both lookups
     * search the inflated children. The two containers are found once here and reused for every ad
     * that later arrives.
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
     * Resolves an id by name at runtime rather than through R, so renaming an id in the layout is
     * not caught at build time; getIdentifier returns 0 when no resource matches.
     */
    private int getId(String id) {
        return getResources().getIdentifier(id, "id", getContext().getPackageName());
    }

    private int getLayout(String layout) {
        return getResources().getIdentifier(layout, "layout", getContext().getPackageName());
    }

    // refresh ad
    private void refreshAd() {

        // A new loader is built on every call, so each call sends its own independent request.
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

        // Video assets of either format start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Only load success and failure are forwarded; AdListener's other callbacks keep their
        // empty defaults.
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
     * The casts below require the headline and body views to be TextViews, the call-to-action a
     * Button and the icon an ImageView in the layout; a different view type throws
     * ClassCastException.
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

        // Only one media slot is made visible. A video ad is bound to the MediaView; otherwise the
        // ImageView is registered and filled from the ad's image list by NativeAdImageUnit.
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

        // Called only after every asset view is assigned, so the ad view can link each registered
        // child view to its asset.
        mNativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Follows the same pattern for content ads, but with a main image, a logo in place of the
     * icon, and an advertiser line. The ids are looked up inside the content container, so both
     * containers must use the same child ids.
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

        // The image view is always registered and filled here; unlike the app-install path there
        // is no video check.
        NativeAdImageUnit.displayImage(mContext, (ImageView) mNativeContentAdView.getImageView(), images);

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // With no logo, GONE removes the view from the layout so its neighbours close the gap.
        // With a logo, VISIBLE is set again because an earlier ad may have hidden it.
        if (logoImage == null) {
            mNativeContentAdView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) mNativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mNativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

        mNativeContentAdView.setNativeAd(nativeContentAd);
    }
}
