/*
 * Robolectric tests for the editor's text panel and the sticker it produces. openTextPanel resets
 * the static shadow toggle, opens the editor on a clip path and opens the panel. Each helper
 * clicks, switches pages, picks a list item or taps a point, then gives the main looper a second
 * so posted work settles. The first test styles text across the font, colour and shadow pages,
 * adds it as a sticker, edits it, and checks that empty text changes nothing. The second test
 * walks every shadow slider tick.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.valrelin.videoeditorwithmusic.R;
import com.valrelin.videoeditorwithmusic.TextonVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    private TextonVideoActivity activity;
    private EditText edit;
    private View panel;

    @Before
    public void openTextPanel() {
        // shadowToggle is static, so it is reset before each test to keep the tests apart.
        AddTextFragment.shadowToggle = null;
        // The path is only handed to the editor; these tests never create the file.
        String path = new java.io.File(Environment.getExternalStorageDirectory(), "clip.mp4").getPath();
        activity = Robolectric.buildActivity(TextonVideoActivity.class, new Intent().putExtra("videopath", path)).setup().get();
        edit = activity.findViewById(R.id.addTxtEditText);
        panel = activity.findViewById(R.id.textFullLayout);
        click(R.id.addtext);
    }

    @Test
    public void styledTextIsAddedAsOneStickerThenUpdated() {
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPagerTextSticker)).getCurrentItem());
        assertTrue(edit.isEnabled() && edit.isFocused());
        edit.setText("Hello");
        page(1);
        RecyclerView fonts = activity.findViewById(R.id.recyclerViewFont);
        assertEquals(3, fonts.getAdapter().getItemCount()); // assets fonts/
        View row = fonts.getChildAt(1);
        // Taps the centre of the second font row so the list's own touch handling picks the font.
        tap(fonts, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        Typeface font = edit.getTypeface();
        assertNotNull(font);
        // The same typeface object later turns up in the sticker's paint.
        assertSame(AddTextFragment.fontTypeface, font);

        page(2);
        select(R.id.recyclerViewTxtColor, 3);
        ((SeekBar) activity.findViewById(R.id.textOpacitySeekbar)).setProgress(40);
        assertEquals(40, AddTextFragment.textAlphaPercent);
        // 40 percent opacity is 0.4 * 255 = 102 in the alpha byte, applied to the green picked at
        // position 3.
        assertEquals(Color.argb(102, 0, 255, 0), edit.getCurrentTextColor());
        // The toggle turns the background on before a background colour is picked.
        click(R.id.toggleButton);
        select(R.id.recyclerViewTxtBGColor, 4);
        assertTrue(AddTextFragment.useBackground);
        assertEquals(Color.BLUE, AddTextFragment.bgResource);
        assertEquals(Color.BLUE, ((ColorDrawable) edit.getBackground()).getColor());

        page(3);
        // Tick 7 gives radius 8 and offset (-6, 6), matching the seventh row of the table in the
        // second test.
        tick(7);
        assertEquals(8, AddTextFragment.shadowRadius);
        assertEquals(-6, AddTextFragment.shadowDx);
        assertEquals(6, AddTextFragment.shadowDy);
        select(R.id.recyclerViewTxtShadow, 5);
        assertEquals(Color.YELLOW, edit.getShadowColor());
        // Picking a shadow colour keeps the offset the slider set.
        assertEquals(6, edit.getShadowDy(), 0);

        StickerView stickers = activity.findViewById(R.id.sticker_view);
        // The panel's second child is the add button.
        View add = ((ViewGroup) panel).getChildAt(1);
        add.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, stickers.stickers.size());
        TextSticker sticker = (TextSticker) stickers.stickers.get(0);
        TextPaint paint = ReflectionHelpers.getField(sticker, "textPaint");
        assertEquals("Hello", ReflectionHelpers.getField(sticker, "text"));
        assertSame(font, paint.getTypeface());
        // The sticker is as wide as the rounded text width plus padding on both sides: text
        // measuring 40.4 px with padding 10 gives 40 + 20 = 60.
        assertEquals(Math.round(paint.measureText("Hello")) + 2 * (int) ReflectionHelpers.getField(sticker, "padding"), sticker.getWidth());
        assertEquals(Color.argb(102, 0, 255, 0), paint.getColor());
        assertEquals(Color.YELLOW, paint.getShadowLayerColor());
        assertEquals(-6, paint.getShadowLayerDx(), 0);
        // The background colour is painted into the sticker's bitmap, checked at pixel (1, 1).
        assertEquals(Color.BLUE, ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(1, 1));

        // Adding again while a sticker exists updates that same sticker instead of adding a second
        // one, and empty text is ignored, so the text stays World.
        click(R.id.addtext);
        edit.setText("World");
        add.performClick();
        click(R.id.addtext);
        edit.setText("");
        add.performClick();
        assertEquals(1, stickers.stickers.size());
        assertEquals("World", ReflectionHelpers.getField(sticker, "text"));

        click(R.id.addtext);
        // Back while the panel is open closes the panel and disables the edit box but keeps the
        // editor open.
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(edit.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachShadowSliderPositionHasItsOffset() {
        page(3);
        // Expected (dx, dy) for ticks 1 to 9. Tick 1 has no offset, then the eight directions
        // follow at 6 px, clockwise from up, with y growing downward.
        int[][] offsets = {{0, 0}, {0, -6}, {6, -6}, {6, 0}, {6, 6}, {0, 6}, {-6, 6}, {-6, 0}, {-6, -6}};
        // k runs from 1 to 10 so tick 0 is visited last. It is the only tick with radius 0; every
        // other tick gives radius 8.
        for (int k = 1; k <= 10; k++) {
            tick(k % 10);
            assertEquals(k == 10 ? 0 : 8, AddTextFragment.shadowRadius);
            if (k < 10) {
                assertEquals(offsets[k - 1][0], AddTextFragment.shadowDx);
                assertEquals(offsets[k - 1][1], AddTextFragment.shadowDy);
            }
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void page(int index) {
        ((ViewPager) activity.findViewById(R.id.viewPagerTextSticker)).setCurrentItem(index, false);
        idle();
    }

    private void select(int id, int position) {
        ((AbsSpinner) activity.findViewById(id)).setSelection(position);
        idle();
    }

    private void tick(int index) {
        DiscreteSlider slider = activity.findViewById(R.id.discreteSlider);
        float r = slider.getTickMarkRadius();
        // Tick centres are spread evenly, starting one tick radius in from each end. With width
        // 1000, radius 10 and 10 ticks, tick 3 sits at 10 + 3 * 980 / 9, about 336.7.
        tap(slider, r + index * (slider.getWidth() - 2 * r) / (slider.getTickMarkCount() - 1), slider.getHeight() / 2f);
    }

    private void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        // One second of looper time lets posted and delayed UI work run after each action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
