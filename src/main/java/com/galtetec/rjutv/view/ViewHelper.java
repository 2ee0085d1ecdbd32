package com.galtetec.rjutv.view;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Window setup of the main screen: content under a translucent status bar with dark icons.
 */
public class ViewHelper {

    public static void setup(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
}
