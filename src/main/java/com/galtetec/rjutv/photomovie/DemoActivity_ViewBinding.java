/*
 * Fills DemoActivity's topBar with the required QMUITopBarLayout from the layout, and binds no
 * other views or clicks.
 */
package com.galtetec.rjutv.photomovie;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

public class DemoActivity_ViewBinding implements Unbinder {
    public DemoActivity_ViewBinding(DemoActivity target, View source) {
        target.topBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {}
}
