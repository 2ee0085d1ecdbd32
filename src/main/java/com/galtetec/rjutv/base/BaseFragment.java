/*
 * Base for fragments. onCreateView inflates getLayoutId, binds ButterKnife and calls initViews
 * each time a view is made, while initData runs only with the first view. The base also offers a
 * loading dialog and a one-second success toast built on the host activity, and both are cancelled
 * in onDestroy.
 */
package com.galtetec.rjutv.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {
    protected abstract int getLayoutId();
    protected void initViews(){}

    private QMUITipDialog loadingDialog;
    /**
     * Turned false after the first onViewCreated, so a view created again later reruns initViews
     * but not initData.
     */
    private boolean needsDataLoad = true;
    private QMUITipDialog toastDialog;

    private void dismissToast() {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    protected void initData(){}

    @Override
    protected View onCreateView() {
        // Inflated without a parent, so the root comes back unattached for the caller to place.
        View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind( this,rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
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
        // getActivity() must be non-null, so call this only while the fragment is attached.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so that no dialog outlives the fragment that created it.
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
        // A toast still showing is closed before the next one replaces it.
        dismissToast();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        // Uses the success icon, where the activity's toast uses the fail icon.
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(text);
        toastDialog = builder.create();
        toastDialog.show();
        final QMUITipDialog shown = toastDialog;
        // After 1000 ms, the toast closes unless a newer one has replaced it.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A newer toast keeps its own full second.
                if (toastDialog != shown) return;
                dismissToast();
            }
        }, 1000);
    }
}
