// Stand-in for the PhotoMovie library's GLMovieRecorder: instead of encoding video it writes the
// movie's description (transition, filter, music, then one photo path a line) to the output file.
package com.hw.photomovie.record;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMoviePlayer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class GLMovieRecorder {
    private String outputPath;
    private PhotoMoviePlayer player;

    public void configOutput(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setDataSource(PhotoMoviePlayer player) {
        this.player = player;
    }

    /** Writes the output file; returns false when there is no movie or the file can't be written. */
    public boolean startRecord() {
        PhotoMovie movie = player.getPhotoMovie();
        if (movie == null) {
            return false;
        }
        try (Writer out = new FileWriter(outputPath)) {
            out.write("type=" + movie.getMovieType() + "\nfilter=" + player.getMovieFilter()
                    + "\nmusic=" + (player.getMusic() == null ? "" : player.getMusic()) + "\n");
            for (String path : movie.getPhotoSource().getPaths()) {
                out.write("photo=" + path + "\n");
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
