/*
 * Drives DemoActivity, the photo movie screen, under Robolectric from an explicit intent. start
 * keeps the bottom button bar, its parent frame (children 4 and 5 are the menus the tests open)
 * and the GLTextureView's player. tap clicks a child of a bar and drains the main looper. pick
 * clicks an add button, checks that the picture selector opened allowing 9 images, and delivers
 * the given real paths through the selector's static listener. photos reads back the paths the
 * player's movie is built from, so tests can compare them with what pick returned.
 */
package com.galtetec.rjutv.photomovie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.galtetec.rjutv.R;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.render.GLTextureView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static android.view.View.*;
import static com.hw.photomovie.PhotoMovieFactory.PhotoMovieType.*;
import static com.hw.photomovie.filter.MovieFilter.GRAY;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Photo movie screen started by intent: image guard, picked images, menus, music, export. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    /**
     * Prefix of the platform's permission-request extras; adding NAMES or RESULTS gives the keys
     * under which the request intent carries permissions and the reply carries their results.
     */
    private static final String PERMS = "android.content.pm.extra.REQUEST_PERMISSIONS_";
    private DemoActivity demo;
    private ViewGroup bottom, frame;
    private PhotoMoviePlayer player;

    @Before
    public void start() {
        demo = Robolectric.buildActivity(DemoActivity.class,
                new Intent().setClassName("com.galtetec.rjutv", DemoActivity.class.getName())).setup().get();
        bottom = demo.findViewById(R.id.movie_bottom_layout);
        frame = (ViewGroup) bottom.getParent();
        player = ((GLTextureView) demo.findViewById(R.id.gl_texture)).getPlayer();
    }

    private void tap(ViewGroup bar, int i) {
        bar.getChildAt(i).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private List<String> pick(int button, String... paths) {
        // Zeroing DoubleUtils.lastClickTime keeps a click that comes soon after the previous one
        // from being ignored as a double click.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        demo.findViewById(button).performClick();
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum);
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            // Every image gets the same content path; only the real path differs, and the real
            // paths are what photos is compared with.
            media.setPath("content://media/1");
            media.setRealPath(path);
            result.add(media);
        }
        PictureSelectionConfig.listener.onResult(result);
        shadowOf(getMainLooper()).idle();
        return Arrays.asList(paths);
    }

    private List<String> photos() {
        return player.getPhotoMovie().getPhotoSource().getPaths();
    }

    @Test
    public void everyBottomButtonBeforeImagesOnlyAsksForImages() {
        for (int i = 0; i < 4; i++) tap(bottom, i);
        // Four taps give four toasts, so each of buttons 0 to 3 answers with the same text and
        // leaves the bar shown; none starts the music picker.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(VISIBLE, bottom.getVisibility());
        assertNull(shadowOf(demo).getNextStartedActivityForResult());
    }

    @Test
    public void pickedImagesMakeTheMovieThatMenusAndMusicChange() {
        List<String> two = pick(R.id.movie_add, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // Once images exist, the large add button gives way to the floating one, and the movie
        // starts playing as HORIZONTAL_TRANS.
        assertEquals(GONE, demo.findViewById(R.id.movie_add).getVisibility());
        assertEquals(VISIBLE, demo.findViewById(R.id.movie_add_float).getVisibility());
        assertEquals(two, photos());
        assertEquals(HORIZONTAL_TRANS, player.getPhotoMovie().getMovieType());
        assertTrue(player.isPlaying());
        // Button 0 hides the bar and opens the filter menu, frame child 4; its item 1 sets the
        // GRAY filter.
        tap(bottom, 0);
        assertEquals(GONE, bottom.getVisibility());
        tap((ViewGroup) frame.getChildAt(4), 1);
        assertEquals(GRAY, player.getMovieFilter());
        // Button 2 opens the transition menu, frame child 5; item 6 switches the movie to WINDOW
        // and keeps its photos.
        tap(bottom, 2);
        tap((ViewGroup) frame.getChildAt(5), 6);
        assertEquals(WINDOW, player.getPhotoMovie().getMovieType());
        assertEquals(two, photos());
        tap(bottom, 1);
        ShadowActivity.IntentForResult audio = shadowOf(demo).getNextStartedActivityForResult();
        // The music button asks for any audio type with request code 234.
        assertEquals(234, audio.requestCode);
        assertEquals("audio/*", audio.intent.getType());
        Uri song = Uri.parse("content://media/audio/7");
        shadowOf(demo).receiveResult(audio.intent, Activity.RESULT_OK, new Intent().setData(song));
        // A cancelled pick after an OK one must leave the chosen song in place.
        shadowOf(demo).receiveResult(audio.intent, Activity.RESULT_CANCELED, null);
        assertEquals(song, player.getMusic());
        // Adding one image through the floating button replaces the photo list with that image
        // alone and keeps the WINDOW type.
        assertEquals(pick(R.id.movie_add_float, "/sdcard/c.jpg"), photos());
        assertEquals(WINDOW, player.getPhotoMovie().getMovieType());
    }

    @Test
    public void exportAsksWritePermissionThenSavesTheMovieFile() throws Exception {
        pick(R.id.movie_add, "/sdcard/a.jpg");
        // The first pass denies (-1) and the second grants (0); each export tap must ask for write
        // permission again.
        for (int grant : new int[]{-1, 0}) {
            tap(bottom, 3);
            Intent ask = shadowOf(demo).getNextStartedActivityForResult().intent;
            String[] names = ask.getStringArrayExtra(PERMS + "NAMES");
            assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, names);
            shadowOf(demo).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putExtra(PERMS + "NAMES", names).putExtra(PERMS + "RESULTS", new int[]{grant}));
            shadowOf(getMainLooper()).idle();
        }
        // Only the granted pass writes a file. There is one file in the movies folder and one
        // toast naming its path, so the denied pass showed no toast.
        File[] saved = demo.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        assertEquals(1, saved.length);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("已保存到 " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        // The file's text must record the picked photo's path.
        assertTrue(new String(Files.readAllBytes(saved[0].toPath())).contains("photo=/sdcard/a.jpg"));
    }

    @Test
    public void touchOutsideAnOpenMenuClosesIt() {
        pick(R.id.movie_add, "/sdcard/a.jpg");
        for (int i : new int[]{0, 2}) {
            tap(bottom, i);
            // Button 0 maps to frame child 4 (0 / 2 = 0) and button 2 maps to child 5 (2 / 2 = 1).
            View menu = frame.getChildAt(4 + i / 2);
            int[] at = new int[2];
            menu.getLocationInWindow(at);
            // Action 0 is ACTION_DOWN, here at x 9 and one pixel below the menu's top edge, so
            // inside it: the menu stays open.
            demo.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 9, at[1] + 1, 0));
            assertEquals(VISIBLE, menu.getVisibility());
            // One pixel above the top edge is outside the menu: the activity consumes the touch,
            // closes the menu and shows the bar again.
            assertTrue(demo.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 9, at[1] - 1, 0)));
            assertEquals(GONE, menu.getVisibility());
            assertEquals(VISIBLE, bottom.getVisibility());
        }
    }
}
