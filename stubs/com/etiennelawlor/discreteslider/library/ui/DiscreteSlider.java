// Stand-in for etiennelawlor's DiscreteSlider (not served): evenly spaced ticks on a line, a tap or drag
// picks the nearest one; tick count and radius come from the layout.
package com.etiennelawlor.discreteslider.library.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.etiennelawlor.discreteslider.library.utilities.DisplayUtility;
import com.valrelin.videoeditorwithmusic.R;

public class DiscreteSlider extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int tickMarkCount;
    private final float tickMarkRadius;
    private int position;
    private OnDiscreteSliderChangeListener listener;

    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSlider);
        tickMarkCount = a.getInteger(R.styleable.DiscreteSlider_tickMarkCount, 5);
        tickMarkRadius = a.getDimension(R.styleable.DiscreteSlider_tickMarkRadius,
                DisplayUtility.dp2px(context, 8));
        a.recycle();
    }

    public int getTickMarkCount() {
        return tickMarkCount;
    }

    public float getTickMarkRadius() {
        return tickMarkRadius;
    }

    public void setOnDiscreteSliderChangeListener(OnDiscreteSliderChangeListener listener) {
        this.listener = listener;
    }

    private float firstTickX() {
        return getPaddingLeft() + tickMarkRadius;
    }

    private float tickSpacing() {
        float length = getWidth() - getPaddingRight() - tickMarkRadius - firstTickX();
        return tickMarkCount > 1 ? length / (tickMarkCount - 1) : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float spacing = tickSpacing();
                int nearest = spacing > 0 ? Math.round((event.getX() - firstTickX()) / spacing) : 0;
                nearest = Math.max(0, Math.min(tickMarkCount - 1, nearest));
                if (nearest != position) {
                    position = nearest;
                    invalidate();
                    if (listener != null) {
                        listener.onPositionChanged(position);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float spacing = tickSpacing();
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(tickMarkRadius / 3);
        canvas.drawLine(firstTickX(), y, firstTickX() + spacing * (tickMarkCount - 1), y, paint);
        for (int i = 0; i < tickMarkCount; i++) {
            paint.setStyle(i == position ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(firstTickX() + i * spacing, y, tickMarkRadius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
