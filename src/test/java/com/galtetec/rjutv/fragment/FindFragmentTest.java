/*
 * Each test starts the stub server, opens MainActivity, and waits until its first tab has filled
 * the grid from the news list page under rjutv.news.host. The expected titles, summaries and links
 * come from the stub pages. The tests cover how items split between the banner and the two-column
 * grid, the intents that taps start, the storage check before a banner tap, the HTML the article
 * screen builds, the loading dialog on a failed request, and refilling the tab after it is left
 * during a load.
 */
package com.galtetec.rjutv.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galtetec.rjutv.MainActivity;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.StubServer;
import com.galtetec.rjutv.Wait;
import com.galtetec.rjutv.activty.FindDetailActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Hot list tab, its banner and grid, and the article screen they open. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * Must match the port of rjutv.news.host, which is 8089 by default.
     */
    private static final String HOST = "http://127.0.0.1:8089/news/article/";
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MainActivity main;
    private RecyclerView grid;
    private ViewGroup banner;

    @Before
    public void openHotList() throws Exception {
        StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = main.findViewById(R.id.list);
        banner = main.findViewById(R.id.banner);
        // The list loads off the main thread; Wait idles the looper until the grid fills.
        Wait.until(() -> grid.getAdapter().getItemCount() > 0);
    }

    private String row(int i) {
        View item = grid.findViewHolderForAdapterPosition(i).itemView;
        return ((TextView) item.findViewById(R.id.title)).getText() + "|" + ((TextView) item.findViewById(R.id.desc)).getText();
    }

    private Intent tapGrid(int i) {
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listFillsBannerAndGrid() {
        // The page has 20 items: the first 3 fill the banner and the grid holds the 17 after them,
        // so grid row 0 is item 4 and row 16 is item 20.
        assertEquals(3, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(17, grid.getAdapter().getItemCount());
        assertEquals("收视周报 第4周|占位简介 4：这是一条用于测试的资讯摘要。", row(0));
        assertEquals("新剧开播第5季定档|占位简介 5：这是一条用于测试的资讯摘要。", row(1));
        assertEquals("收视周报 第20周|占位简介 20：这是一条用于测试的资讯摘要。", row(16));
    }

    @Test
    public void gridTapOpensThatArticle() {
        Intent intent = tapGrid(1);
        assertEquals(FindDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HOST + "3.shtml", intent.getStringExtra("href"));
        // The extra keeps the title's HTML tags, which the grid row shows stripped.
        assertEquals("新剧开播<b>第5季</b>定档", intent.getStringExtra("title"));
    }

    @Test
    public void bannerTapNeedsStorage() throws Exception {
        Application app = main.getApplication();
        shadowOf(app).denyPermissions(STORAGE);
        TextView slideTitle = (TextView) banner.getChildAt(1);
        // The tap opens whichever slide is showing, so the test waits until its title is this one.
        Wait.until(() -> "演员访谈 第3回".contentEquals(slideTitle.getText()));
        banner.performClick();
        shadowOf(main.getMainLooper()).idle();
        // Answers the request with -1, denied, for both permissions.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, STORAGE, new int[]{-1, -1});
        shadowOf(main.getMainLooper()).idle();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // Only the permission request was started; no article opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(app).grantPermissions(STORAGE);
        banner.performClick();
        // Once storage is granted, the tap opens the article without asking.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HOST + "1.shtml", intent.getStringExtra("href"));
        assertEquals("演员访谈 第3回", intent.getStringExtra("title"));
    }

    @Test
    public void articleShowsTheTextAfterTheMarker() throws Exception {
        FindDetailActivity article = Robolectric.buildActivity(FindDetailActivity.class, tapGrid(2)).setup().get();
        assertEquals("剧组探班：第6期", ((QMUITopBarLayout) article.findViewById(R.id.topbar)).getTitleView().getText().toString());
        WebView web = article.findViewById(R.id.webview);
        // The article page is fetched in the background, so the test waits for the WebView load.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("这是占位文章 1 的正文第一段") && html.contains("正文第二段"));
        // The lead, the source line and anchor tags are cut; related links come back as p elements
        // with href, and the image path is made absolute at full width.
        assertFalse(html, html.contains("导语") || html.contains("电影网讯") || html.contains("<a"));
        assertTrue(html, html.contains("<p href=\"" + HOST + "2.shtml\">相关阅读</p>"));
        assertTrue(html, html.contains("<img src=\"http://127.0.0.1:8089/news/img/2.png\" width=\"100%\" height=\"auto\">"));
        // true means the app handles the link itself and the WebView does not navigate.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HOST + "2.shtml"));

        // A page with no article paragraphs loads an empty page.
        Intent empty = new Intent().putExtra("href", "http://127.0.0.1:8089/news/zixun/rb/1.shtml");
        // Only href is given, with no title extra.
        WebView blank = Robolectric.buildActivity(FindDetailActivity.class, empty).setup().get().findViewById(R.id.webview);
        Wait.until(() -> shadowOf(blank).getLastLoadDataWithBaseURL() != null);
        assertFalse(shadowOf(blank).getLastLoadDataWithBaseURL().data.contains("<p"));
    }

    @Test
    public void failedListPageClosesTheLoading() throws Exception {
        String host = System.getProperty("rjutv.news.host");
        // A host path the stub has no files for makes the list request get a 404; finally puts the
        // host back for later tests.
        System.setProperty("rjutv.news.host", host + "/missing");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog shown at start must close when the request fails.
            Wait.until(() -> !loading.isShowing());
        } finally {
            System.setProperty("rjutv.news.host", host);
        }
    }

    @Test
    public void leavingTheTabWhileLoadingFillsItOnReturn() throws Exception {
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = other.findViewById(R.id.pager);
        // Switches to the third tab at once, before the load ends.
        pager.setCurrentItem(2, false);
        // Waits until no thread is running code of FindFragment or its inner classes, so the load
        // has ended while the tab was away.
        Wait.until(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().split("\\$")[0].equals(FindFragment.class.getName())));
        pager.setCurrentItem(0, false);
        RecyclerView list = other.findViewById(R.id.list);
        // Back on the tab, all 17 grid items appear.
        Wait.until(() -> list.getAdapter().getItemCount() == 17);
    }
}
