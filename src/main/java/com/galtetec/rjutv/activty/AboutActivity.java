package com.galtetec.rjutv.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.base.BaseActivity;

import g.l.a.q.j_2;

/**
 * Static page showing a title, the app version and a back button.
 */
public class AboutActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;

    @BindView
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected void initData() {
        topBar.j("关于我们");
        // Version text is read from the installed package by the helper.
        version.setText(j_2.a(this));

        // The top bar's back button closes this screen.
        topBar.h().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
