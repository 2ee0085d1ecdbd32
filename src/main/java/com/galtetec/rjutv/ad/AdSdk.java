package com.galtetec.rjutv.ad;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once for the whole app and hands out its manager.
 */
public class AdSdk {

    public static void init(Application app) {
        TTAdSdk.init(app, new TTAdConfig.Builder()
                .appId("YOUR_AD_APP_ID")
                .build());
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
