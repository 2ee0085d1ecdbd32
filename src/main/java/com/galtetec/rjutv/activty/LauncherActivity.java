/*
 * Splash screen that fetches a remote config and then shows a full-screen splash ad before opening
 * MainActivity. initData starts requestConfig, which retries failed requests. Once a request
 * succeeds or the retries run out, it waits one second before loading the ad. Load errors,
 * timeouts, skips, the end of the ad's time and a view that cannot be shown all lead to
 * toMainActivity. finish is overridden to drop the exit animation.
 */
package com.galtetec.rjutv.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.galtetec.rjutv.MainActivity;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.ad.AdIds;
import com.galtetec.rjutv.ad.AdSdk;
import com.galtetec.rjutv.base.BaseActivity;
import com.galtetec.rjutv.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;


    /**
     * Counts config requests and starts at 1 for the first one; onError uses it to cap the
     * retries.
     */
    private int retryCount = 1;

    private TTAdNative adNative;

    /**
     * Finishing here takes the launcher off the back stack, so Back on the main screen does not
     * return to it.
     */
    private void toMainActivity() {

        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requests the config for AdIds.getConfigKey(); RxLife delivers the result on the main thread
     * and ties the subscription to this activity's lifecycle.
     */
    private void requestConfig() {

        RxHttp req = RxHttp.get("api/queryConfigByKey");
        req.add("key", AdIds.getConfigKey());

        req.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // retryCount goes from 1 to 2 after the first failure and from 2 to 3
                        // after the second, with a retry each time. The third failure finds 3 > 2
                        // and moves on, so at most three requests are made and the splash ad is
                        // still attempted.
                        if (retryCount > 2) {
                            scheduleSplash();
                        } else {
                            retryCount++;
                            requestConfig();
                        }


                    }

                    @Override
                    public void onNext(AdConfigModel value) {
                        // adShowing changes only on a code of 200 with a non-null map; otherwise
                        // it keeps its current value. It becomes true only when the channel's
                        // entry equals "1.0", ignoring case, so a missing entry sets it to false.
                        if (value.getCode() == 200) {
                            Map<String, String> psMap = value.getObj();
                            if(psMap != null) {
                                String vs = psMap.get(LauncherActivity.this.getString(R.string.channel));
                                if ("1.0".equalsIgnoreCase(vs)) {
                                    AdIds.adShowing = true;
                                } else {
                                    AdIds.adShowing = false;
                                }
                            }
                        }

                        // Runs after every onNext, whatever the code, so a received response
                        // always leads on to the splash ad.
                        scheduleSplash();
                    }
                });
    }


    private void showSplash() {
        // The user left during the one-second wait: no ad and no main screen.
        if (isFinishing()) return;
        loadSplashAd();
    }

    /**
     * Requests one splash ad sized for a 1080x1920 image with a 3000 ms timeout. The listener
     * either shows the ad's view in mSplashContainer or moves on to the main screen.
     */
    private void loadSplashAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        adNative = AdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数AdSlot


        //超时时间
        int AD_TIME_OUT = 3000;
        String mCodeId = AdIds.getSplashCodeId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("LauncherActivity", String.valueOf(message));
                toMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("LauncherActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is added only if the container is bound and the activity is not
                // finishing; otherwise the main screen opens at once and no ad is shown.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);


                    // When the config has set adShowing, both the container and the ad view are
                    // made non-clickable and disabled.
                    if (AdIds.adShowing) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }

                } else {
                    toMainActivity();
                }


                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("LauncherActivity", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("LauncherActivity", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("LauncherActivity", "onAdSkip");
                        toMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("LauncherActivity", "onAdTimeOver");
                        toMainActivity();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == 4) {
                    //设置下载的监听
                    ad.setDownloadListener(new TTAppDownloadListener() {

                        boolean mHasShowDownloadActive = false;

                        @Override
                        public void onIdle() {
                        }


                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                toMainActivity();
            }
        }, AD_TIME_OUT);
    }


    /**
     * new Handler() uses the calling thread's looper, which is the main thread because both
     * callers run in observer callbacks delivered there. showSplash runs one second later and
     * checks isFinishing first.
     */
    private void scheduleSplash() {
        Handler handler = new Handler();
        handler.postDelayed(() -> showSplash(), 1000);
    }

    @Override
    protected void initData() {
        // When the system brings an existing task to the front, this launcher instance closes at
        // once and skips the config request and the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }


        requestConfig();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the transition, so the change from splash to main
        // screen is not animated.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so both window calls
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }


    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
