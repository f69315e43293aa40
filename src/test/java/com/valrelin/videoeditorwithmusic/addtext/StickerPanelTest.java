/*
 * These tests launch TextonVideoActivity on a generated one-second video and wait for the sticker
 * catalogue to reach 392 entries. They then open the sticker panel and tap cells of the first
 * page's grid. They check the selection counter, the ten-sticker limit and its toast, and that
 * confirming adds the selected stickers, while the cross and back close the panel without adding.
 * Every wait goes through await.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.valrelin.videoeditorwithmusic.R;
import com.valrelin.videoeditorwithmusic.TestVideos;
import com.valrelin.videoeditorwithmusic.TextonVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {
    TextonVideoActivity a;
    GridView grid;

    /**
     * Checks the condition up to 200 times, sleeping 50 ms and running pending main-looper work
     * between checks, about 10 s in all, then asserts that it holds.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // Registers MediaProvider under the "media" authority so the activity's media queries
        // resolve under Robolectric.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The generated file's path reaches the activity through the "videopath" extra.
        String path = TestVideos.make(Environment.getExternalStorageDirectory(), "v.mp4", 1).getPath();
        a = Robolectric.buildActivity(TextonVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TextonVideoActivity.class).putExtra("videopath", path)).setup().get();
        await(() -> EditorData.stickers.size() == 392);
        open();
    }

    /**
     * The page fragment and its grid adapter exist only after main-looper work runs, hence the
     * waits. The first page is expected to hold 20 stickers.
     */
    private void open() throws Exception {
        a.findViewById(R.id.sticker).performClick();
        ViewPager pager = a.findViewById(R.id.viewpager);
        await(() -> ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0) != null);
        grid = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0).getView().findViewById(R.id.gridView);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20);
    }

    /**
     * Clicks the positions in order, with id equal to position and no view, then returns the
     * counter text. With no arguments it only reads the counter.
     */
    private String tap(int... positions) {
        for (int p : positions) grid.performItemClick(null, p, p);
        return ((TextView) a.findViewById(R.id.stickerCount)).getText().toString();
    }

    private int panel() {
        return a.findViewById(R.id.stickerFullLayout).getVisibility();
    }

    @Test
    public void selectsAndAddsStickers() throws Exception {
        StickerView view = a.findViewById(R.id.sticker_view);
        assertEquals(View.VISIBLE, panel());
        // The tab strip's first child holds one view per sticker page, ten here.
        assertEquals(10, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.viewpagertab)).getChildAt(0)).getChildCount());
        // A second tap on the same cell deselects it, so the counter goes 1 then 0.
        assertEquals("1", tap(0));
        assertEquals("0", tap(0));
        assertEquals("2", tap(3, 5));
        // Confirming with 3 and 5 selected hides the panel, resets the counter and adds two
        // stickers to the view.
        a.findViewById(R.id.stickerCheck).performClick();
        assertEquals(View.GONE, panel());
        assertEquals("0", tap());
        assertEquals(2, view.stickers.size());
        assertTrue(view.stickers.get(1) instanceof StickerDrawable);
        // As in setUp, the catalogue must hold 392 entries before the panel is reopened.
        await(() -> EditorData.stickers.size() == 392);
        open();
        tap(1);
        // The cross closes the panel with cell 1 still selected. The view keeps its two stickers,
        // as the final assertion shows.
        a.findViewById(R.id.stickerCross).performClick();
        assertEquals(View.GONE, panel());
        open();
        // Back only closes the panel here; the activity is not finishing.
        a.onBackPressed();
        assertEquals(View.GONE, panel());
        assertFalse(a.isFinishing());
        assertEquals(2, view.stickers.size());
    }

    @Test
    public void tenStickersAtMost() {
        assertEquals("10", tap(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        // An eleventh selection is refused: the counter stays at 10 and the limit toast is shown.
        assertEquals("10", tap(10));
        assertEquals("Can't select more than 10 sticker.", ShadowToast.getTextOfLatestToast());
        // Deselecting cell 4 frees a slot, so cell 10 is then accepted.
        assertEquals("9", tap(4));
        assertEquals("10", tap(10));
    }
}
