// Stand-in for the Pangle ad SDK's TTAdNative: the ad loader. This stand-in has no ads to serve, so
// every load answers "no ad" through the listener's onError, on the main thread, as the service does.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    /** Error code reported when the service has no ad for the slot. */
    public static final int NO_AD = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    /** Listener of banner and interstitial (express) loads. */
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Loads a splash ad; timeout is in ms (the "no ad" answer always comes before it). */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        mainHandler.post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    private static String noAd(AdSlot slot) {
        return "no ad for code id " + slot.getCodeId();
    }
}
