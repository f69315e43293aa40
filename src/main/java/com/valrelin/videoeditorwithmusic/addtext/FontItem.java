/*
 * Holds a font name, fixed after construction, and a mutable selected flag.
 */
package com.valrelin.videoeditorwithmusic.addtext;

public class FontItem {
    String name;
    boolean selected;

    public FontItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
