package com.galtetec.rjutv.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

/**
 * Binds the top bar and video list; both ids must exist in the layout used by this screen.
 */
public class LocalVideoActivity_ViewBinding implements Unbinder {
    public LocalVideoActivity_ViewBinding(LocalVideoActivity t, View source) {
        t.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        t.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    }
}
