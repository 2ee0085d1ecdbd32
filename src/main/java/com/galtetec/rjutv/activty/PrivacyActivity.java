/*
 * start() puts the document type into the launching intent under the "type" extra, and initData()
 * reads it back to pick a matching title and body text, so both sides must use the same key.
 */
package com.galtetec.rjutv.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.base.BaseActivity;

/**
 * Shows one of the documents shipped with the app: the privacy policy (type 0) or the user
 * agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData() {
        // Any value other than 1 shows the privacy policy, and that includes a missing extra,
        // which reads as the default 0.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getString(agreement ? R.string.privacy_agreement_title : R.string.privacy_policy_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        TextView text = findViewById(R.id.privacy_text);
        text.setText(agreement ? R.string.privacy_agreement_text : R.string.privacy_policy_text);
    }
}
