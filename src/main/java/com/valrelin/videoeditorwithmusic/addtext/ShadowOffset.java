/*
 * Immutable shadow blur radius and x and y offsets, kept as given with no range check. The order
 * matches the first three arguments of TextSticker.setShadowLayer.
 */
package com.valrelin.videoeditorwithmusic.addtext;

public class ShadowOffset {
    private final int radius;
    private final int dx;
    private final int dy;

    public ShadowOffset(int radius, int dx, int dy) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
    }

    public int getRadius() {
        return radius;
    }

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }
}
