/*
 * Opens MainActivity with the stub server running and no ad available, then checks the load count,
 * the empty banner, and that a close reaches only the fragment that called showAd(). Other is a
 * bare BaseAdFragment, added without a container, that counts its onAdClosed calls.
 */
package com.galtetec.rjutv.ad;

import android.widget.FrameLayout;
import com.galtetec.rjutv.MainActivity;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.StubServer;
import com.galtetec.rjutv.activty.VideoProductActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Ads over the no-ad stand-in: load retries, empty banner, show() closes for the asking fragment only. */
@RunWith(RobolectricTestRunner.class)
public class BaseAdFragmentTest {
    public static class Other extends BaseAdFragment {
        int closed;
        @Override protected int getLayoutId() { return R.layout.item_mine; }
        @Override protected void onAdClosed() { closed++; }
        @Override protected void onAdDialogClosed() { }
    }

    @Test
    public void showWithoutAdEndsInCloseForTheAskingFragmentOnly() throws Exception {
        StubServer.start();
        // loadCount is static and has to be zeroed before counting.
        AdIds.loadCount = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(1 + AdIds.maxRetries, AdIds.loadCount);
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.bannerView)).getChildCount());
        Other other = new Other();
        // commitNow attaches the fragment before any event is posted.
        main.getSupportFragmentManager().beginTransaction().add(other, "other").commitNow();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.myProduct).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(VideoProductActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Opening the product screen must not call onAdClosed on other.
        assertEquals(0, other.closed);

        // A close event posted before other asks for an ad is not counted; showAd() with no ad
        // then closes exactly once and starts nothing.
        EventBus.getDefault().post(new AdCloseEvent());
        other.showAd();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(1, other.closed);
        assertNull(shadow.getNextStartedActivity());
    }
}
