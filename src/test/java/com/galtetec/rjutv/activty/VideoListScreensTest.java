/*
 * Drives the local-video, private-album, import and album screens and the frame strip through
 * their list views. Videos is a ContentProvider over a static row list, registered under whatever
 * authority a test needs. Helpers force a fixed layout so that row holders exist, read each row's
 * title, duration and size texts plus the Glide model of its image, and check that a tap starts
 * SimplePlayer with title and path extras.
 */
package com.galtetec.rjutv.activty;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.Wait;
import com.galtetec.rjutv.adapter.VideoThumbAdapter;
import com.galtetec.rjutv.entity.VideoEditInfo;
import com.galtetec.rjutv.entity.VideoInfo;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.Manifest.permission.*;
import static android.provider.MediaStore.Video.Media.*;
import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Local videos, private album, import, album playback and the frame strip. */
@RunWith(RobolectricTestRunner.class)
public class VideoListScreensTest {
    /**
     * Returns the static rows as a MatrixCursor with the asked projection, or with all five COLS
     * when the projection is null, and records the last URI queried; selection and sort order are
     * ignored, so rows come back in insertion order.
     */
    public static class Videos extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();
        static final String[] COLS = {TITLE, DATA, DURATION, SIZE, MIME_TYPE};
        static Uri asked;
        @Override public Cursor query(Uri uri, String[] cols, String s, String[] a, String o) {
            asked = uri;
            MatrixCursor c = new MatrixCursor(cols == null ? COLS : cols);
            for (Object[] r : rows) {
                MatrixCursor.RowBuilder b = c.newRow();
                // Each cell is found by its column's place in COLS: projection {DATA, TITLE} on
                // the clip row gives /v/clip.mp4, then clip.
                for (String col : c.getColumnNames()) b.add(r[Arrays.asList(COLS).indexOf(col)]);
            }
            return c;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void clear() {
        // rows is static, so without this it would carry over between tests.
        Videos.rows.clear();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void add(Activity a) {
        // Idling runs what the tap posts, such as a permission request or the start of the picker.
        a.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        shadowOf(a.getMainLooper()).idle();
    }

    private static View row(Activity a, int i) {
        RecyclerView list = a.findViewById(R.id.list);
        // A fixed 1000x2000 layout binds holders for the positions that fit; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static Object model(View image) {
        // Reads the Glide request kept under the view's target tag and its model field, which
        // holds what was passed to load().
        return ReflectionHelpers.getField(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    private static String text(Activity a, int i) {
        View row = row(a, i);
        String s = "";
        // The texts are joined with spaces and followed by the image model, so an empty duration
        // shows up as two spaces in a row.
        for (int id : new int[]{R.id.title, R.id.tv_duration, R.id.tvSize}) s += ((TextView) row.findViewById(id)).getText() + " ";
        return s + model(row.findViewById(R.id.iv));
    }

    private static void assertPlays(Activity a, int i, String title, String path) {
        row(a, i).performClick();
        var play = shadowOf(a).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(title, play.getStringExtra("title"));
        assertEquals(path, play.getStringExtra("path"));
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    /**
     * realPath may be null; the rows pickTwo expects show realPath in use when it is set and path
     * otherwise.
     */
    private static LocalMedia media(String realPath, String path, long ms, long size) {
        var m = new LocalMedia();
        m.setRealPath(realPath);
        m.setPath(path);
        m.setDuration(ms);
        m.setSize(size);
        return m;
    }

    private static void pickTwo(Class<? extends Activity> screen) throws Exception {
        Thread.sleep(801);
        var a = open(screen);
        add(a);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        var c = PictureSelectionConfig.getInstance();
        // The picker must be set to videos only, with up to 9 picks.
        assertEquals(PictureMimeType.ofVideo(), c.chooseMode);
        assertEquals(9, c.maxSelectNum);
        // Calling the stored result listener delivers the two picks the way the picker would.
        PictureSelectionConfig.listener.onResult(Arrays.asList(media("/v/a.mp4", "content://x/1", 59_999, 512),
                media(null, "/v/b.mp4", 3_725_000, 1536)));
        // Both the screen that picked and a newly opened one must list the pair, so the picks have
        // to be saved and not only held in memory.
        for (Activity s : new Activity[]{a, open(screen)}) {
            assertEquals(2, count(s));
            // 59,999 ms shows as 00:59, so seconds are cut off rather than rounded; 3,725,000 ms
            // is 3725 s, shown as 62:05 with minutes going past 60; 1536 B is 1.50KB.
            assertEquals("a.mp4 00:59 512B /v/a.mp4", text(s, 0));
            assertEquals("b.mp4 62:05 1.50KB /v/b.mp4", text(s, 1));
            assertPlays(s, 1, "b.mp4", "/v/b.mp4");
        }
    }

    @Test
    public void pickedVideosAreSavedListedAndPlayed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        pickTwo(LocalVideoActivity.class);
        // Each run expects exactly two rows, so the two screens keep their picks apart.
        pickTwo(YinsiXcActivity.class);
    }

    @Test
    public void deniedStorageToastsAndOpensNoPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        for (var screen : List.of(LocalVideoActivity.class, YinsiXcActivity.class)) {
            ShadowToast.reset();
            var a = open(screen);
            add(a);
            var asked = shadowOf(a).getLastRequestedPermission();
            // -1 is PERMISSION_DENIED, given for both permissions.
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
            shadowOf(a.getMainLooper()).idle();
            assertEquals("获取本地权限失败", ShadowToast.getTextOfLatestToast());
            shadowOf(a).getNextStartedActivity();
            // The first pop drops the permission request; nothing else may have started, so no
            // picker opened.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void albumRowReusedForAVideoWithoutDurationShowsNone() {
        var a = open(YinsiXcActivity.class);
        var adapter = (com.galtetec.rjutv.adapter.PrivacyInfoAdapter) ((RecyclerView) a.findViewById(R.id.list)).getAdapter();
        for (long ms : new long[]{59_999, 0}) {
            var info = new com.galtetec.rjutv.entity.YinsiInfo();
            info.setTitle("v");
            info.setPath("/v");
            info.setDuration(ms);
            adapter.setList(List.of(info));
            // Binding the same row again with 0 ms must clear the earlier 00:59 and leave two
            // spaces; the unset size shows as 0B.
            assertEquals(ms > 0 ? "v 00:59 0B /v" : "v  0B /v", text(a, 0));
        }
    }

    private static void saved(String title, long ms, long size) {
        var v = new VideoInfo();
        v.setTitle(title);
        v.setPath("/s/" + title);
        v.setDuration(ms);
        v.setSize(size);
        // Stored through LitePal, which is where the import screen's count of three shows it reads
        // from.
        v.save();
    }

    @Test
    public void savedRowsShowDurationAndSizeText() {
        saved("zero", 0, 512);
        saved("short", 59_999, 1536);
        saved("long", 3_725_000, 2_359_296);
        var a = open(XdDaoru.class);
        assertEquals(3, count(a));
        assertEquals("zero 00:00 512B /s/zero", text(a, 0));
        assertEquals("short 00:59 1.50KB /s/short", text(a, 1));
        // 2,359,296 B is 2.25 × 1,048,576, so 2.25MB; on this screen 0 ms still shows as 00:00.
        assertEquals("long 62:05 2.25MB /s/long", text(a, 2));
    }

    @Test
    public void importSavesThePickedVideoAndRejectsOtherTypes() {
        // Registered under the authority of the picked URI below.
        Robolectric.buildContentProvider(Videos.class).create("test.videos");
        saved("old", 1000, 1);
        var a = open(XdDaoru.class);
        add(a);
        var pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        assertEquals(EXTERNAL_CONTENT_URI, pick.intent.getData());
        Intent picked = new Intent().setData(Uri.parse("content://test.videos/7"));
        // The first result is answered with a video/mp4 row.
        Videos.rows.add(new Object[]{"clip", "/v/clip.mp4", 5000, 2048, "video/mp4"});
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The second answer is an audio row, which must be refused with the toast and not saved.
        Videos.rows.set(0, new Object[]{"song", "/v/song.mp3", 9, 4096, "audio/mpeg"});
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals("请选择正确的视频文件", ShadowToast.getTextOfLatestToast());
        var rows = LitePal.findAll(VideoInfo.class);
        // old plus clip only: the audio pick added nothing.
        assertEquals(2, rows.size());
        assertEquals(5000, rows.get(1).getDuration());
        assertEquals(2, count(a));
        assertEquals("clip 00:05 2.00KB /v/clip.mp4", text(a, 1));
        assertPlays(a, 1, "clip", "/v/clip.mp4");
    }

    @Test
    public void albumListsMediaStoreVideosAndPlaysTheTappedOne() throws Exception {
        // The authority media makes MediaStore's external video URI reach this provider.
        Robolectric.buildContentProvider(Videos.class).create("media");
        Videos.rows.add(new Object[]{"new", "/m/new.mp4", 61_000, 3_145_728, "video/mp4"});
        Videos.rows.add(new Object[]{"old", "/m/old.mp4", 1_000, 100, "video/mp4"});
        var a = open(XcBofang.class);
        // The scan runs on its own thread; Wait idles the looper until both rows are listed.
        Wait.until(() -> count(a) == 2);
        assertEquals(EXTERNAL_CONTENT_URI, Videos.asked);
        // 61,000 ms is 01:01, and 3,145,728 B is 3 × 1,048,576, so 3.00MB.
        assertEquals("new 01:01 3.00MB /m/new.mp4", text(a, 0));
        assertEquals("old 00:01 100B /m/old.mp4", text(a, 1));
        assertPlays(a, 1, "old", "/m/old.mp4");
    }

    @Test
    public void frameStripAppendsCellsAtTheGivenWidth() {
        var a = open(Activity.class);
        var strip = new RecyclerView(a);
        strip.setId(R.id.list);
        strip.setLayoutManager(new LinearLayoutManager(a, RecyclerView.HORIZONTAL, false));
        // 37 is the width each cell must get.
        var adapter = new VideoThumbAdapter(a, 37);
        strip.setAdapter(adapter);
        a.setContentView(strip);
        for (int i = 0; i < 2; i++) {
            var frame = new VideoEditInfo();
            frame.path = "/f/" + i + ".jpg";
            adapter.addVideo(frame);
            // Each added frame must be laid out at its own position, with that width and its path
            // as the image model.
            ImageView thumb = row(a, i).findViewById(R.id.thumb);
            assertEquals(37, thumb.getWidth());
            assertEquals(frame.path, model(thumb));
        }
    }
}
