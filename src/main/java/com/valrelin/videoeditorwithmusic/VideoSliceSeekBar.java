/*
 * A two-thumb range bar for choosing a slice, with leftProgress and rightProgress in 0..maxValue.
 * Every thumb change, from a drag or a setter, goes through moveThumb, which clamps the value,
 * calls the listener and redraws. A touch down picks the nearer thumb, moves drag it through
 * xToValue, and up or cancel drops it; while sliceBlocked is set, touches are swallowed. Values
 * map linearly onto the width left after padding and one thumb radius at each end.
 */
package com.valrelin.videoeditorwithmusic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VideoSliceSeekBar extends View {
    public static final int NONE = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private SeekBarChangeListener listener;
    private int maxValue = 100;
    private int leftProgress = 0;
    private int rightProgress = 100;
    /**
     * Least gap between the thumbs, in value units; only moveThumb applies it.
     */
    private int progressMinDiff = 0;
    private int selectedThumb = NONE;
    private boolean sliceBlocked;
    /**
     * A negative value hides the red playback marker; zero or more draws it.
     */
    private int playingProgress = -1;

    public interface SeekBarChangeListener {
        void seekBarValueChanged(int leftThumb, int rightThumb);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A negative maximum becomes 0, the right thumb jumps to the new maximum and the left thumb is
     * only pulled down. With left at 80, setMaxValue(50) leaves both thumbs at 50; the listener is
     * not called and progressMinDiff is not applied.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(0, maxValue);
        leftProgress = Math.min(leftProgress, this.maxValue);
        rightProgress = this.maxValue;
        invalidate();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void setLeftProgress(int progress) {
        moveThumb(LEFT, progress);
    }

    public void setRightProgress(int progress) {
        moveThumb(RIGHT, progress);
    }

    public void setProgressMinDiff(int minDiff) {
        this.progressMinDiff = Math.max(0, minDiff);
    }

    public void setSliceBlocked(boolean blocked) {
        this.sliceBlocked = blocked;
    }

    public void setPlayingProgress(int progress) {
        this.playingProgress = progress;
        invalidate();
    }

    public void clearPlayingProgress() {
        this.playingProgress = -1;
        invalidate();
    }

    /**
     * Each thumb is clamped against the other. With maxValue 100, rightProgress 60 and
     * progressMinDiff 10, moving LEFT to 70 gives clamp(70, 0, 50) = 50; with leftProgress 30,
     * moving RIGHT to 20 gives 40.
     */
    private void moveThumb(int thumb, int value) {
        if (thumb == LEFT) {
            leftProgress = clamp(value, 0, Math.max(0, rightProgress - progressMinDiff));
        } else if (thumb == RIGHT) {
            rightProgress = clamp(value, Math.min(maxValue, leftProgress + progressMinDiff), maxValue);
        }
        if (listener != null) {
            listener.seekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Zero or below while the view is no wider than its padding plus two radii, as before layout.
     */
    private float barWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius();
    }

    private float thumbRadius() {
        return 8 * density;
    }

    /**
     * With paddingLeft 10, radius 16, barWidth 300 and maxValue 200, value 100 maps to 10 + 16 +
     * 150 = 176. A degenerate width or range puts every value at the track start.
     */
    private float valueToX(int value) {
        float width = barWidth();
        if (width <= 0 || maxValue <= 0) {
            return getPaddingLeft() + thumbRadius();
        }
        return getPaddingLeft() + thumbRadius() + width * value / maxValue;
    }

    /**
     * Rounded and not clamped: x = 176 gives 100 in the valueToX example, and a touch left of the
     * track gives a negative value that moveThumb then clamps.
     */
    private int xToValue(float x) {
        float width = barWidth();
        if (width <= 0) {
            return 0;
        }
        return Math.round((x - getPaddingLeft() - thumbRadius()) * maxValue / width);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            return true;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(x - valueToX(leftProgress));
                float rightDistance = Math.abs(x - valueToX(rightProgress));
                // When both distances are equal, as when the thumbs overlap, a touch left of them
                // takes LEFT and any other touch takes RIGHT, so overlapping thumbs can be pulled
                // apart in either direction.
                selectedThumb = leftDistance < rightDistance
                        || (leftDistance == rightDistance && x < valueToX(leftProgress)) ? LEFT : RIGHT;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb != NONE) {
                    moveThumb(selectedThumb, xToValue(x));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = NONE;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float radius = thumbRadius();
        float left = valueToX(leftProgress);
        float right = valueToX(rightProgress);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(valueToX(0), cy, valueToX(maxValue), cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(selectedThumb == LEFT ? Color.YELLOW : Color.WHITE);
        canvas.drawCircle(left, cy, radius, paint);
        paint.setColor(selectedThumb == RIGHT ? Color.YELLOW : Color.WHITE);
        canvas.drawCircle(right, cy, radius, paint);
        if (playingProgress >= 0) {
            float px = valueToX(playingProgress);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(2 * density);
            canvas.drawLine(px, cy - radius, px, cy + radius, paint);
        }
    }
}
