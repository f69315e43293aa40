/*
 * Handles a pick in the shadow colour list. It stores the colour in AddTextFragment's shared
 * static state, redraws the text input's shadow with it and highlights the entry.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.AdapterView;

class ShadowColorSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AddTextFragment fragment;
    private final ColorAdapter adapter;

    ShadowColorSelectedListener(AddTextFragment fragment, ColorAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AddTextFragment.shadowColor = EditorData.getColors().get(position);
        // The shadow is rebuilt from all four stored values, so the slider's radius and offsets
        // are kept and only the colour changes.
        fragment.textInput.setShadowLayer(AddTextFragment.shadowRadius, AddTextFragment.shadowDx, AddTextFragment.shadowDy, AddTextFragment.shadowColor);
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
