// Stand-in for the Pangle ad SDK's TTNativeExpressAd: a loaded banner or interstitial ad (the stand-in
// loader never hands one out).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    /** The ad's view, to be added to a container (banner). */
    View getExpressAdView();

    void render();

    /** Shows the ad as an interstitial over the activity. */
    void showInteractionExpressAd(Activity activity);

    void setExpressInteractionListener(AdInteractionListener listener);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        /** The user closed the ad. */
        void onAdDismiss();
    }
}
