// Stand-in for the video cutter's CutTimeActivity (com.zhaoss.weixinrecorded): takes the video in
// extra "intent_path", writes it to a new file in the editor's working folder and returns that
// file's path in extra "intent_path" with RESULT_OK (RESULT_CANCELED when the video can't be read).
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galtetec.rjutv.util.FileSizeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CutTimeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("intent_path");
        File out = null;
        try {
            if (source == null) {
                throw new IOException("no video given");
            }
            FileSizeUtils.init();
            // A new, unused name in the working folder.
            out = File.createTempFile("cut_", extension(source), new File(FileSizeUtils.fileDir));
            try (InputStream in = source.startsWith("content://")
                    ? getContentResolver().openInputStream(Uri.parse(source)) : new FileInputStream(source);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    throw new IOException("cannot open " + source);
                }
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    os.write(buffer, 0, n);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("intent_path", out.getPath()));
        } catch (IOException | SecurityException e) {
            if (out != null) {
                out.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The source's file extension with its dot, ".mp4" when it has none. */
    private static String extension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : ".mp4";
    }
}
