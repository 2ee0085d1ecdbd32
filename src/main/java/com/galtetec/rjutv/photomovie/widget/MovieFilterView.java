/*
 * MovieMenuView builds one button per item and calls onPick() on a tap. Here each button is
 * labelled with the item's name, and the pick goes to the FilterCallback, which MovieController
 * implements to set the player's filter.
 */
package com.galtetec.rjutv.photomovie.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter menu; a picked filter goes to the FilterCallback.
 */
public class MovieFilterView extends MovieMenuView<MovieItem> {
    public interface FilterCallback {
        void onFilterSelect(MovieItem item);
    }

    private FilterCallback callback;

    public MovieFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String nameOf(MovieItem item) {
        return item.getName();
    }

    @Override
    protected void onPick(MovieItem item) {
        // Taps made before any callback is set are ignored.
        if (callback != null) {
            callback.onFilterSelect(item);
        }
    }
}
