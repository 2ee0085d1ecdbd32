/*
 * A fragment base that listens on EventBus for its lifetime and forwards ad close events to
 * subclass hooks. showAd records the concrete class name, then initialises and shows the AdManager
 * singleton. adClose calls onAdClosed only when that name matches, clearing it first.
 */
package com.galtetec.rjutv.ad;

import android.os.Bundle;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.galtetec.rjutv.base.BaseFragment;

public abstract class BaseAdFragment extends BaseFragment {

    /**
     * Static, so only the class that last called showAd receives the close.
     */
    private static String currentAdClassName;
    private boolean pendingAdClose = false;

    // 处理广告弹窗关闭事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (pendingAdClose) {
            pendingAdClose = false;
            onAdDialogClosed();
        }
    }

    // 只处理由本类发起的广告的关闭事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(currentAdClassName)) {
            currentAdClassName = null;
            onAdClosed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events from reaching destroyed
        // fragments.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showAd() {
        currentAdClassName = this.getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.init(getActivity());
        adManager.show();
    }

    // 广告关闭事件
    protected abstract void onAdClosed();

    // 广告弹窗关闭事件
    protected abstract void onAdDialogClosed();
}
