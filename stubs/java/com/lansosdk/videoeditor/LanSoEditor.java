// Stand-in for the LanSong video editor SDK's LanSoEditor: SDK start-up. The stand-in has no native
// library or licence to load, so there is nothing to start.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {

    public static void initSDK(Context context, String key) {
    }
}
