/*
 * Looks up a Typeface by name; FontList implements it with asset files under fonts/.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.Typeface;

public interface TypefaceProvider {
    Typeface getTypeface(String name);
}
