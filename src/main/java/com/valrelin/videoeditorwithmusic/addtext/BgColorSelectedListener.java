/*
 * Handles a pick in the background colour list. It switches the shared background mode to solid
 * colour and stores the colour. It paints the colour onto the text input only while the background
 * toggle is on, and it always highlights the picked entry.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.AdapterView;

class BgColorSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AddTextFragment fragment;
    private final ColorAdapter adapter;

    BgColorSelectedListener(AddTextFragment fragment, ColorAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Mode 0 means a solid colour, which BgToggleListener checks when the background is
        // switched back on.
        AddTextFragment.bgMode = 0;
        AddTextFragment.bgResource = EditorData.getColors().get(position);
        if (AddTextFragment.useBackground) {
            try {
                fragment.textInput.setBackgroundColor(AddTextFragment.bgResource);
                // Setting the colour replaces the background, so the stored opacity is applied
                // again afterwards.
                fragment.textInput.getBackground().setAlpha(Math.round(AddTextFragment.bgAlphaPercent / 100.0F * 255.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The highlight moves even while the background is off, so the list still shows the stored
        // colour.
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
