package com.galtetec.rjutv.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;
import com.qmuiteam.qmui.widget.dialog.h_2;

public abstract class BaseFragment extends c {
    protected abstract int getLayoutId();
    protected void initViews(){}

    private h_2 loadingDialog;
    /**
     * Cleared once initData has run, so a rebuilt view keeps the earlier data without loading it
     * again.
     */
    private boolean needsDataLoad = true;
    private h_2 toastDialog;

    private void dismissToast() {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    protected void initData(){}

    @Override
    protected View P() {
        // Inflated without a parent, so layout params on the XML root are not applied.
        View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.b( this,rootView);
        // Runs after view binding, so bound fields are ready; unlike initData, it runs on every
        // view creation.
        initViews();
        return rootView;
    }

    @Override
    protected void a0(View rootView) {
        super.a0(rootView);
        // Load data only the first time the view is set up
        if (this.needsDataLoad) {
            initData();
            this.needsDataLoad = false;
        }
    }


    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(String msg) {
        loadingDialog = null;
        h_2.a builder = new h_2.a(getActivity());
        builder.f(1);
        builder.g(msg);
        loadingDialog = builder.a();
        loadingDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any open dialog and drops its reference when the fragment is destroyed.
        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public void showToast(View view, String text) {
        h_2.a builder = new h_2.a(getActivity());
        builder.f(2);
        builder.g(text);
        toastDialog = builder.a();
        toastDialog.show();
        // The toast closes itself after 1000 ms; dismissToast does nothing if it was already
        // closed.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissToast();
            }
        }, 1000);
    }
}
