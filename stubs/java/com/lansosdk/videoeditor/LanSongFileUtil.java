// Stand-in for the LanSong video editor SDK's LanSongFileUtil: keeps the directory the editor writes
// its files to.
package com.lansosdk.videoeditor;

public class LanSongFileUtil {
    private static String fileDir;

    public static void setFileDir(String dir) {
        fileDir = dir;
    }
}
