// Stand-in for the PhotoMovie library's PhotoMovie: the photos and the transition type that
// together make a movie (made by PhotoMovieFactory).
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovie {
    private final PhotoSource photoSource;
    private final PhotoMovieFactory.PhotoMovieType movieType;

    PhotoMovie(PhotoSource photoSource, PhotoMovieFactory.PhotoMovieType movieType) {
        this.photoSource = photoSource;
        this.movieType = movieType;
    }

    public PhotoSource getPhotoSource() {
        return photoSource;
    }

    public PhotoMovieFactory.PhotoMovieType getMovieType() {
        return movieType;
    }
}
