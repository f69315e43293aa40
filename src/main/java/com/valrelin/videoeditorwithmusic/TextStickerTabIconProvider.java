/*
 * Supplies the tab views for the text-sticker tab strip, each inflated from one layout with its
 * icon picked by page position, so the pager can have at most four pages.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

class TextStickerTabIconProvider implements SmartTabLayout.TabProvider {
    final TextonVideoActivity activity;
    final LayoutInflater layoutInflater;

    TextStickerTabIconProvider(TextonVideoActivity textonVideoActivity, LayoutInflater layoutInflater) {
        this.activity = textonVideoActivity;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public View createTabView(ViewGroup viewGroup, int position, PagerAdapter pagerAdapter) {
        // The parent is passed only for layout params, with false so the view is not attached; the
        // returned view is left to the caller to add.
        View tab = this.layoutInflater.inflate(R.layout.customtabtextstickerlayout, viewGroup, false);
        ImageView imageView = (ImageView) tab.findViewById(R.id.imgIcon);
        // Position 0 is the keyboard icon, 1 font style, 2 font color and 3 font adjust; any fifth
        // page falls to the default and throws.
        switch (position) {
            case 0:
                imageView.setImageResource(R.drawable.btn_keyboard);
                break;
            case 1:
                imageView.setImageResource(R.drawable.btn_font_style);
                break;
            case 2:
                imageView.setImageResource(R.drawable.btn_font_color);
                break;
            case 3:
                imageView.setImageResource(R.drawable.btn_font_adjust);
                break;
            default:
                throw new IllegalStateException("Invalid position: " + position);
        }
        return tab;
    }
}
