/*
 * Feedback screen with a titled top bar and a back button; tapping submit shows a thank-you toast
 * and closes the screen.
 */
package com.galtetec.rjutv.activty;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("意见反馈");

        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Wired to the submit view by FeedBackActivity_ViewBinding; this method reads no input and
     * sends nothing.
     */
    @OnClick(R.id.submit)
    public void onClick(View v) {
        Toast.makeText(this, "谢谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }

}
