/*
 * Finds the detail screen's top bar and WebView by id in the root view and assigns them to
 * FindDetailActivity's fields. A missing or mistyped view fails at lookup, and unbind leaves both
 * fields set.
 */
package com.galtetec.rjutv.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

public class FindDetailActivity_ViewBinding implements Unbinder {
    public FindDetailActivity_ViewBinding(FindDetailActivity t, View source) {
        t.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        t.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {}
}
