/*
 * Feeds a Gallery of color swatches. Each row is freshly inflated, shows a border only at the
 * selected position, and draws its entry either as a stroke rectangle tinted with that color (mode
 * 1) or as an image resource id (other modes). Selection is stored as a string so that the empty
 * string can mean nothing is selected. setSelectedPosition updates it and asks the gallery to
 * rebuild its rows.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrelin.videoeditorwithmusic.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class ColorAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<Integer> colors;
    /**
     * Empty means no row is highlighted; otherwise it holds the decimal text of the chosen
     * position, compared against each row index in getView.
     */
    String selectedValue = "";
    int mode;// 1 tints the stroke drawable with the color, otherwise the value is an image resource

    public ColorAdapter(Activity activity, ArrayList<Integer> colors, int mode) {
        this.activity = activity;
        this.colors = colors;
        this.mode = mode;
    }

    public void setSelectedPosition(int pos) {
        selectedValue = String.valueOf(pos);

        // inform the view of this change
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int i) {
        // The boxed position itself, not the color value.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.adaptertextcolor, null, false);
        ColorViewHolder holder = new ColorViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.imageView);
        holder.border = (ImageView) view.findViewById(R.id.border);

        if (!selectedValue.equals("") && selectedValue.equals(String.valueOf(i))) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.GONE);
        }

        if (mode == 1) {
            try {
                Drawable selectedDrawable = activity.getResources().getDrawable(
                        R.drawable.stroke_rect);
                // LightingColorFilter multiplies each channel by the color and adds the color,
                // clamped to 255, which tints the rectangle toward that color.
                selectedDrawable.setColorFilter(new LightingColorFilter(colors.get(i),
                        colors.get(i)));
                holder.imageView.setImageDrawable(selectedDrawable);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        } else {
            try {
                holder.imageView.setImageResource(colors.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    public class ColorViewHolder {
        ImageView border;
        ImageView imageView;
    }
}
