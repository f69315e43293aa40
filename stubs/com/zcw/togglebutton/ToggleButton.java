// Stand-in for zcw's ToggleButton (not served): a switch that a tap turns on or off.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a rounded track, filled with one colour when on and another when off, with a white knob at
 * the matching end; each tap flips the state, while setToggleOff forces it off, and either way it
 * redraws and notifies any listener, even when the state did not change.
 */
public class ToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private OnToggleChanged listener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOff() {
        setToggle(false);
    }

    @Override
    public boolean performClick() {
        setToggle(!on);
        return super.performClick();
    }

    private void setToggle(boolean on) {
        this.on = on;
        invalidate();
        if (listener != null) {
            listener.onToggle(on);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = Math.min(track.width(), track.height()) / 2;
        paint.setColor(on ? 0xFF4EBB7F : 0xFFDADBDA);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = on ? track.right - radius : track.left + radius;
        canvas.drawCircle(knobX, track.centerY(), radius * 0.8f, paint);
    }
}
