// Stand-in for QMUI arch's QMUISwipeBackActivityManager (com.qmuiteam:arch, not served): the app only
// starts it; swipe-back between activities is a gesture this host has no use for.
package com.qmuiteam.qmui.arch;

import android.app.Application;

import androidx.annotation.NonNull;

public class QMUISwipeBackActivityManager {
    public static void init(@NonNull Application application) {
    }
}
