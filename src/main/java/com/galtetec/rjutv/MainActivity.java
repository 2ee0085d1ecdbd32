/*
 * Home screen with three fragments in a ViewPager, a tab strip and a banner ad area. initData
 * builds the tabs, then the fragments and their adapter, and then links the tab segment to the
 * pager. The shared AdManager is bound to this activity for loading and for the banner, and is
 * released in onDestroy. The image folder is created on a background thread so disk work stays off
 * the main thread.
 */
package com.galtetec.rjutv;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.galtetec.rjutv.ad.AdManager;
import com.galtetec.rjutv.ad.AdSdk;
import com.galtetec.rjutv.adapter.MainPagerAdapter;
import com.galtetec.rjutv.base.BaseActivity;
import com.galtetec.rjutv.base.BaseFragment;
import com.galtetec.rjutv.fragment.FindFragment;
import com.galtetec.rjutv.fragment.MineFragment;
import com.galtetec.rjutv.fragment.VideoEditorFragment;
import com.galtetec.rjutv.view.ViewHelper;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * Pages in tab order: index 0 belongs to the first tab, 1 to the second and 2 to the third.
     */
    private ArrayList<BaseFragment> fragments;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    /**
     * Builds one tab with bold 13sp text, fixed normal and selected text colors, and separate
     * drawables for the normal and selected states. Each call also turns off swiping on the pager,
     * so pages change only when a tab is tapped.
     */
    private QMUITab createTab(int normal, int selectIcon, String title) {
        viewPager.setSwipeable(false);

        QMUITabBuilder builder = this.tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        // Icon color changes are off, so the two drawables are shown as they are rather than
        // tinted.
        builder.setDynamicChangeIconColor(false);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, normal));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectIcon));
        builder.setText(title);
        builder.setColor(Color.parseColor("#999999"), Color.parseColor("#FE47F7"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);

        return builder.build(this);

    }

    /**
     * Creates the folder returned by getImageDir on a new thread; mkdirs also creates any missing
     * parent folders, and its result is not checked.
     */
    private void ensureImageDir() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                App app = App.getInstance();
                File file = new File(app.getImageDir());
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }).start();
    }

    private void initFragments() {

        fragments = new ArrayList<>();

        fragments.add(new FindFragment());
        fragments.add(new VideoEditorFragment());
        fragments.add(new MineFragment());

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);

        // Passing false keeps the tabs already added in initTabs instead of building tabs from
        // adapter titles, so initTabs must run first and its tab order must match the fragment
        // order.
        this.tabSegment.setupWithViewPager(viewPager, false);
    }


    /**
     * Adds the three tabs in the same order that initFragments adds their pages, then notifies the
     * segment so the tabs are drawn.
     */
    private void initTabs() {

        QMUITab tab1 = createTab(R.mipmap.tab1_normal, R.mipmap.tab1_select, "热播");
        QMUITab tab2 = createTab(R.mipmap.tab2_normal, R.mipmap.tab2_select, "视频剪辑");
        QMUITab tab3 = createTab(R.mipmap.tabme_normal, R.mipmap.tabme_select, "个人中心");

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);

        this.tabSegment.notifyDataChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        AdSdk.getAdManager().requestPermissionIfNecessary(this.context);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


        initTabs();
        initFragments();

        ViewHelper.setup(this);


        // Both variables refer to the same shared AdManager: it is bound to this activity, loads,
        // and then shows the banner inside bannerView.
        AdManager instance = AdManager.getInstance();
        instance.bindActivity(this);
        instance.load();

        AdManager bannerInstance = AdManager.getInstance();
        bannerInstance.bindActivity(this);
        bannerInstance.showBanner(bannerView);

        initAds();

        ensureImageDir();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared AdManager that initData bound to this activity.
        AdManager.getInstance().release();
    }

}
