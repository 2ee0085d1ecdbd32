/*
 * Shows stored video records in a list, plays the tapped one, and adds new ones picked from the
 * device's video media store. initData wires the top bar buttons and the adapter, then loads every
 * saved VideoInfo row. The add button calls pickVideo, which opens the system picker under request
 * code 1. onActivityResult then reads the chosen row's columns, saves a VideoInfo if the MIME type
 * is a video type, and appends it to the list.
 */
package com.galtetec.rjutv.activty;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.adapter.VideoInfoAdapter;
import com.galtetec.rjutv.base.BaseActivity;
import com.galtetec.rjutv.entity.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class XdDaoru extends BaseActivity {

    List<VideoInfo>xiaodianInfos=new ArrayList<>();

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created in initData, so onItemClick and onActivityResult depend on initData having run
     * first.
     */
    private VideoInfoAdapter videoAdapter;
    @Override
    protected int getLayoutId() {
        // The layout must hold the topbar and list ids, because the view binding requires both.
        return R.layout.activity_xc_bofang;
    }
    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(this::closeActivity);
        topBar.addRightTextButton("添加", R.id.qmui_dialog_edit_right_icon).setOnClickListener(this::onAddClicked);

        videoAdapter = new VideoInfoAdapter();
        videoAdapter.setOnItemClickListener(this::onItemClick);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(videoAdapter);

        // Loads every stored row, so videos added on earlier visits show up when the screen opens.
        videoAdapter.setList( LitePal.findAll(VideoInfo.class));

    }

    private void onItemClick(BaseQuickAdapter< ?, ?> baseQuickAdapter, View view, int position) {
        // The adapter position picks the record, and its title and path are handed to
        // SimplePlayer.start.
        VideoInfo videoInfo=videoAdapter.getItem(position);
        SimplePlayer.start(activity,videoInfo.getTitle(),videoInfo.getPath());
    }

    private void closeActivity(View v) {
        finish();
    }

    private void onAddClicked(View v) {
        pickVideo();
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // setType alone would clear the media Uri, so both are set together.
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        // Request code 1 is the only case the switch in onActivityResult handles; results with any
        // other code do nothing.
        startActivityForResult(intent, 1);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        switch (requestCode){

            case 1:
                // A cancelled pick skips the insert but still reaches the superclass call below.
                if (resultCode == RESULT_OK) {
                    Uri videoUri = data.getData();
                    // A null projection returns all columns, and getColumnIndexOrThrow throws
                    // IllegalArgumentException if a named column is absent.
                    Cursor cursor = getContentResolver().query(videoUri, null, null, null, null);
                    if (cursor != null) {
                        // Only the first row is read; an empty cursor adds nothing but is still
                        // closed.
                        if (cursor.moveToFirst()) {
                            String videoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            int videoDuration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            long videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));

                            // For example, "video/mp4" passes, while an image type only shows the
                            // toast and nothing is saved.
                            if (mimeType.startsWith("video")) {
                                VideoInfo videoInfo = new VideoInfo();
                                // The duration column is already in milliseconds and is stored as read.
                                videoInfo.setDuration(videoDuration);
                                videoInfo.setSize(videoSize);
                                videoInfo.setTitle(videoName);
                                videoInfo.setPath(videoPath);
                                // Saved before it is shown, so the next initData load includes it.
                                videoInfo.save();

                                // Appends at the end without reloading the rest of the list.
                                videoAdapter.addData(videoInfo);
                            } else {
                                Toast.makeText(activity, "请选择正确的视频文件", Toast.LENGTH_SHORT).show();
                            }
                        }
                        cursor.close();
                    }
                }
                // only the picker's own result is passed on to the superclass
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }
}
