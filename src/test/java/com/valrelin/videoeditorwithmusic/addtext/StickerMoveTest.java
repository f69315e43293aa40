/*
 * These tests drive a 400x400 StickerView with synthetic MotionEvents. They check that a
 * one-finger drag that starts on a sticker moves it and reports it to the listener, and that a
 * drag starting elsewhere does nothing. They also check that a two-finger spread scales the
 * sticker about its center and that locking the view stops dragging. A second test checks
 * StickerDrawable.contains under translation and rotation, and PointBounds.getBounds. Every
 * sticker wraps a blank 100x100 bitmap.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerMoveTest {
    final StickerView view = new StickerView(RuntimeEnvironment.getApplication(), null);
    /**
     * Collects each sticker passed to the operation listener, so its size counts the drags that
     * grabbed a sticker.
     */
    final List<StickerItem> touched = new ArrayList<>();

    private static StickerDrawable sticker() {
        return new StickerDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    /**
     * xy holds flat pairs x0,y0,x1,y1. Pointer i gets id i, so each pointer's index equals its id,
     * and the event's pointer count is xy.length / 2.
     */
    private void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * The up event repeats the move's position, so only the move shifts the sticker.
     */
    private void drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void dragMovesAndPinchScales() {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setOnStickerOperationListener(touched::add);
        StickerDrawable s = sticker();
        view.addSticker(s);
        // After addSticker, the 100x100 sticker sits centered in the 400x400 view, spanning
        // 150..250 on both axes.
        assertEquals(new PointF(200, 200), s.getMappedCenter());
        // The down point (220,190) falls inside 150..250, so the (30,50) drag moves the center
        // from (200,200) to (230,250).
        drag(220, 190, 30, 50);
        assertEquals(new PointF(230, 250), s.getMappedCenter());
        assertEquals(List.of(s), touched);
        // The sticker now spans 180..280 by 200..300, so (10,10) misses it. Nothing moves and the
        // listener is not called again.
        drag(10, 10, 100, 100);
        assertEquals(new PointF(230, 250), s.getMappedCenter());
        assertEquals(1, touched.size());
        touch(MotionEvent.ACTION_DOWN, 220, 250);
        // The index 1 shifted into the pointer-index bits marks the second pointer as the one
        // going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 220, 250, 240, 250);
        // The fingers go from 20 px apart (220 and 240) to 40 px apart (210 and 250), a factor of
        // 2, and their midpoint stays at x 230. The sticker therefore doubles to 200x200 around
        // (230,250), giving corners 130..330 by 150..350.
        touch(MotionEvent.ACTION_MOVE, 210, 250, 250, 250);
        touch(MotionEvent.ACTION_UP, 210, 250);
        assertArrayEquals(new float[]{130, 150, 330, 150, 130, 350, 330, 350}, s.getMappedCorners(), 0.01f);
        view.setLocked(true);
        // With the view locked, a drag that starts on the sticker center leaves it in place.
        drag(230, 250, 40, 40);
        assertEquals(new PointF(230, 250), s.getMappedCenter());
    }

    @Test
    public void hitTesting() {
        StickerDrawable moved = sticker(), turned = sticker();
        // The square moves from 0..100 to 50..150 by 20..120. (60,30) and (149,119) lie inside,
        // (40,30) lies left of it and (151,50) lies right of it.
        moved.getMatrix().postTranslate(50, 20);
        assertTrue(moved.contains(60, 30) && moved.contains(149, 119));
        assertFalse(moved.contains(40, 30) || moved.contains(151, 50));
        // Rotating 45 degrees about (50,50) makes a diamond where |x-50|+|y-50| <= about 70.7.
        // (50,-15) gives 65 and is inside; (50,-25) gives 75 and (5,5) gives 90, so both are
        // outside.
        turned.getMatrix().postRotate(45, 50, 50);
        assertTrue(turned.contains(50, -15) && turned.contains(50, 50));
        assertFalse(turned.contains(5, 5) || turned.contains(50, -25));
        // The input is read as x,y pairs (30,40), (10,80) and (20,5), so the bounds are x 10..30
        // and y 5..80.
        assertEquals(new RectF(10, 5, 30, 80), PointBounds.getBounds(new float[]{30, 40, 10, 80, 20, 5}));
    }
}
