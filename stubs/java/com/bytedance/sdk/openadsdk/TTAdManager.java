// Stand-in for the Pangle ad SDK's TTAdManager: hands out ad loaders once the SDK is started.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * The stand-in reads no device data (phone state, location), so it needs no runtime permission
     * and asks for none.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
