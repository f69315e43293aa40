/*
 * Switches the text input's background on or off, rebuilding it from AddTextFragment's shared
 * static state. When on, mode 0 means bgResource holds a colour value, and any other mode means it
 * holds a drawable resource id that is decoded and tiled. When off, the background becomes
 * transparent. Every branch reapplies the stored bgAlphaPercent after setting the new background,
 * so the new background shows the stored opacity.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.zcw.togglebutton.ToggleButton;

class BgToggleListener implements ToggleButton.OnToggleChanged {
    private final AddTextFragment fragment;

    BgToggleListener(AddTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean on) {
        // The flag is stored before branching so that later colour picks know whether to paint the
        // background.
        AddTextFragment.useBackground = on;
        if (AddTextFragment.useBackground) {
            if (AddTextFragment.bgMode == 0) {
                try {
                    fragment.textInput.setBackgroundColor(AddTextFragment.bgResource);
                    fragment.textInput.getBackground().setAlpha(Math.round(AddTextFragment.bgAlphaPercent / 100.0F * 255.0F));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The image is decoded from the fragment's resources, and REPEAT on both axes
                    // tiles it across the input instead of stretching a single copy.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeResource(fragment.getResources(), AddTextFragment.bgResource));
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    fragment.textInput.setBackgroundDrawable(bitmapDrawable);
                    fragment.textInput.getBackground().setAlpha(Math.round(AddTextFragment.bgAlphaPercent / 100.0F * 255.0F));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                fragment.textInput.setBackgroundColor(Color.TRANSPARENT);
                fragment.textInput.getBackground().setAlpha(Math.round(AddTextFragment.bgAlphaPercent / 100.0F * 255.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
