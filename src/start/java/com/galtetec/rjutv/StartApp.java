/*
 * Walks the app from its launcher activity through each screen that screen starts, under
 * Robolectric, and prints what each one shows. start() resolves the launcher activity, drives it
 * to resumed and visible, then idles the main looper in steps until another activity start is
 * recorded, and repeats with that intent. One 30-second wall-clock deadline covers the whole run,
 * not each screen. print() walks the decor view depth-first and writes out tab labels, titles and
 * non-empty texts.
 */
package com.galtetec.rjutv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetec.rjutv.ad.AdIds;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: fires the manifest's launcher intent under Robolectric, lets each activity
 * run as Android would, and prints every screen it reaches. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first launcher match is taken; with none the list is empty and get(0) throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // The query intent carries no component until this line, and the loop reads the class to
        // build from getComponent().
        intent.setClassName(app, launcher.activityInfo.name);
        long end = System.currentTimeMillis() + 30_000;
        while (intent != null && System.currentTimeMillis() < end) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== screen: " + activity.getClass().getName());
            // Cleared so the loop ends after this screen unless the screen starts another
            // activity.
            intent = null;
            // Runs the main looper while background work (config request, scraping) finishes.
            for (int i = 0; i < 100 && intent == null && System.currentTimeMillis() < end; i++) {
                // Each round moves the paused looper's clock on by 100 ms and runs what is due,
                // while the sleep gives worker threads real time; there are at most 100 rounds per
                // screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                intent = shadowOf(app).getNextStartedActivity();
            }
            print(activity.getWindow().getDecorView(), "  ");
        }
        System.out.println("AdIds.adShowing = " + AdIds.adShowing);
    }

    private static void print(View view, String indent) {
        // A hidden view returns before the recursion below, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) view;
            for (int i = 0; i < tabs.getTabCount(); i++) System.out.println(indent + "tab: " + tabs.getTab(i).getText());
        } else if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) {
            System.out.println(indent + "title: " + ((QMUIQQFaceView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The indent is passed on unchanged, so the output is flat rather than nested by
            // depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
