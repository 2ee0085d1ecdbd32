/*
 * Finds the splash container by id in the root view and assigns it to
 * LauncherActivity.mSplashContainer, failing if it is missing; unbind clears nothing.
 */
package com.galtetec.rjutv.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetec.rjutv.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity t, View source) {
        t.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {}
}
