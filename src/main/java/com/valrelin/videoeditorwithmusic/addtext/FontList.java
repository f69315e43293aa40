/*
 * Lists font file names from the assets fonts folder and builds a Typeface for a name. getNames
 * returns bare file names, which getTypeface prefixes with fonts/. A failed or null listing gives
 * an empty list.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontList implements TypefaceProvider {
    private final AssetManager assets;

    public FontList(Resources resources) {
        this.assets = resources.getAssets();
    }

    public List<String> getNames() {
        try {
            String[] names = assets.list("fonts");
            if (names != null) {
                // Copying gives a resizable list, unlike the fixed-size view from Arrays.asList.
                return new ArrayList<>(Arrays.asList(names));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public Typeface getTypeface(String name) {
        return Typeface.createFromAsset(assets, "fonts/" + name);
    }
}
