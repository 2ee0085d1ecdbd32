/*
 * Runs MainActivity's video editor tab (index 1) under Robolectric and follows one video from the
 * picker to a saved product. Setup resets EventBus, starts StubServer, waits for the hot list,
 * switches tab and keeps the editor fragment's root view; close destroys the activity after each
 * test. pick grants storage, writes a 3000-byte clip, clicks a button, answers the picture
 * selector through its static listener and returns the CutTimeActivity intent the editor started.
 * Tests then feed that intent back as an activity result.
 */
package com.galtetec.rjutv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.galtetec.rjutv.*;
import com.galtetec.rjutv.entity.VideoProduct;
import com.hjq.permissions.Permission;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.*;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zhaoss.weixinrecorded.activity.CutTimeActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Video editor tab: storage permission, one picked video, its cut saved as a product. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorFragmentTest {
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private ShadowActivity shadow;
    private View editor;

    @Before
    public void openEditorTab() throws Exception {
        // Clearing EventBus's static defaultInstance makes getDefault build a new bus, so no
        // subscriber registered by an earlier test's activity is still there.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        StubServer.start();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        shadow = shadowOf(main);
        RecyclerView hot = main.findViewById(R.id.list);
        Wait.until(() -> hot.getAdapter().getItemCount() > 0);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        shadowOf(main.getMainLooper()).idle();
        // The editor's view is taken from the second fragment in the manager's list.
        editor = main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @After
    public void close() {
        screen.destroy();
    }

    private Intent pick(int button) throws Exception {
        // With storage granted in the shadow application, the permission check passes without
        // asking, so the click goes straight to the picker.
        shadowOf(main.getApplication()).grantPermissions(Permission.Group.STORAGE);
        File video = new File(main.getFilesDir(), "clip.mp4");
        // 3000 zero bytes: the saved product's size is later expected to be exactly 3000.
        Files.write(video.toPath(), new byte[3000]);
        Thread.sleep(800);
        editor.findViewById(button).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(PictureSelectorActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The editor must set the selector to videos only and a single pick.
        assertEquals(PictureMimeType.ofVideo(), PictureSelectionConfig.getInstance().chooseMode);
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        LocalMedia media = new LocalMedia();
        media.setRealPath(video.getPath());
        // The selector activity is not run; the test calls its static result listener directly
        // with one LocalMedia, as a choice in the selector would.
        PictureSelectionConfig.listener.onResult(List.of(media));
        // The cut screen is started for a result, and its intent_path must be the picked file.
        Intent cut = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CutTimeActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(video.getPath(), cut.getStringExtra("intent_path"));
        return cut;
    }

    @Test
    public void startSavesACutButNotACancelledOne() throws Exception {
        // A cancelled cut must save nothing, so the product table stays empty.
        shadow.receiveResult(pick(R.id.btnStart), Activity.RESULT_CANCELED, null);
        assertTrue(LitePal.findAll(VideoProduct.class).isEmpty());

        Intent cut = pick(R.id.btnStart);
        // CutTimeActivity is only created; the test reads the result code and intent it has set by
        // then and hands them to the editor.
        ShadowActivity cutter = shadowOf(Robolectric.buildActivity(CutTimeActivity.class, cut).create().get());
        shadow.receiveResult(cut, cutter.getResultCode(), cutter.getResultIntent());
        String path = cutter.getResultIntent().getStringExtra("intent_path");
        List<VideoProduct> rows = LitePal.findAll(VideoProduct.class);
        // Exactly one row: the cancelled pick added none. Its title is the cut file's name and its
        // time is today in the yyyy-MM-dd form that LocalDate.toString gives.
        assertEquals(1, rows.size());
        assertEquals(path, rows.get(0).getVideoPath());
        assertEquals(3000, rows.get(0).getSize());
        assertEquals(new File(path).getName(), rows.get(0).getTitle());
        assertEquals(LocalDate.now().toString(), rows.get(0).getTime());
        // The cut path must have been handed to the media scanner, and the editor's edit1 image
        // must have a Glide request attached.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertNotNull(new DrawableImageViewTarget(editor.findViewById(R.id.edit1)).getRequest());
        // Success is shown in a dialog, so its text is read from the latest dialog's decor view.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText().contains("保存成功"));
    }

    @Test
    public void bannerPicksOnlyWithStoragePermission() throws Exception {
        shadowOf(main.getApplication()).denyPermissions(Permission.Group.STORAGE);
        editor.findViewById(R.id.banner).performClick();
        shadowOf(main.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest ask = shadow.getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, given for both storage permissions, which must
        // end in the failure toast.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1, -1});
        shadowOf(main.getMainLooper()).idle();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // After one queued start is dropped, nothing else may be queued, so the denied request
        // starts no further screen.
        shadow.getNextStartedActivity();
        assertNull(shadow.getNextStartedActivity());
        // Once storage is granted, the same banner must reach the picker and the cut screen.
        pick(R.id.banner);
    }
}
