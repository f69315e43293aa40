/*
 * Draws one line of text as a StickerItem, over an optional background drawable stretched to its
 * box. Only resizeText recomputes the box size in width and height. setTypeface calls resizeText
 * but setText and the other setters do not, so after a text change resizeText must run before
 * drawing or measuring.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends StickerItem {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private Drawable drawable;
    private String text = "";
    private int width = 1;
    private int height = 1;

    public TextSticker(Context context) {
        this.matrix = new Matrix();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        resizeText();
    }

    /**
     * setColor also replaces alpha, so the saved alpha is put back; after setAlpha(128), switching
     * to opaque red stays half transparent.
     */
    public void setTextColor(int color) {
        int alpha = textPaint.getAlpha();
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    public void resizeText() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Width is the measured advance plus padding on both sides: 100.4 px of text with 21 px
        // padding gives 100 + 42 = 142. Height takes the taller of the ink bounds and the
        // ascent-to-descent line, plus padding.
        width = Math.max(1, Math.round(textPaint.measureText(text)) + 2 * padding);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        height = Math.max(1, Math.max(bounds.height(), metrics.descent - metrics.ascent) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Centres the ascent-to-descent line in the box: with height 100, ascent -40 and descent
        // 10, the baseline is 25 + 40 = 65, so the line spans 25 to 75.
        float baseline = (height - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
        canvas.drawText(text, padding, baseline, textPaint);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
