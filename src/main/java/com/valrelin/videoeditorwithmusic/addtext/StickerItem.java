/*
 * Base for a drawable item placed on a canvas through a Matrix that maps its local box, 0..width
 * by 0..height, to screen coordinates. Subclasses supply size, drawing and the matrix, and the
 * base derives corners, center, rotation and hit tests from it.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public abstract class StickerItem {
  protected boolean flipped;
  protected Matrix matrix;
  private float[] matrixValues = new float[9];

  public StickerItem() {
  }

  private float computeRotation(Matrix matrix) {
    // Reads scale-x and skew-x; for setRotate(90) they are 0 and −1, atan2 gives −90°, and the
    // negation returns 90. The factor converts radians to degrees.
    return (float)-(Math.atan2(getMatrixValue(matrix, 1), getMatrixValue(matrix, 0)) * 57.29577951308232D);
  }

  private float getMatrixValue(Matrix matrix, int index) {
    matrix.getValues(this.matrixValues);
    return this.matrixValues[index];
  }

  public abstract void draw(Canvas canvas);

  public abstract Drawable getDrawable();

  public abstract int getHeight();

  /**
   * Corner pairs in the order top-left, top-right, bottom-left, bottom-right; when flipped, the x
   * values swap, mirroring the box.
   */
  public float[] getLocalCorners() {
    if(this.flipped) {
      return new float[]{(float)this.getWidth(), 0.0F, 0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), 0.0F, (float)this.getHeight()};
    } else {
      return new float[]{0.0F, 0.0F, (float)this.getWidth(), 0.0F, 0.0F, (float)this.getHeight(), (float)this.getWidth(), (float)this.getHeight()};
    }
  }

  public float[] getMappedCorners() {
    float[] corners = new float[8];
    this.matrix.mapPoints(corners, this.getLocalCorners());
    return corners;
  }

  public Matrix getMatrix() {
    return this.matrix;
  }

  public abstract int getWidth();

  public boolean isFlipped() {
    return this.flipped;
  }

  public float[] mapPoints(float[] points) {
    float[] mapped = new float[points.length];
    this.matrix.mapPoints(mapped, points);
    return mapped;
  }

  public void release() {
  }

  public void setFlipped(boolean flipped) {
    this.flipped = flipped;
  }

  /**
   * Rotates the mapped corners and the touch point back by the item's rotation about the origin,
   * so the box becomes axis-aligned and a plain bounding-box test decides the hit.
   */
  public boolean contains(float x, float y) {
    Matrix unrotate = new Matrix();
    unrotate.setRotate(-this.getRotation());
    float[] corners = new float[8];
    float[] point = new float[2];
    unrotate.mapPoints(corners, this.getMappedCorners());
    unrotate.mapPoints(point, new float[] {x,y});
    return PointBounds.getBounds(corners).contains(point[0],point[1]);
  }

    public PointF getCenter()
    {
        // Integer division, so a width of 101 gives 50.
        return new PointF(this.getWidth() / 2, this.getHeight() / 2);
    }

    public float getRotation()
    {
        return this.computeRotation(this.matrix);
    }

  public PointF getMappedCenter() {
    PointF center = this.getCenter();
    float[] mapped = this.mapPoints(new float[] {center.x,center.y});
    return new PointF(mapped[0],mapped[1]);
  }
}
