/*
 * start() packs the title and file path into the intent, and initData() reads them back to fill
 * the top bar and start playback at once. onDestroy() then stops that playback.
 */
package com.galtetec.rjutv.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.base.BaseActivity;

/**
 * Plays one video file in a VideoView, with its title and a back button in the top bar.
 */
public class SimplePlayer extends BaseActivity {

    /**
     * Kept as a field so that onDestroy() can stop the same view that initData() started.
     */
    private VideoView videoView;

    public static void start(Context context, String title, String path) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        videoView = findViewById(R.id.simple_player_video);
        // Play/pause and seek controls shown on touch.
        MediaController controller = new MediaController(this);
        // Anchoring to the video view places the touch controls over the video.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the superclass tears the activity down, which releases the video
        // view's media player.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
