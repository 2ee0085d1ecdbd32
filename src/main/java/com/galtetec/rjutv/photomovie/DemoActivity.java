/*
 * Photo-album movie screen: the user picks up to nine images, and their paths go to a
 * MovieController that renders into the GL texture view and accepts music, filter and transition
 * choices. The activity acts as the controller's MovieCallback, caching the filter and transition
 * lists passed to its setters. It is also the bottom bar's Callback for opening menus, picking
 * audio and exporting. The add button's visibility serves as the no-images flag checked before
 * each of those actions, and the controller follows the activity's pause, resume and destroy.
 */
package com.galtetec.rjutv.photomovie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.hw.photomovie.render.GLTextureView;
import com.hw.photomovie.util.AppResources;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.base.BaseActivity;
import com.galtetec.rjutv.photomovie.widget.MovieBottomView;
import com.galtetec.rjutv.photomovie.widget.MovieFilterView;
import com.galtetec.rjutv.photomovie.widget.MovieItem;
import com.galtetec.rjutv.photomovie.widget.MovieTransferView;
import com.galtetec.rjutv.photomovie.widget.TransferItem;
import com.galtetec.rjutv.util.FileSizeUtils;
import com.galtetec.rjutv.util.PictureImageEngine;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends BaseActivity implements MovieCallback, MovieBottomView.Callback {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Created with the activity and attached in initData. It is also the callback for both menus,
     * so filter and transition picks go straight to it.
     */
    private MovieController controller = new MovieController();
    private List<MovieItem> filterItems;
    private List<TransferItem> transferItems;
    private GLTextureView textureView;
    private MovieBottomView bottomView;
    private MovieFilterView filterView;
    private MovieTransferView transferView;
    private View addButton;
    private View addFloatButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    protected void initData() {
        AppResources.getInstance().init(getResources());
        textureView = (GLTextureView) findViewById(R.id.gl_texture);
        bottomView = (MovieBottomView) findViewById(R.id.movie_bottom_layout);
        addButton = findViewById(R.id.movie_add);
        addFloatButton = findViewById(R.id.movie_add_float);

        controller.attachView(this);
        bottomView.setCallback(this);
        // Both add buttons share one listener, so either one opens the same image picker.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        };
        addButton.setOnClickListener(listener);
        addFloatButton.setOnClickListener(listener);
        topBar.setTitle("电子相册制作");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    public void setFilterItems(List<MovieItem> items) {
        this.filterItems = items;
    }

    @Override
    public void setTransferItems(List<TransferItem> items) {
        this.transferItems = items;
    }

    @Override
    public GLTextureView getTextureView() {
        return textureView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume both handle the controller before the GL view, and onDestroy releases
        // only the controller.
        controller.pause();
        textureView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.resume();
        textureView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.release();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, an open filter or transition menu is closed when the touch falls
        // outside it, and the bottom bar is restored. Returning true consumes that touch so
        // nothing beneath reacts. The filter menu is checked first, and once both menus are
        // hidden, touches pass through as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (filterView != null && filterView.getVisibility() == View.VISIBLE && !isTouchInside(filterView, ev)) {
                filterView.hide();
                bottomView.setVisibility(View.VISIBLE);
                return true;
            }
            if (transferView != null && transferView.getVisibility() == View.VISIBLE && !isTouchInside(transferView, ev)) {
                transferView.hide();
                bottomView.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否触摸到指定的View
     */
    private boolean isTouchInside(View v, MotionEvent ev) {
        // Only the vertical position is compared: any touch whose raw Y is greater than the view's
        // top in window coordinates counts as inside. For example, with a top at 1200 px, a touch
        // at 1300 is inside and one at 800 is outside.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return ev.getRawY() > location[1];
    }

    /**
     * 没有添加图片就显示提示
     */
    private boolean showSelectImageTip() {
        // The add button is hidden only after images are picked, so while it is visible there is
        // nothing to filter, score or export.
        if (addButton.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "请先选择图片", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    @Override
    public void showFilterMenu() {
        if (showSelectImageTip()) {
            return;
        }
        // The menu is inflated from its ViewStub on first use, kept hidden until show(), and given
        // the filter list cached at that moment. Later calls reuse the same view.
        if (filterView == null) {
            filterView = (MovieFilterView) ((ViewStub) findViewById(R.id.movie_menu_filter_stub)).inflate();
            filterView.setVisibility(View.GONE);
            filterView.setItemList(filterItems);
            filterView.setFilterCallback(controller);
        }
        bottomView.setVisibility(View.GONE);
        filterView.show();
    }

    @Override
    public void pickAudio() {
        if (showSelectImageTip()) {
            return;
        }
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 234 ties this audio pick to its branch in onActivityResult.
        startActivityForResult(intent, 234);
    }

    @Override
    public void showTransferMenu() {
        if (showSelectImageTip()) {
            return;
        }
        if (transferView == null) {
            transferView = (MovieTransferView) ((ViewStub) findViewById(R.id.movie_menu_transfer_stub)).inflate();
            transferView.setVisibility(View.GONE);
            transferView.setItemList(transferItems);
            transferView.setTransferCallback(controller);
        }
        bottomView.setVisibility(View.GONE);
        transferView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for 234 is used, and the returned content Uri is passed
        // unchanged to the controller as background music.
        if (resultCode == Activity.RESULT_OK && requestCode == 234) {
            Uri uri = data.getData();
            controller.setMusic(uri);
        }
    }

    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        ArrayList<String> images = new ArrayList<>();
                        for (LocalMedia media : result) {
                            images.add(FileSizeUtils.getPath(media));
                        }
                        controller.setImages(images);
                        // Swapping the buttons marks that images exist, which unlocks the menus
                        // and export. The floating button opens the picker again.
                        addFloatButton.setVisibility(View.VISIBLE);
                        addButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void exportMovie() {
        if (showSelectImageTip()) {
            return;
        }

        // Only write-external-storage is requested before saving. A denial does nothing, while a
        // grant that does not cover all requested permissions shows a toast.
        XXPermissions builder = XXPermissions.with(this);
        builder.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        builder.request(new OnPermissionCallback() {

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }

            @Override
            public void onGranted(List<String> permissions, boolean b) {
                if (b) {
                    controller.saveVideo();
                } else {
                    Toast.makeText(DemoActivity.this, "无法访问外部存储", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


}
