/*
 * Computes the axis-aligned box around points given as x,y pairs, rounding each coordinate to one
 * decimal, so 1.26 becomes 1.3.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.RectF;

class PointBounds {
  public static RectF getBounds(float[] points) {

      float left = Float.POSITIVE_INFINITY;
      float top = Float.POSITIVE_INFINITY;
      float right = Float.NEGATIVE_INFINITY;
      float bottom = Float.NEGATIVE_INFINITY;
      RectF bounds = new RectF(left, top, right, bottom);

    // Steps through odd indices so each pair is read as (i−1, i). An odd trailing value is
    // ignored, and with no pairs sort() turns the infinite start values into an unbounded box.
    for(int i = 1; i < points.length; i += 2) {
      int xIndex = i - 1;

      try {
        float x = (float)Math.round(points[xIndex] * 10.0F) / 10.0F;
        float y = (float)Math.round(points[i] * 10.0F) / 10.0F;
        left = x < bounds.left?x:bounds.left;
        bounds.left = left;
        top = y < bounds.top?y:bounds.top;
        bounds.top = top;
        right = x > bounds.right?x:bounds.right;
        bounds.right = right;
        bottom = y > bounds.bottom?y:bounds.bottom;
        bounds.bottom = bottom;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    bounds.sort();

    return bounds;
  }
}
