// Stand-in for the PhotoMovie library's PhotoMoviePlayer (with its texture-view renderer): holds the
// movie, the filter and the music, and whether it plays; it draws nothing.
package com.hw.photomovie;

import android.net.Uri;

import com.hw.photomovie.filter.MovieFilter;
import com.hw.photomovie.render.GLTextureView;

public class PhotoMoviePlayer {
    private PhotoMovie photoMovie;
    private MovieFilter movieFilter = MovieFilter.NONE;
    private Uri music;
    private boolean playing;
    private boolean released;

    /** Makes a player drawing on the given view (reachable again through view.getPlayer()). */
    public PhotoMoviePlayer(GLTextureView view) {
        view.setPlayer(this);
    }

    public void setDataSource(PhotoMovie movie) {
        photoMovie = movie;
    }

    public PhotoMovie getPhotoMovie() {
        return photoMovie;
    }

    public void setMovieFilter(MovieFilter filter) {
        movieFilter = filter;
    }

    public MovieFilter getMovieFilter() {
        return movieFilter;
    }

    public void setMusic(Uri uri) {
        music = uri;
    }

    public Uri getMusic() {
        return music;
    }

    /** Plays the movie from the start; does nothing without a movie or once released. */
    public void start() {
        playing = photoMovie != null && !released;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        playing = false;
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
