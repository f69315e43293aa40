/*
 * Builds the icon tabs for the sticker-category tab strip, each tab a lone ImageView inflated from
 * one layout whose drawable is chosen by page position. Positions 0 to 9 each get their own icon,
 * so the pager can have up to ten pages; any other position throws.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

class TextonVideoTabIconProvider implements SmartTabLayout.TabProvider {
    final TextonVideoActivity activity;
    final LayoutInflater layoutInflater;

    TextonVideoTabIconProvider(TextonVideoActivity textonVideoActivity, LayoutInflater layoutInflater) {
        this.activity = textonVideoActivity;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public View createTabView(ViewGroup viewGroup, int position, PagerAdapter pagerAdapter) {
        // The layout's root must itself be an ImageView, since the inflated view is cast and
        // returned as the tab; any other root fails with ClassCastException.
        ImageView imageView = (ImageView) this.layoutInflater.inflate(R.layout.customtabiconc, viewGroup, false);
        switch (position) {
            case 0:
                // Icons follow page order, sticker_icon_a for the first page, b for the second and
                // so on through j at position 9, each loaded from the activity's resources
                // whenever a tab is created.
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_a));
                break;
            case 1:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_b));
                break;
            case 2:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_c));
                break;
            case 3:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_d));
                break;
            case 4:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_e));
                break;
            case 5:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_f));
                break;
            case 6:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_g));
                break;
            case 7:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_h));
                break;
            case 8:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_i));
                break;
            case 9:
                imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sticker_icon_j));
                break;
            default:
                // Reached for a negative position or one of 10 and above, so an eleventh sticker
                // page needs its own case here.
                throw new IllegalStateException("Invalid position: " + position);
        }
        // Unlike the text-sticker tabs, the ImageView is the whole tab, with no wrapper layout.
        return imageView;
    }
}
