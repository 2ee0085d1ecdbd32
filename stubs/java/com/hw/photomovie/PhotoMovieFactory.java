// Stand-in for the PhotoMovie library's PhotoMovieFactory: makes a movie from photos with one
// kind of transition between them.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {
    /** The transitions between photos. */
    public enum PhotoMovieType {
        HORIZONTAL_TRANS, VERTICAL_TRANS, SCALE, SCALE_TRANS, GRADIENT, THAW, WINDOW
    }

    public static PhotoMovie generatePhotoMovie(PhotoSource source, PhotoMovieType type) {
        return new PhotoMovie(source, type);
    }
}
