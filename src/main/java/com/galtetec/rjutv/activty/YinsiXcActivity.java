/*
 * Lists stored YinsiInfo records, plays the tapped one, and adds videos chosen in a gallery once
 * storage permissions are granted. The add button leads to requestPermissionAndPickVideo, which
 * asks for read and write storage access. Only when both are granted does it open a video-only
 * gallery that allows up to nine picks. Each pick becomes a saved YinsiInfo, and the list then
 * shows the new batch.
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
import com.galtetec.rjutv.adapter.PrivacyInfoAdapter;
import com.galtetec.rjutv.base.BaseActivity;
import com.galtetec.rjutv.entity.YinsiInfo;
import com.galtetec.rjutv.util.FileSizeUtils;
import com.galtetec.rjutv.util.PictureImageEngine;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class YinsiXcActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Filled in initData, and replaced wholesale after each gallery pick.
     */
    private PrivacyInfoAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Uses the same layout as XdDaoru, so it needs the same topbar and list ids.
        return R.layout.activity_xc_bofang;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(this::closeActivity);
        topBar.addRightTextButton("添加", R.id.qmui_dialog_edit_right_icon).setOnClickListener(this::onAddClicked);

        adapter = new PrivacyInfoAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        // Shows every row saved so far, including those from earlier gallery picks.
        adapter.setList( LitePal.findAll(YinsiInfo.class));

    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
       YinsiInfo info=adapter.getItem(position);
        // The record's title and path go straight to SimplePlayer.start.
        SimplePlayer.start(activity,info.getTitle(),info.getPath());
    }

    private void closeActivity(View v) {
        finish();
    }

    private void onAddClicked(View v) {
        requestPermissionAndPickVideo();
    }



    private void requestPermissionAndPickVideo() {
        XXPermissions request = XXPermissions.with(activity);

        // Both permissions are requested together, so onGranted reports whether all of them were
        // granted.
        request.permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Toast.makeText(activity, "获取本地权限失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only some permissions were granted; that case shows the
                // failure toast and opens no gallery.
                if (all) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofVideo())
                            .maxVideoSelectNum(9)
                            .imageEngine(PictureImageEngine.getInstance())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> mediaList) {
                                    List<YinsiInfo> selectedList = new ArrayList<>();
                                    for (LocalMedia media : mediaList) {
                                        YinsiInfo info=new YinsiInfo();
                                        String path= FileSizeUtils.getPath(media);
                                        // The title is the text after the last slash:
                                        // "/sdcard/DCIM/a.mp4" gives "a.mp4", and a path with no
                                        // slash gives lastIndexOf -1, so the whole path is used.
                                        String name=path.substring(path.lastIndexOf("/")+1);

                                        info.setPath(path);
                                        info.setTitle(name);
                                        // Duration and size are copied as LocalMedia reports them,
                                        // with no conversion.
                                        info.setDuration(media.getDuration());
                                        info.setSize(media.getSize());
                                        // Each record is saved on its own as it is built, so
                                        // earlier picks stay stored even if a later one throws.
                                        info.save();
                                        selectedList.add(info);
                                    }

                                    // setList replaces the shown rows with this batch alone; older
                                    // rows stay in the database and return on the next initData
                                    // load.
                                    adapter.setList(selectedList);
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

}
