/*
 * Before each test, two VideoProduct rows are saved, one pointing at a missing path and a newer
 * one at a 2048-byte file in the app's files dir, and then VideoProductActivity is opened. tap()
 * clicks the first list row, then clicks each given dialog button by its text in turn. Tests read
 * the row text, follow the player and share intents, and check renames in the database.
 */
package com.galtetec.rjutv.activty;

import android.content.Intent;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.VideoProduct;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My works: newest first; a tapped product is played, shared or renamed. */
@RunWith(RobolectricTestRunner.class)
public class VideoProductActivityTest {
    private VideoProductActivity screen;
    private RecyclerView list;
    private File file;

    @Before
    public void open() throws Exception {
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "new.mp4");
        Files.write(file.toPath(), new byte[2048]);
        // old is saved first, so in the database get(1) is the new product even though the list
        // shows it on top; going by the row text, the fifth argument is the size in bytes and the
        // sixth the duration text.
        new VideoProduct(0, "old.mp4", "/x/old.mp4", "", 10, "00:05").save();
        new VideoProduct(0, "new.mp4", file.getPath(), "", 2048, "01:30").save();
        screen = Robolectric.setupActivity(VideoProductActivity.class);
        list = screen.findViewById(R.id.list);
    }

    private String row(int i) {
        // innerText joins the texts of the row's views with spaces.
        return shadowOf(list.getChildAt(i)).innerText();
    }

    /**
     * Searches depth-first and returns the first view that matches, or null.
     */
    private static View find(Predicate<View> p, View v) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(p, ((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View inDialog(Predicate<View> p) {
        return find(p, ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private void tap(String... texts) {
        list.getChildAt(0).performClick();
        for (String text : texts) {
            shadowOf(screen.getMainLooper()).idle();
            // Idling lets the dialog show before the button with this exact text is clicked; if no
            // view has that label the click throws.
            inDialog(v -> text.equals(shadowOf(v).innerText())).performClick();
        }
    }

    @Test
    public void playsAndSharesTheTappedFile() throws Exception {
        tap("播放");
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("new.mp4", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.simple_player_video));
        assertEquals(file.getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        tap("分享");
        // The started intent is a chooser that carries the send intent in EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream opens at 2048 bytes, the size of the file written in open().
        assertEquals(2048, screen.getContentResolver().openFileDescriptor(share.getParcelableExtra(Intent.EXTRA_STREAM), "r").getStatSize());
    }

    @Test
    public void listsNewestFirstAndRenamesOnlyToAName() {
        assertEquals("new.mp4 01:30 2.00KB", row(0));
        assertEquals("old.mp4 00:05 10B", row(1));
        tap("重命名", "确定");
        // Confirming with an empty name shows the toast and leaves the title unchanged.
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
        assertEquals("new.mp4", LitePal.findAll(VideoProduct.class).get(1).getTitle());
        ((EditText) inDialog(v -> v instanceof EditText)).setText("mine");
        inDialog(v -> "确定".equals(shadowOf(v).innerText())).performClick();
        shadowOf(screen.getMainLooper()).idle();
        assertEquals("mine", LitePal.findAll(VideoProduct.class).get(1).getTitle());
        // Only the title changes; the duration and size text stay the same.
        assertEquals("mine 01:30 2.00KB", row(0));
    }
}
