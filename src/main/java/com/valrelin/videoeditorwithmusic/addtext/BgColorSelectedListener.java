package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.AdapterView;

class BgColorSelectedListener implements AdapterView.OnItemSelectedListener {
    private final TextEditFragment fragment;
    private final ColorAdapter callback;

    BgColorSelectedListener(TextEditFragment fragment, ColorAdapter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextEditFragment.bgMode = 0;
        TextEditFragment.bgResource = (Integer) EditorData.getColors().get(position);
        if (TextEditFragment.useBackground) {
            try {
                fragment.textInput.setBackgroundColor(TextEditFragment.bgResource);
                fragment.textInput.getBackground().setAlpha(Math.round(TextEditFragment.bgAlphaPercent / 100.0F * 255.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
