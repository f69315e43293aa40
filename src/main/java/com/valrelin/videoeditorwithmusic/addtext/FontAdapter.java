/*
 * RecyclerView adapter that lists font names, drawing each row in its own typeface and colouring
 * it to mark the single selected font. The selection is kept in a String field, where the empty
 * string means none. setSelectedPosition records an index and rebinds every row, which clears the
 * old highlight and draws the new one.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.videoeditorwithmusic.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    LayoutInflater inflater;
    List<String> fontNames;
    TypefaceProvider typefaceProvider;
    /**
     * Holds the selected index as text, which is parsed back with Integer.parseInt on each bind.
     */
    String selectedPosition="";
    Activity activity;
    /**
     * These are colour resource ids, resolved to actual colours through ContextCompat.getColor at
     * bind time.
     */
    int normalTextColor = R.color.Button_Normal_Color;
    int selectedTextColor = R.color.colorPrimaryDark;

    public FontAdapter(Activity activity, List<String> fontNames, TypefaceProvider typefaceProvider){
        inflater = LayoutInflater.from(activity);
        this.typefaceProvider = typefaceProvider;
        this.activity = activity;
        this.fontNames = fontNames;
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        // When nothing is selected, every row gets the normal colour. Otherwise only the selected
        // row differs; e.g. after setSelectedPosition(3), only row 3 gets the selected colour.
        if(selectedPosition.equals("") || position != Integer.parseInt(selectedPosition)) {
            holder.textView.setTextColor(ContextCompat.getColor(activity, normalTextColor));
        }
        else{
            holder.textView.setTextColor(ContextCompat.getColor(activity, selectedTextColor));
        }
        // The typeface is fetched from the provider by font name, so each row previews the font it
        // stands for.
        holder.textView.setTypeface(typefaceProvider.getTypeface(fontNames.get(position)));
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FontViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_font, viewGroup, false));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = String.valueOf(position);
        // A full refresh is used because both the old and the new selected rows need rebinding.
        notifyDataSetChanged();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        public FontViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
        }
    }
}
