/*
 * Screen that lists videos the user has imported and stores them with LitePal. initData shows
 * every saved LocalVideoInfo. The add button asks for storage permissions and, when all are
 * granted, opens a video picker that allows up to nine choices. Each picked video is saved, and
 * the list then shows only the videos from that pick. Tapping a row plays the video in
 * SimplePlayer with its title and path.
 */
package com.galtetec.rjutv.activty;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.adapter.LocalVideoAdapter;
import com.galtetec.rjutv.base.BaseActivity;
import com.galtetec.rjutv.entity.LocalVideoInfo;
import com.galtetec.rjutv.entity.VideoInfo;
import com.galtetec.rjutv.util.FileSizeUtils;
import com.galtetec.rjutv.util.PictureImageEngine;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LocalVideoActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    private LocalVideoAdapter adapter;

    private void onBackClick(View v) {
        finish();
    }

    private void onAddClick(View v) {
        requestPermissionAndPick();
    }

    /**
     * Position i indexes the adapter's current list, which after a pick holds only the newly
     * picked videos.
     */
    private void onVideoClick(BaseQuickAdapter itemAdapter, View v, int i) {
        VideoInfo item = adapter.getItem(i);
        SimplePlayer.start(activity, item.getTitle(), item.getPath());
    }


    /**
     * Asks for read and write storage together. onGranted's second argument is true only when
     * every requested permission was granted, so a partial grant shows the failure toast instead
     * of opening the picker.
     */
    private void requestPermissionAndPick() {

        XXPermissions request = XXPermissions.with(activity);

        request.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Toast.makeText(activity, "获取本地权限失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGranted(List<String> permissions, boolean z) {

                if (z) {

                    // The picker shows only videos, allows at most nine per pick, and uses
                    // PictureImageEngine to load thumbnails.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofVideo())
                            .maxVideoSelectNum(9)
                            .imageEngine(PictureImageEngine.getInstance())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {

                                    List<LocalVideoInfo> videos = new ArrayList<>();


                                    for (LocalMedia item : result) {

                                        String path = FileSizeUtils.getPath(item);


                                        // The title is the file name after the last slash, e.g.
                                        // "/storage/Movies/clip.mp4" gives "clip.mp4". A path with
                                        // no slash makes lastIndexOf return -1, so the whole path
                                        // becomes the title.
                                        String title = path.substring(path.lastIndexOf("/") + 1);


                                        LocalVideoInfo info = new LocalVideoInfo();
                                        info.setPath(path);
                                        info.setTitle(title);
                                        info.setDuration(item.getDuration());
                                        info.setSize(item.getSize());
                                        // Each picked video is saved as a new LocalVideoInfo
                                        // object; nothing here checks for an earlier row with the
                                        // same path.
                                        info.save();

                                        videos.add(info);
                                    }

                                    // setList replaces the shown rows with this pick only; earlier
                                    // saved videos appear again from the database the next time
                                    // initData runs.
                                    adapter.setList(videos);

                                }

                                @Override
                                public void onCancel() {

                                }
                            });


                } else {
                    Toast.makeText(activity, "获取本地权限失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xc_bofang;
    }

    @Override
    protected void initData() {

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // The right button uses a QMUI id constant as its view id.
        topBar.addRightTextButton("添加", R.id.qmui_dialog_edit_right_icon)
                .setOnClickListener(this::onAddClick);


        adapter = new LocalVideoAdapter();
        adapter.setOnItemClickListener((itemAdapter, v, i) -> onVideoClick(itemAdapter, v, i));

        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        // Loads every saved video on the main thread when the screen starts.
        adapter.setList(LitePal.findAll(LocalVideoInfo.class));

    }
}
