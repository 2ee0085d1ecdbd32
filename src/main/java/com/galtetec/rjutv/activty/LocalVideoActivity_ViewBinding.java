/*
 * Finds LocalVideoActivity's top bar and RecyclerView by id in the root view and assigns them to
 * its fields. A missing or mistyped view throws at lookup, and unbind clears nothing.
 */
package com.galtetec.rjutv.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

public class LocalVideoActivity_ViewBinding implements Unbinder {
    public LocalVideoActivity_ViewBinding(LocalVideoActivity t, View source) {
        t.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        t.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {}
}
