/*
 * Drives MainActivity's personal-centre tab under Robolectric. Setup starts StubServer, waits for
 * the hot list to fill, selects tab index 2 and drains the main looper. Each test clicks an entry
 * of the recycler_mine grid through open, which checks that the click started the expected screen
 * and then builds that screen from the very same intent, so its extras reach it. title reads a
 * screen's QMUI top bar text, so tests can compare it with resources or literal text.
 */
package com.galtetec.rjutv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetec.rjutv.MainActivity;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.StubServer;
import com.galtetec.rjutv.Wait;
import com.galtetec.rjutv.activty.AboutActivity;
import com.galtetec.rjutv.activty.FeedBackActivity;
import com.galtetec.rjutv.activty.PrivacyActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre (tab 3): each grid entry opens its screen, which does its job. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;

    @Before
    public void openMineTab() throws Exception {
        StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = main.findViewById(R.id.list);
        // Waiting until the hot list has items means MainActivity's first load is done before the
        // tab is switched.
        Wait.until(() -> hot.getAdapter().getItemCount() > 0);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        // Idling runs what the tab switch queued on the main looper, so the grid is laid out when
        // open looks up its view holders.
        shadowOf(main.getMainLooper()).idle();
    }

    private <T extends Activity> T open(int entry, Class<T> screen) {
        RecyclerView grid = main.findViewById(R.id.recycler_mine);
        // findViewHolderForAdapterPosition gives null for an entry that is not laid out, so such
        // an entry fails here with a NullPointerException.
        grid.findViewHolderForAdapterPosition(entry).itemView.performClick();
        // getNextStartedActivity removes the intent from the queue, so two opens in one test each
        // check their own click's intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String title(Activity screen) {
        return ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        FeedBackActivity feedback = open(0, FeedBackActivity.class);
        assertEquals("意见反馈", title(feedback));
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // A second feedback screen checks the other way out: the top bar's back button must finish
        // it too.
        FeedBackActivity again = open(0, FeedBackActivity.class);
        again.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        AboutActivity about = open(1, AboutActivity.class);
        assertEquals("关于我们", title(about));
        assertEquals(main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName,
                ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void privacyAndAgreementShowTheirDocuments() {
        PrivacyActivity policy = open(2, PrivacyActivity.class);
        PrivacyActivity agreement = open(3, PrivacyActivity.class);
        // Entries 2 and 3 open the same activity and differ only by the int extra type, 0 or 1;
        // the default -1 would mean the extra is missing.
        assertEquals(0, policy.getIntent().getIntExtra("type", -1));
        assertEquals(1, agreement.getIntent().getIntExtra("type", -1));
        assertEquals(main.getString(R.string.privacy_policy_title), title(policy));
        assertEquals(main.getString(R.string.privacy_agreement_title), title(agreement));
        assertEquals(main.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.privacy_text)).getText().toString());
        assertEquals(main.getString(R.string.privacy_agreement_text),
                ((TextView) agreement.findViewById(R.id.privacy_text)).getText().toString());
        // This also fails if both string resources hold the same title.
        assertNotEquals(title(policy), title(agreement));
    }
}
