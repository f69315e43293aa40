package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.zcw.togglebutton.ToggleButton;

class BgToggleListener implements ToggleButton.OnToggleChanged {
    private final TextEditFragment fragment;

    BgToggleListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean on) {
        TextEditFragment.useBackground = on;
        if (TextEditFragment.useBackground) {
            int i = TextEditFragment.bgMode;
            if (i == 0) {
                try {
                    fragment.textInput.setBackgroundColor(TextEditFragment.bgResource);
                    fragment.textInput.getBackground().setAlpha(Math.round(TextEditFragment.bgAlphaPercent / 100.0F * 255.0F));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeResource(fragment.u(), TextEditFragment.bgResource));
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    fragment.textInput.setBackgroundDrawable(bitmapDrawable);
                    fragment.textInput.getBackground().setAlpha(Math.round(TextEditFragment.bgAlphaPercent / 100.0F * 255.0F));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                fragment.textInput.setBackgroundColor(Color.TRANSPARENT);
                fragment.textInput.getBackground().setAlpha(Math.round(TextEditFragment.bgAlphaPercent / 100.0F * 255.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
