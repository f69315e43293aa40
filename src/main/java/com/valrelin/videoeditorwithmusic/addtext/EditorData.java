/*
 * Static editor state shared across the process: a stickers list, selectedStickerCount, and a
 * palette. getColors builds a new twelve-entry list on each call, so a caller can change its copy
 * without affecting other callers. The last three colours are built from RGB values.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.Color;

import java.util.ArrayList;

public class EditorData {
    public static ArrayList<FontItem> stickers = new ArrayList<>();
    public static int selectedStickerCount;

    public static ArrayList<Integer> getColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.WHITE);
        colors.add(Color.BLACK);
        colors.add(Color.RED);
        colors.add(Color.GREEN);
        colors.add(Color.BLUE);
        colors.add(Color.YELLOW);
        colors.add(Color.CYAN);
        colors.add(Color.MAGENTA);
        colors.add(Color.GRAY);
        colors.add(Color.rgb(255, 165, 0));
        colors.add(Color.rgb(128, 0, 128));
        colors.add(Color.rgb(255, 192, 203));
        return colors;
    }
}
