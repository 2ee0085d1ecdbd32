package com.galtetec.rjutv.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Media store helpers.
 */
public class MediaUtil {

    /**
     * Asks the media scanner to index the file, so galleries and the media store see it.
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
