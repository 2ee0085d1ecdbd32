/*
 * About screen that shows a fixed title and the app's version name, with a back button that closes
 * it.
 */
package com.galtetec.rjutv.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.base.BaseActivity;

import com.qmuiteam.qmui.util.QMUIPackageHelper;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        // QMUIPackageHelper reads the version from the installed package, so the text follows the
        // build configuration and not a value kept in this class.
        version.setText(QMUIPackageHelper.getAppVersion(this));

        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
