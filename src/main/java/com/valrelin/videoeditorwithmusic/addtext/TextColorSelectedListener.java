/*
 * Handles a pick in the text colour list. It sets the text colour mode to solid colour and stores
 * the colour. It applies the colour to the input's text and hint at the stored opacity and
 * highlights the entry.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.AdapterView;

class TextColorSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AddTextFragment fragment;
    private final ColorAdapter adapter;

    TextColorSelectedListener(AddTextFragment fragment, ColorAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AddTextFragment.textColorMode = 0;
        AddTextFragment.textColor = EditorData.getColors().get(position);
        fragment.textInput.setTextColor(EditorData.getColors().get(position));
        // The colour is set first, then read back and set again with the stored alpha. A colour
        // that carries its own alpha therefore still ends at textAlphaPercent; e.g. 100 gives
        // alpha 255.
        fragment.textInput.setTextColor(fragment.textInput.getTextColors().withAlpha(Math.round((AddTextFragment.textAlphaPercent / 100f) * 255)));
        fragment.textInput.setHintTextColor(EditorData.getColors().get(position));
        // This overrides the line before it, so the hint ends up as the text colour at the same
        // opacity.
        fragment.textInput.setHintTextColor(fragment.textInput.getTextColors().withAlpha(Math.round((AddTextFragment.textAlphaPercent / 100f) * 255)));
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
