package com.galtetec.rjutv.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

/**
 * Binds the top bar and WebView; both ids must exist in the detail layout.
 */
public class FindDetailActivity_ViewBinding implements Unbinder {
    public FindDetailActivity_ViewBinding(FindDetailActivity t, View source) {
        t.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        t.webview = c.c(source, R.id.webview, "field 'webview'", WebView.class);
    }
}
