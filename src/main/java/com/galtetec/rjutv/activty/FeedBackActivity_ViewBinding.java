/*
 * Finds the feedback screen's top bar by id and sends clicks on the submit view to
 * FeedBackActivity.onClick.
 */
package com.galtetec.rjutv.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

public class FeedBackActivity_ViewBinding implements Unbinder {

    /**
     * Holds the submit view found in the constructor.
     */
    private View view;


    public FeedBackActivity_ViewBinding(final FeedBackActivity t, View source) {
        t.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");

        // Butter Knife's DebouncingOnClickListener drops repeat clicks until a posted re-enable
        // runs on the main thread, so a fast double tap reaches onClick and finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {}

}
