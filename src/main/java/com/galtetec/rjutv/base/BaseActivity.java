/*
 * Base for screens. onCreate registers with EventBus, sets the layout, binds views, then runs
 * initViews before initData. The base also offers a loading dialog and a one-second fail toast.
 * showAd marks two pending states, and each matching ad close event then calls onAdClosed or
 * onAdDialogClosed once.
 */
package com.galtetec.rjutv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.ad.AdCloseEvent;
import com.galtetec.rjutv.ad.AdDialogCloseEvent;
import com.galtetec.rjutv.ad.AdManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends QMUIActivity {
    protected Activity activity;
    protected Context context;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog toastDialog;
    /**
     * Set by showAd and cleared by the first AdDialogCloseEvent, so only the activity that asked
     * for the ad reacts, and only once.
     */
    protected boolean adDialogPending = false;
    /**
     * Static and shared by all activities. It holds the class name of the last caller of showAd,
     * so any live instance of that class may take the next AdCloseEvent.
     */
    private static String pendingAdClass;
    protected abstract int getLayoutId();
    protected void initViews(){}
    protected abstract void initData();

    private void dismissToast() {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showAd() {
        adDialogPending = true;
        // Lets the next AdCloseEvent reach onAdClosed in this activity's class.
        pendingAdClass = getClass().getName();
        AdManager adManager = AdManager.getInstance();
        // activity is only set in onCreate, so showAd must not run before it.
        adManager.setActivity(activity);
        adManager.show();
    }

    public void showToast(View view, String text) {
        // A toast still showing is closed before the next one replaces it.
        dismissToast();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        toastDialog = builder.create();
        toastDialog.show();
        final QMUITipDialog shown = toastDialog;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A newer toast keeps its own full second.
                if (toastDialog != shown) return;
                dismissToast();
            }
        }, 1000);
    }

    public void showLoading(String msg) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        // Not cancelable, so the back key cannot close it; it stays until dismissLoading.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    /**
     * Called when an ad close event is received for this activity's class.
     */
    protected void onAdClosed() {}

    /**
     * Called when the ad dialog started by showAd() reports that it was closed.
     */
    protected void onAdDialogClosed() {}

    /**
     * Sets the shared ad manager up for this screen: later loads, banners and shows use this
     * activity.
     */
    protected void initAds() {
        AdManager.getInstance().bindActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // An activity of another class ignores the event, and clearing the name lets only the
        // first matching receiver handle it.
        if (!getClass().getName().equals(pendingAdClass)) return;
        pendingAdClass = null;
        onAdClosed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (!adDialogPending) return;
        adDialogPending = false;
        onAdDialogClosed();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close that goes through finish plays the back animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        // Must follow setContentView because views are looked up in the layout just set; initViews
        // and initData then run with the views bound.
        ButterKnife.bind(this);
        initViews();
        initData();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no ad events reach the destroyed activity.
        EventBus.getDefault().unregister(this);

        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
