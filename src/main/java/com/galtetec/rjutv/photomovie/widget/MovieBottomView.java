/*
 * The constructor adds four buttons in order: filter, music, transition and export. Each click
 * forwards to the Callback given through setCallback(). addButton() is also used by MovieMenuView
 * to lay out its menu entries, so changing it changes the menus too.
 */
package com.galtetec.rjutv.photomovie.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom bar: filter, music, transition and export buttons, each calling its Callback method.
 */
public class MovieBottomView extends LinearLayout {
    public interface Callback {
        void showFilterMenu();

        void pickAudio();

        void showTransferMenu();

        void exportMovie();
    }

    private Callback callback;

    public MovieBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lambdas read the callback field at click time, so setCallback() may run after
        // construction but must run before the first tap.
        addButton(this, "滤镜", v -> callback.showFilterMenu());
        addButton(this, "音乐", v -> callback.pickAudio());
        addButton(this, "转场", v -> callback.showTransferMenu());
        addButton(this, "导出", v -> callback.exportMovie());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Adds a white text button sharing the parent's width (or its own row in a vertical parent). */
    static void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // This converts 12dp to pixels, so at density 3 the padding is 36px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        // In the horizontal bottom bar, each of the four buttons gets width 0 and weight 1, so
        // each takes a quarter of the row.
        boolean row = parent.getOrientation() == HORIZONTAL;
        parent.addView(button, new LayoutParams(row ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, row ? 1 : 0));
    }
}
