/*
 * Video-editing home screen where a rotating banner and two buttons each lead, after an ad step,
 * either to the saved-video list or to picking one video and trimming it in CutTimeActivity.
 * selectedId is the shared state that tells onAdClosed which of those paths to take. The banner
 * path checks storage permission before the ad step, and the picker path checks it again before
 * opening the gallery. A trimmed result is stored as a VideoProduct row, and the three newest rows
 * are shown as thumbnails.
 */
package com.galtetec.rjutv.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.ad.BaseAdFragment;
import com.galtetec.rjutv.activty.VideoProductActivity;
import com.galtetec.rjutv.entity.VideoProduct;
import com.galtetec.rjutv.util.DateUtils;
import com.galtetec.rjutv.util.FileSizeUtils;
import com.galtetec.rjutv.util.MediaUtil;
import com.galtetec.rjutv.util.PictureImageEngine;
import com.galtetec.rjutv.util.ThumbnailTransform;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zhaoss.weixinrecorded.activity.CutTimeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class VideoEditorFragment extends BaseAdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.edit1)
    ImageView edit1;
    @BindView(R.id.edit2)
    ImageView edit2;
    @BindView(R.id.edit3)
    ImageView edit3;

    /**
     * Holds the id of the last clicked button, or -1 after a banner tap. onAdClosed opens the
     * product list only for R.id.myProduct and the video picker for any other value, so -1 and
     * btnStart behave alike.
     */
    private int selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videoeditor_ui;
    }

    private void initBanner() {
        // Three drawable ids are shown in the order 2, 1, 3. Each is paired with an empty title,
        // so both lists hold three entries in the same order.
        List<Integer> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        images.add(R.mipmap.editbanner2);
        images.add(R.mipmap.editbanner1);
        images.add(R.mipmap.editbanner3);
        titles.add("");
        titles.add("");
        titles.add("");

        banner.setBannerStyle(5);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(1500);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.start();
        // Every slide, whatever its position, leads to the same permission check and picker flow.
        banner.setOnBannerListener(position -> {
            requestPermissionAndPick(position);
        });
    }

    /**
     * A denial, or a grant that does not cover everything asked for, shows the failure toast. Only
     * a full grant starts the ad step, with selectedId set to -1.
     */
    private void requestPermissionAndPick(int position) {
        XXPermissions builder = XXPermissions.with(getActivity());
        builder.permission(Permission.Group.STORAGE);
        builder.request(new OnPermissionCallback() {

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGranted(List<String> permissions, boolean b) {
                // The second argument is true only when every requested permission was granted.
                if (b) {
                    selectedId = -1;
                    showAd();
                } else {
                    Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Both buttons share this handler. The clicked view's id is stored before the ad step so that
     * onAdClosed can tell them apart.
     */
    @OnClick({R.id.myProduct, R.id.btnStart})
    public void funcClick(View v) {
        selectedId = v.getId();
        showAd();
    }

    @Override
    protected void initViews() {
        // The preview slots are filled from the database here and again after each successful
        // trim.
        topBar.setTitle("视频编辑");
        initBanner();
        loadThumbnails();
    }

    /**
     * Registered once with the fragment, as androidx requires; launched with the picked video.
     */
    private final ActivityResultLauncher<Intent> cutLauncher =
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult activityResult) {
                        Intent data = activityResult.getData();
                        int resultCode = activityResult.getResultCode();
                        // Only a successful trim that returned an Intent is recorded; a cancel
                        // leaves the database and thumbnails unchanged.
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            // The trimmed file's path comes back under the same intent_path key
                            // that was used to send the source path.
                            String path = data.getStringExtra("intent_path");
                            VideoProduct videoProduct = new VideoProduct();
                            videoProduct.setVideoPath(path);
                            videoProduct.setSize(FileSizeUtils.getFileSize(new File(path)));
                            // The title is the file name after the last slash, so
                            // /sdcard/out/clip.mp4 gives clip.mp4. With no slash, lastIndexOf
                            // returns -1 and the whole path is kept.
                            videoProduct.setTitle(path.substring(path.lastIndexOf("/") + 1));
                            videoProduct.setTime(DateUtils.Companion.currentDate());
                            videoProduct.setDuration(FileSizeUtils.getDuration(path));
                            // The row is saved through LitePal before the thumbnails reload, so
                            // the new video, having the highest id, lands in the first slot.
                            videoProduct.save();
                            MediaUtil.scanFile(getActivity(), path);
                            loadThumbnails();
                            showToast(topBar, "保存成功");
                        }
                    }
                });

    @Override
    protected void onAdClosed() {
        if (selectedId == R.id.myProduct) {
            startActivity(new Intent(getActivity(), VideoProductActivity.class));
        } else {
            // Storage permission is asked for here as well because btnStart calls showAd directly,
            // without the banner's earlier check. A denial is ignored silently.
            XXPermissions builder = XXPermissions.with(getActivity());
            builder.permission(Permission.Group.STORAGE);
            builder.request(new OnPermissionCallback() {

                @Override
                public void onDenied(List<String> permissions, boolean never) {

                }

                @Override
                public void onGranted(List<String> permissions, boolean b) {
                    if (b) {
                        FileSizeUtils.init();
                        // The gallery is limited to videos and to one selection, so result.get(0)
                        // is the single picked item.
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofVideo())
                                .maxVideoSelectNum(1)
                                .maxSelectNum(1)
                                .imageEngine(PictureImageEngine.getInstance())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {

                                        Intent startIntent = new Intent(getActivity(), CutTimeActivity.class);
                                        // The picked file's path goes to CutTimeActivity under
                                        // intent_path, and the trimmed result arrives in
                                        // cutLauncher's callback.
                                        startIntent.putExtra("intent_path", FileSizeUtils.getPath(result.get(0)));

                                        cutLauncher.launch(startIntent);
                                    }


                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else {
                        Toast.makeText(getActivity(), "无法访问本地存储！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onAdDialogClosed() {

    }

    /**
     * 用Glide加载图片。
     */
    private class BannerImageLoader extends ImageLoader {
        /**
         * Each banner item is a drawable resource id, which Glide loads into the slide's ImageView
         * using the hosting activity as its lifecycle owner.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(getActivity())
                    .load(path)
                    .into(imageView);
        }
    }

    private void loadThumbnails() {
        // Rows come newest first by descending id: index 0 goes to edit1, 1 to edit2 and 2 to
        // edit3, and then the loop stops. With only one row, edit2 and edit3 keep whatever they
        // already showed, and an empty table sets nothing.
        List<VideoProduct> videoProductList = LitePal.order("id desc").find(VideoProduct.class);
        for (int i = 0; i < videoProductList.size(); i++) {
            VideoProduct videoProduct = videoProductList.get(i);
            if (i == 0) {
                Glide.with(getActivity())
                        .load(videoProduct.getVideoPath())
                        .apply(new RequestOptions().transform(new ThumbnailTransform(getActivity())))
                        .into(edit1);
            } else if (i == 1) {
                Glide.with(getActivity())
                        .load(videoProduct.getVideoPath())
                        .apply(new RequestOptions().transform(new ThumbnailTransform(getActivity())))
                        .into(edit2);
            } else if (i == 2) {
                Glide.with(getActivity())
                        .load(videoProduct.getVideoPath())
                        .apply(new RequestOptions().transform(new ThumbnailTransform(getActivity())))
                        .into(edit3);
                break;
            }
        }
    }
}
