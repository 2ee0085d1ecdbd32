/*
 * Each test sets AdIds.adShowing and the stub server's config answer, starts the activity named by
 * the launcher intent, and waits until that activity starts MainActivity and finishes. The
 * placeholder CH in the config JSON is replaced by the app's channel string, so this build's
 * channel has its own entry next to the one keyed other. Tests then read the flag and the number
 * of /api/ requests the stub counted.
 */
package com.galtetec.rjutv.activty;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galtetec.rjutv.App;
import com.galtetec.rjutv.MainActivity;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.StubServer;
import com.galtetec.rjutv.Wait;
import com.galtetec.rjutv.ad.AdIds;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App start from the launcher intent: ad-config branches, splash without ad, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // start() clears the config override and the request count on every call; the server
        // itself is bound once and reused.
        StubServer.start();
    }

    private Intent launch(boolean adShowing, String config) throws Exception {
        AdIds.adShowing = adShowing;
        // The literal 500 contains no CH, so it passes through unchanged and makes the stub answer
        // HTTP 500.
        StubServer.configBody = config.replace("CH", app.getString(R.string.channel));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity launcher = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array; if nothing starts within 20 seconds the test fails.
        Wait.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void launcherIntentEndsOnMainScreenWithAdsOn() throws Exception {
        // With the flag off, other at 0 and this channel at 1.0, the app ends up with ads on.
        Activity main = Robolectric.buildActivity(MainActivity.class,
                launch(false, "{\"code\":200,\"obj\":{\"other\":\"0\",\"CH\":\"1.0\"}}")).setup().get();
        assertTrue(AdIds.adShowing);
        // Exactly one request: a good answer is not fetched again.
        assertEquals(1, StubServer.configRequests.get());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("热播", tabs.getTab(0).getText().toString());
        assertEquals("视频剪辑", tabs.getTab(1).getText().toString());
        assertEquals("个人中心", tabs.getTab(2).getText().toString());
        Wait.until(() -> hotListSize(main) > 0);
        int size = hotListSize(main);
        tabs.selectTab(2);
        // Idling applies the tab change to the pager before it is checked.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        tabs.selectTab(0);
        shadowOf(main.getMainLooper()).idle();
        // Coming back to the first tab must leave the loaded list at the same size.
        assertEquals(size, hotListSize(main));
        Wait.until(() -> new File(App.getInstance().getImageDir()).isDirectory());
    }

    private static int hotListSize(Activity main) {
        RecyclerView list = main.findViewById(R.id.list);
        // Returning 0 while the view or its adapter is missing lets Wait poll before the tab is
        // ready.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void otherValueForThisChannelTurnsAdsOff() throws Exception {
        launch(true, "{\"code\":200,\"obj\":{\"other\":\"1.0\",\"CH\":\"1.1\"}}");
        assertFalse(AdIds.adShowing);
    }

    @Test
    public void non200AnswerKeepsTheFlag() throws Exception {
        // Code 201 leaves the flag as it was, even though this channel's entry is 0.
        launch(true, "{\"code\":201,\"obj\":{\"CH\":\"0\"}}");
        assertTrue(AdIds.adShowing);
    }

    @Test
    public void failingServerIsTriedThreeTimesThenGoesOn() throws Exception {
        launch(false, "500");
        // HTTP 500 on each try gives three requests, after which MainActivity still starts and the
        // flag stays false.
        assertEquals(3, StubServer.configRequests.get());
        assertFalse(AdIds.adShowing);
    }
}
