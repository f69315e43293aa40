package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.AdapterView;

class ShadowColorSelectedListener implements AdapterView.OnItemSelectedListener {
    private final TextEditFragment fragment;
    private final ColorAdapter callback;

    ShadowColorSelectedListener(TextEditFragment fragment, ColorAdapter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextEditFragment.accentColorRes = (Integer) EditorData.getColors().get(position);
        fragment.textInput.setShadowLayer(TextEditFragment.shadowRadius, TextEditFragment.shadowDx, TextEditFragment.shadowDy, TextEditFragment.accentColorRes);
        callback.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
