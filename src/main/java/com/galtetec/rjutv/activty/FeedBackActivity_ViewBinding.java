package com.galtetec.rjutv.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

/**
 * Binds the top bar and wires the submit button to the activity's onClick.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {

    private View view;


    public FeedBackActivity_ViewBinding(final FeedBackActivity t, View source) {
        t.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        // Keeps the submit view so its listener can be reached later.
        view = c.b(source, R.id.submit, "method 'onClick'");

        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                t.onClick(v);
            }
        });
    }


}
