// Stand-in for the Pangle ad SDK's TTAdSdk: the SDK entry point (start once, then get the manager).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig adConfig) {
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        if (manager == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return manager;
    }
}
