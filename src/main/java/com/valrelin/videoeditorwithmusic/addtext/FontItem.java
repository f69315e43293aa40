package com.valrelin.videoeditorwithmusic.addtext;

public class FontItem {
    String text;
    boolean selected;

    public FontItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getName() {
        return text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
