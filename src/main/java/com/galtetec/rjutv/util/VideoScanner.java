package com.galtetec.rjutv.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galtetec.rjutv.entity.VideoInfo;

import java.util.ArrayList;

/**
 * Finds the device's videos through the media store.
 */
public class VideoScanner {

    /**
     * Receives the videos found; called on the scanning thread.
     */
    public interface ScanCallback {
        void onResult(ArrayList<VideoInfo> videos);
    }

    /**
     * Queries the external video table on a background thread, newest first, and hands every row
     * (title, file path, duration in ms, size in bytes) to the callback.
     */
    public static void scanVideos(Context context, ScanCallback callback) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<VideoInfo> videos = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
            try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    VideoInfo info = new VideoInfo();
                    String title = cursor.getString(0);
                    info.setTitle(title == null ? "" : title);
                    String path = cursor.getString(1);
                    info.setPath(path == null ? "" : path);
                    info.setDuration(cursor.getLong(2));
                    info.setSize(cursor.getLong(3));
                    videos.add(info);
                }
            }
            callback.onResult(videos);
        }, "VideoScanner").start();
    }
}
