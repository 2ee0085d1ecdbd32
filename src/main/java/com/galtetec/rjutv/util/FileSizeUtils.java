package com.galtetec.rjutv.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.galtetec.rjutv.App;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Files of the video editor: its working folder, picked media paths, sizes, durations and sharing.
 */
public class FileSizeUtils {

    /**
     * The folder edited videos are written to, ending with a slash. Read first in App.onCreate, after
     * App.getInstance() is set.
     */
    public static String fileDir = workDir();

    private static String workDir() {
        App app = App.getInstance();
        if (app == null) {
            return null;
        }
        File dir = app.getExternalFilesDir("video");
        if (dir == null) {
            // No external storage: the app's internal files folder.
            dir = new File(app.getFilesDir(), "video");
        }
        return dir.getPath() + "/";
    }

    /**
     * Creates the working folder (for the running App instance).
     */
    public static void init() {
        fileDir = workDir();
        new File(fileDir).mkdirs();
    }

    /**
     * Real file path of a picked item: the real path, else the Android Q sandbox copy, else the
     * picker's path (which may be a content Uri).
     */
    public static String getPath(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }

    /**
     * Byte count as text: "512B", "1.50KB", "2.25MB", "1.00GB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * Size of the file in bytes, 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    /**
     * Duration of the video at path as "mm:ss" ("00:00" when it cannot be read).
     */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long ms = 0;
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                ms = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            // Not a readable media file: no duration.
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return TimeUtils.formatDuration(ms);
    }

    /**
     * Offers the file to other apps through a share chooser, as a content Uri of the app's
     * FileProvider (authority: package name + ".fileprovider").
     */
    public static void shareFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
