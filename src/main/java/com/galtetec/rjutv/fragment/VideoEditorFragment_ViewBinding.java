/*
 * Connects a VideoEditorFragment to its inflated layout. Each bound field is filled with its
 * required view, and both btnStart and myProduct forward their clicks to funcClick.
 */
package com.galtetec.rjutv.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.youth.banner.Banner;

public class VideoEditorFragment_ViewBinding implements Unbinder {
    private View startView;
    private View myProductView;

    /**
     * findRequiredViewAsType fails, quoting the field name, when an id is missing from the layout
     * or has another type, so a layout change shows which binding broke.
     */
    public VideoEditorFragment_ViewBinding(VideoEditorFragment target, View source) {
        target.topBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.edit1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", ImageView.class);
        target.edit2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", ImageView.class);
        target.edit3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", ImageView.class);

        startView = butterknife.internal.Utils.findRequiredView(source, R.id.btnStart, "method 'funcClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to one funcClick
        // call and one ad step.
        startView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.funcClick(v);
            }
        });
        myProductView = butterknife.internal.Utils.findRequiredView(source, R.id.myProduct, "method 'funcClick'");
        myProductView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.funcClick(v);
            }
        });
    }

    @Override
    public void unbind() {}
}
