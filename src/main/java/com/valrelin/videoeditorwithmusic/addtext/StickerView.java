/*
 * Holds movable, pinch-scalable sticker items that are drawn over its child views. addSticker
 * centres a sticker in the view and appends it to the list, and dispatchDraw paints the list in
 * order after the children, so later stickers appear on top. onTouchEvent picks the topmost
 * sticker under the first finger and reports it to the listener. Unless the view is locked, it
 * then drags that sticker with one finger or scales it about its own centre with two. The touch
 * fields carry state from one event to the next within a gesture.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public static boolean textStickerAdded;

    /**
     * Drawing order and hit-test order both come from this list: the last sticker added is drawn
     * last and found first. Same-package code reads it directly.
     */
    final List<StickerItem> stickers = new ArrayList<>();
    private OnStickerOperationListener listener;
    private StickerItem currentSticker;
    /**
     * When true, moves and scales are ignored, but a touch still selects a sticker and notifies
     * the listener.
     */
    private boolean locked;
    private float lastX;
    private float lastY;
    /**
     * Finger spacing at the previous two-finger event. Zero means there is no scale baseline,
     * which blocks scaling.
     */
    private float oldDistance;

    public interface OnStickerOperationListener {
        void onStickerTouched(StickerItem sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void addSticker(StickerItem sticker) {
        // Centring needs a laid-out size; before layout the sticker keeps its own matrix position.
        // Example: in a 320x240 view, a sticker whose mapped centre is (50, 20) moves by (110,
        // 100).
        if (getWidth() > 0 && getHeight() > 0) {
            PointF center = sticker.getMappedCenter();
            sticker.getMatrix().postTranslate(getWidth() / 2f - center.x, getHeight() / 2f - center.y);
        }
        stickers.add(sticker);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    private StickerItem findSticker(float x, float y) {
        // Walks from the end so that, where stickers overlap, the most recently added (topmost)
        // one wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                currentSticker = findSticker(lastX, lastY);
                if (currentSticker != null && listener != null) {
                    listener.onStickerTouched(currentSticker);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the scale baseline; a third finger leaves it
                // unchanged.
                if (event.getPointerCount() == 2) {
                    oldDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (locked || currentSticker == null) {
                    break;
                }
                if (event.getPointerCount() == 1) {
                    currentSticker.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                } else if (event.getPointerCount() == 2 && oldDistance > 0) {
                    float newDistance = distance(event);
                    // The ratio is applied step by step and the baseline is reset each time.
                    // Fingers moving from 100 px to 120 px apart scale by 1.2, and a later move to
                    // 150 px scales by a further 1.25.
                    float scale = newDistance / oldDistance;
                    PointF center = currentSticker.getMappedCenter();
                    currentSticker.getMatrix().postScale(scale, scale, center.x, center.y);
                    oldDistance = newDistance;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Clearing the spacing stops scaling until a new second finger lands. The drag
                // anchor moves to the finger that stays so a later one-finger move doesn't jump:
                // if index 0 lifts, index 1 stays, otherwise index 0 stays.
                oldDistance = 0;
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentSticker = null;
                oldDistance = 0;
                break;
            default:
                break;
        }
        // Returning true for every event, even when no sticker was hit, keeps the rest of the
        // gesture coming to this view.
        return true;
    }
}
