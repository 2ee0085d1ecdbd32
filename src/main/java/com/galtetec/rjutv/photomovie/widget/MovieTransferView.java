/*
 * MovieMenuView builds one button per item and calls onPick() on a tap. Here each button shows the
 * item's name, and the pick goes to the TransferCallback, which MovieController implements to
 * rebuild the movie with the chosen type.
 */
package com.galtetec.rjutv.photomovie.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The transition menu; a picked transition goes to the TransferCallback.
 */
public class MovieTransferView extends MovieMenuView<TransferItem> {
    public interface TransferCallback {
        void onTransferSelect(TransferItem item);
    }

    private TransferCallback callback;

    public MovieTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransferCallback(TransferCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String nameOf(TransferItem item) {
        return item.getName();
    }

    @Override
    protected void onPick(TransferItem item) {
        // Picks made while no callback is set are dropped.
        if (callback != null) {
            callback.onTransferSelect(item);
        }
    }
}
