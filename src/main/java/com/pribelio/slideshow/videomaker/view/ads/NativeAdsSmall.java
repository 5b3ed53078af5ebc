/*
 * Shows a compact native ad in a FrameLayout and keeps refreshing it while visible. Construction
 * inflates a small layout with an app-install container and a content container. load() stores a
 * context and optional listener and starts a request for either format. The matching populate
 * method fills text, an icon or logo, and the call-to-action, with no main image or video. Every
 * completed request, loaded or failed, schedules a check one minute later that either requests
 * again or waits another minute.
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
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class NativeAdsSmall extends FrameLayout {
    /**
     * Null until load(); the AdLoader needs it, and refreshAd also runs again from scheduled
     * checks, which reuse this stored context.
     */
    private Context mContext;
    /**
     * Optional; forwarding is skipped when it is null.
     */
    private AdListener mListener;
    private NativeAppInstallAdView mNativeAppInstallAdView;
    private NativeContentAdView mNativeContentAdView;

    public NativeAdsSmall(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NativeAdsSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeAdsSmall(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates into this view and caches both containers, which every later ad reuses.
     */
    private void init(Context context) {
        View view = inflate(context, getLayout("native_ads_small"), this);
        mNativeAppInstallAdView = view.findViewById(getId("admob_c_rl_ad_container"));
        mNativeContentAdView = view.findViewById(getId("admob_rl_ad_container"));
    }

    public void load(Context context, AdListener listener) {
        mContext = context;
        mListener = listener;
        refreshAd();
    }

    /**
     * Resolves an id by name at runtime; getIdentifier gives 0 if the name does not exist, and a
     * missing name is not caught at compile time.
     */
    private int getId(String id) {
        return getResources().getIdentifier(id, "id", getContext().getPackageName());
    }

    private int getLayout(String layout) {
        return getResources().getIdentifier(layout, "layout", getContext().getPackageName());
    }

    // refresh ad
    private void refreshAd() {

        // Each call builds a new loader, so every refresh makes its own request.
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

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Both outcomes schedule the next check before notifying the caller, so a failed request
        // is tried again about a minute later, just as a loaded one is refreshed.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                delayRequestAds();
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                delayRequestAds();
                if (mListener != null) {
                    mListener.onAdFailedToLoad(errorCode);
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // reload after a minute while shown, otherwise keep waiting
    private void delayRequestAds() {
        // The runnable is posted to this view's message queue and runs on the UI thread after
        // 60000 ms (60 s). isShown() is false when this view or an ancestor is not visible or the
        // view is detached, and then the check is only rescheduled, so no request is sent while
        // hidden. Example: if the view is hidden for 150 s after a load, the checks at 60 and 120
        // s reschedule, and the one at 180 s calls refreshAd.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShown()) {
                    refreshAd();
                } else {
                    delayRequestAds();
                }
            }
        }, 60000);
    }

    /**
     * Shows the app-install container and binds the headline, body, call-to-action and icon views.
     * Their casts below require TextView, TextView, Button and ImageView types in the layout.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd) {
        mNativeContentAdView.setVisibility(View.GONE);
        mNativeAppInstallAdView.setVisibility(View.VISIBLE);

        // title
        mNativeAppInstallAdView.setHeadlineView(mNativeAppInstallAdView.findViewById(getId("admob_c_rl_ad_title")));

        // context
        mNativeAppInstallAdView.setBodyView(mNativeAppInstallAdView.findViewById(getId("admob_c_rl_context_title")));

        // btn
        mNativeAppInstallAdView.setCallToActionView(mNativeAppInstallAdView.findViewById(getId("admob_c_tv_power_ad_btn")));

        // icon
        mNativeAppInstallAdView.setIconView(mNativeAppInstallAdView.findViewById(getId("admob_c_iv_power_ad_icon")));

        ((TextView) mNativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

        ((TextView) mNativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());

        ((Button) mNativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        ((ImageView) mNativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // The ad is registered only after every asset view is set.
        mNativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Binds the same small set of views for a content ad, using the logo slot for the ad's logo
     * and a text view for the advertiser; no image view is registered.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd) {
        mNativeAppInstallAdView.setVisibility(GONE);
        mNativeContentAdView.setVisibility(VISIBLE);

        mNativeContentAdView.setHeadlineView(mNativeContentAdView.findViewById(getId("admob_c_rl_ad_title")));

        mNativeContentAdView.setBodyView(mNativeContentAdView.findViewById(getId("admob_c_rl_context_title")));

        mNativeContentAdView.setCallToActionView(mNativeContentAdView.findViewById(getId("admob_c_tv_power_ad_btn")));

        mNativeContentAdView.setLogoView(mNativeContentAdView.findViewById(getId("admob_c_iv_power_ad_icon")));

        mNativeContentAdView.setAdvertiserView(mNativeContentAdView.findViewById(getId("admob_c_tv_power_context_title")));

        ((TextView) mNativeContentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) mNativeContentAdView.getBodyView()).setText(nativeContentAd.getBody());

        ((Button) mNativeContentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        ((TextView) mNativeContentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // INVISIBLE hides a missing logo but keeps its space, so the compact layout does not
        // shift. VISIBLE is restored when a logo exists, since an earlier ad may have hidden it.
        if (logoImage == null) {
            mNativeContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mNativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mNativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

        mNativeContentAdView.setNativeAd(nativeContentAd);
    }

}
