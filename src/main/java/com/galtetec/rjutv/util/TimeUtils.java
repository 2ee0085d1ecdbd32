package com.galtetec.rjutv.util;

import java.util.Locale;

/**
 * Duration formatting for the video lists.
 */
public class TimeUtils {

    /**
     * Formats a duration in milliseconds as "mm:ss"; minutes keep counting past an hour
     * (e.g. 3725000 gives "62:05").
     */
    public static String formatDuration(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
