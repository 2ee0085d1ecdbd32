package com.galtetec.rjutv.photomovie;

import android.app.Activity;

import com.hw.photomovie.render.GLTextureView;
import com.galtetec.rjutv.photomovie.widget.MovieItem;
import com.galtetec.rjutv.photomovie.widget.TransferItem;

import java.util.List;

/**
 * The screen MovieController works for: it takes the menu items and lends its texture view and activity.
 */
public interface MovieCallback {
    void setFilterItems(List<MovieItem> items);

    void setTransferItems(List<TransferItem> items);

    GLTextureView getTextureView();

    Activity getActivity();
}
