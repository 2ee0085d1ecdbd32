package com.galtetec.rjutv.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One shared manager for the interstitial ad (unit 1) and the bottom banner (unit 2). show() always
 * ends in an AdCloseEvent: when the shown ad closes, or at once when there is no ad to show, so the
 * action waiting for the ad still runs.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    private Activity activity;
    /** The loaded interstitial, null when none is ready. */
    private TTNativeExpressAd ad;
    private TTNativeExpressAd bannerAd;
    private boolean loading;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Later loads and shows use this activity. */
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        bindActivity(activity);
    }

    /** Binds the activity and starts loading an ad if none is ready. */
    public void init(Activity activity) {
        bindActivity(activity);
        load();
    }

    /** Loads the interstitial; a failed load is retried up to AdIds.maxRetries times. */
    public void load() {
        if (activity == null || ad != null || loading) {
            return;
        }
        AdIds.retryCount = 0;
        request();
    }

    private void request() {
        loading = true;
        AdIds.loadCount++;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdIds.getAdUnitId1())
                .setImageAcceptedSize(width, width)
                .build();
        adNative(activity).loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                Log.d(TAG, "load failed: " + code + " " + message);
                // Released meanwhile: stop retrying.
                if (activity != null && AdIds.retryCount < AdIds.maxRetries) {
                    AdIds.retryCount++;
                    request();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                loading = false;
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                if (activity == null) {
                    ads.get(0).destroy();
                    return;
                }
                ad = ads.get(0);
                ad.render();
            }
        });
    }

    /** Asks for a banner into the container; without an ad the container stays empty. */
    public void showBanner(FrameLayout container) {
        int width = container.getResources().getDisplayMetrics().widthPixels;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdIds.getAdUnitId2())
                .setImageAcceptedSize(width, width * 3 / 20)
                .build();
        adNative(container.getContext()).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "banner failed: " + code + " " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                bannerAd = ads.get(0);
                container.removeAllViews();
                container.addView(bannerAd.getExpressAdView());
                bannerAd.render();
            }
        });
    }

    /**
     * Shows the loaded ad over the bound activity and posts AdCloseEvent when it closes; with no ad
     * (or no live activity) posts it at once. A new ad is loaded for the next show.
     */
    public void show() {
        final TTNativeExpressAd shown = ad;
        ad = null;
        if (shown == null || activity == null || activity.isFinishing()) {
            if (shown != null) {
                shown.destroy();
            }
            EventBus.getDefault().post(new AdCloseEvent());
            load();
            return;
        }
        shown.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdDismiss() {
                shown.destroy();
                EventBus.getDefault().post(new AdCloseEvent());
                load();
            }
        });
        shown.showInteractionExpressAd(activity);
    }

    /** Drops the ads and the bound activity. */
    public void release() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        activity = null;
    }

    private static TTAdNative adNative(Context context) {
        return AdSdk.getAdManager().createAdNative(context);
    }
}
