// Stand-in for the PhotoMovie library's GLTextureView: a plain TextureView (no GL thread) that
// remembers the player drawing on it and whether it is paused.
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.hw.photomovie.PhotoMoviePlayer;

public class GLTextureView extends TextureView {
    private PhotoMoviePlayer player;
    private boolean paused;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPlayer(PhotoMoviePlayer player) {
        this.player = player;
    }

    /** The player drawing on this view, or null before one is made. */
    public PhotoMoviePlayer getPlayer() {
        return player;
    }
}
