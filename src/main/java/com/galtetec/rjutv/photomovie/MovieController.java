/*
 * attachView() must run first, because it gives the screen both menus' entries and creates the
 * player on the screen's texture view. setImages(), the filter and transition picks, setMusic()
 * and saveVideo() all use that player without checking it, while pause(), resume() and release()
 * check for null. The movie is regenerated from the stored image copy with the current type
 * whenever the images or the transition change. The filter and music are set on the running player
 * instead, and saveVideo() records from that same player.
 */
package com.galtetec.rjutv.photomovie;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.filter.MovieFilter;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.record.GLMovieRecorder;
import com.galtetec.rjutv.photomovie.widget.MovieFilterView;
import com.galtetec.rjutv.photomovie.widget.MovieItem;
import com.galtetec.rjutv.photomovie.widget.MovieTransferView;
import com.galtetec.rjutv.photomovie.widget.TransferItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the photo movie on the screen's texture view, applies the menus' picks, sets the music
 * and exports the movie to the app's movie folder.
 */
public class MovieController implements MovieFilterView.FilterCallback, MovieTransferView.TransferCallback {
    private MovieCallback callback;
    private PhotoMoviePlayer player;
    /**
     * This is the transition used until the user picks another, and it matches the first entry of
     * the transition menu.
     */
    private PhotoMovieType movieType = PhotoMovieType.HORIZONTAL_TRANS;
    /**
     * Null until setImages() runs, and startMovie() does nothing while it is null or empty.
     */
    private List<String> images;

    public void attachView(MovieCallback callback) {
        this.callback = callback;
        callback.setFilterItems(Arrays.asList(
                new MovieItem("原图", MovieFilter.NONE),
                new MovieItem("黑白", MovieFilter.GRAY),
                new MovieItem("老电影", MovieFilter.OLD_MOVIE),
                new MovieItem("雪花", MovieFilter.SNOW),
                new MovieItem("浮雕", MovieFilter.CAMEO),
                new MovieItem("油画", MovieFilter.KUWAHARA)));
        callback.setTransferItems(Arrays.asList(
                new TransferItem("左右平移", PhotoMovieType.HORIZONTAL_TRANS),
                new TransferItem("上下平移", PhotoMovieType.VERTICAL_TRANS),
                new TransferItem("缩放", PhotoMovieType.SCALE),
                new TransferItem("缩放平移", PhotoMovieType.SCALE_TRANS),
                new TransferItem("渐变", PhotoMovieType.GRADIENT),
                new TransferItem("融化", PhotoMovieType.THAW),
                new TransferItem("百叶窗", PhotoMovieType.WINDOW)));
        player = new PhotoMoviePlayer(callback.getTextureView());
    }

    /** Builds the movie from these images with the current transition and plays it. */
    public void setImages(ArrayList<String> paths) {
        // The list is copied so that later changes to the caller's list cannot alter the movie
        // that transition picks rebuild.
        images = new ArrayList<>(paths);
        startMovie();
    }

    private void startMovie() {
        if (images == null || images.isEmpty()) {
            return;
        }
        // Each call generates a new movie from the same images and hands it to the player, so a
        // transition pick restarts playback with the new data source.
        player.setDataSource(PhotoMovieFactory.generatePhotoMovie(new PhotoSource(images), movieType));
        player.start();
    }

    @Override
    public void onFilterSelect(MovieItem item) {
        player.setMovieFilter(item.getFilter());
    }

    @Override
    public void onTransferSelect(TransferItem item) {
        // The type is stored before rebuilding, so a pick made before any images are set still
        // takes effect once setImages() runs.
        movieType = item.getType();
        startMovie();
    }

    public void setMusic(Uri uri) {
        player.setMusic(uri);
    }

    /** Records the movie into the app's movie folder and tells the user where it went. */
    public void saveVideo() {
        Activity activity = callback.getActivity();
        // The millisecond timestamp gives each export its own name, as photo_movie_<millis>.mp4,
        // so earlier exports are not overwritten.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "photo_movie_" + System.currentTimeMillis() + ".mp4");
        GLMovieRecorder recorder = new GLMovieRecorder();
        recorder.configOutput(file.getPath());
        recorder.setDataSource(player);
        // The toast reports only whether startRecord() returned true, and on success it shows the
        // path configured above.
        String text = recorder.startRecord() ? "已保存到 " + file.getPath() : "保存失败";
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public void pause() {
        // pause(), resume() and release() skip the call when attachView() has not yet created the
        // player.
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    public void release() {
        if (player != null) {
            player.destroy();
        }
    }
}
