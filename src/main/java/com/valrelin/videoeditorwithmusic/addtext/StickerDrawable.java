/*
 * A StickerItem that draws a Drawable in a box of the drawable's intrinsic size, after applying
 * the item's matrix. save and restore keep that transform from reaching later drawing.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public class StickerDrawable extends StickerItem {
    private final Drawable drawable;
    private final int width;
    private final int height;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.matrix = new Matrix();
        // Drawables without an intrinsic size report -1, so the floor of 1 keeps the box
        // non-empty.
        this.width = Math.max(1, drawable.getIntrinsicWidth());
        this.height = Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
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
