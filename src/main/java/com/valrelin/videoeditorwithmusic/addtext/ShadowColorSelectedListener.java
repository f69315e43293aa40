package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.AdapterView;

class ShadowColorSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AddTextFragment fragment;
    private final ColorAdapter callback;

    ShadowColorSelectedListener(AddTextFragment fragment, ColorAdapter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AddTextFragment.accentColorRes = (Integer) EditorData.getColors().get(position);
        fragment.textInput.setShadowLayer(AddTextFragment.shadowRadius, AddTextFragment.shadowDx, AddTextFragment.shadowDy, AddTextFragment.accentColorRes);
        callback.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
