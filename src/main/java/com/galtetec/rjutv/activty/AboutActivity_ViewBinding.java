/*
 * Finds the about screen's top bar and version text view by id in the root view and assigns them
 * to AboutActivity's fields. A missing id or a wrong view type fails at lookup, and unbind leaves
 * both fields set.
 */
package com.galtetec.rjutv.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity_ViewBinding(AboutActivity t, View source) {
        t.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        t.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    }

    @Override
    public void unbind() {}
}
