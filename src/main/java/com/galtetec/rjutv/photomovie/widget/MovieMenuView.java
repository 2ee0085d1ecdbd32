package com.galtetec.rjutv.photomovie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A menu listing its items' names one under another; tapping a name hands that item to onPick.
 */
public abstract class MovieMenuView<T> extends LinearLayout {
    public MovieMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemList(List<T> items) {
        removeAllViews();
        for (T item : items) {
            MovieBottomView.addButton(this, nameOf(item), v -> onPick(item));
        }
    }

    protected abstract String nameOf(T item);

    protected abstract void onPick(T item);

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
