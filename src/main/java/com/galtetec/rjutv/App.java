/*
 * Application subclass that keeps a static reference to itself and starts the app's libraries once
 * per process. attachBaseContext installs MultiDex before onCreate runs. onCreate stores the
 * instance first, then starts the ad SDK, the swipe-back manager, the LitePal database, the video
 * editor with its file folder, libyuv and the app initializer, with analytics last. getImageDir
 * gives other screens a folder path for images.
 */
package com.galtetec.rjutv;

import android.app.Application;
import android.content.Context;
import androidx.multidex.MultiDex;

import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.libyuv.LibyuvUtil;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.galtetec.rjutv.ad.AdSdk;
import com.galtetec.rjutv.util.AppInitializer;
import com.galtetec.rjutv.util.FileSizeUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null if it is called before the Application has been
     * created.
     */
    private static App instance;


    private void initUmeng() {
        // The channel comes from the same string resource that LauncherActivity uses to pick its
        // entry from the remote config.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    /**
     * @return 获取应用实例
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * @return 获取IMG资源文件路径。
     */
    public String getImageDir() {
        File file = getExternalFilesDir("img");
        if (file == null) {
            // Without external storage the images are kept in internal storage.
            file = new File(getFilesDir(), "img");
        }
        // The trailing slash lets callers append a file name directly, e.g. the img folder path
        // plus "a.jpg".
        return file.getPath() + "/";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdSdk.init(this);
        QMUISwipeBackActivityManager.init(this);
        LitePal.initialize(this);
        LanSoEditor.initSDK(this, null);
        LanSongFileUtil.setFileDir(FileSizeUtils.fileDir);
        LibyuvUtil.loadLibrary();
        AppInitializer.init(this);
        this.initUmeng();
    }
}
