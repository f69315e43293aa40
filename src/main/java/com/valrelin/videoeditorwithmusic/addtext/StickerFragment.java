/*
 * Shows one page of sticker thumbnails in a grid. The page position from the pager's arguments
 * picks a numeric range, and a background task builds the names "s<start>" through "s<end>". When
 * the task finishes, the grid gets a StickerAdapter over that name list. Each cell draws the
 * drawable resource of the same name, and its background reflects the selected flag of the
 * matching EditorData.stickers entry. Taps go to StickerClickListener, which reads this fragment's
 * stickerNames and adapter.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

import com.valrelin.videoeditorwithmusic.R;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends Fragment {

    GridView gridView;
    /**
     * Shared by the adapter and the click listener: grid position N is stickerNames.get(N).
     */
    ArrayList<String> stickerNames;
    ArrayList<String> stickers;
    StickerAdapter adapter;
    /**
     * Inclusive bounds of this page's sticker numbers, set by loadStickers before the task reads
     * them.
     */
    int rangeStart = 0,rangeEnd = 0;

    public StickerFragment() {
        stickerNames = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager keeps the page index in the fragment arguments, and this static helper reads
        // it back.
        int position = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.getPosition(getArguments());
        gridView = view.findViewById(R.id.gridView);
        loadStickers(position);

        stickers = new ArrayList<>();
        // The listener reads stickerNames and adapter from this fragment at tap time, not when it
        // is created.
        gridView.setOnItemClickListener(new StickerClickListener(this));
    }

    /**
     * Each page position from 0 to 9 selects a fixed range. Position 1 gives 81 to 100, twenty
     * names "s81" to "s100", and position 6 gives 308 to 319, twelve names. Any other position
     * keeps whatever range the fields already hold.
     */
    public void loadStickers(int pos){
            stickerNames.clear();
            if(pos==0) {
                    rangeStart = 1;
                    rangeEnd = 20;
            }
        if(pos==1) {
            rangeStart = 81;
            rangeEnd = 100;
        }
        if(pos==2) {
            rangeStart = 106;
            rangeEnd = 125;
        }
        if(pos==3) {
            rangeStart = 170;
            rangeEnd = 189;
        }
        if(pos==4) {
            rangeStart = 235;
            rangeEnd = 254;
        }
        if(pos==5) {
            rangeStart = 284;
            rangeEnd = 303;
        }
        if(pos==6) {
            rangeStart = 308;
            rangeEnd = 319;
        }
        if(pos==7) {
            rangeStart = 320;
            rangeEnd = 339;
        }
        if(pos==8) {
            rangeStart = 340;
            rangeEnd = 359;
        }
        if(pos==9) {
            rangeStart = 372;
            rangeEnd = 391;
        }
            // The range fields are set before execute, so the task builds names from this page's
            // range.
            new StickerLoadTask().execute();
    }

    public class StickerAdapter extends BaseAdapter {
        ArrayList<String> names;
        LayoutInflater inflater;
        Context context;
        List<Integer> selectedIds = new ArrayList<>();

        // constructor of this class
        public StickerAdapter(Context context, ArrayList<String> names) {
            this.names = names;
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.adaptersticker, parent, false);
            StickerViewHolder holder = new StickerViewHolder();
            holder.imageView = view.findViewById(R.id.sticker_img);
            // Finds the EditorData entry whose name matches this cell to pick the background: the
            // selected colour if its flag is set, otherwise the normal sticker colour.
            for (int i = 0; i < EditorData.stickers.size(); i++) {
                try {
                    if (EditorData.stickers.get(i).getName().equals(names.get(position))) {
                        try {
                            if (EditorData.stickers.get(i).isSelected()) {
                                try {
                                    holder.imageView.setBackgroundResource(R.color.Sticker_Selected_Color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    holder.imageView.setBackgroundResource(R.color.Sticker_BG_Color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // getIdentifier turns a name such as "s81" into a drawable resource id
                            // in the app's package, and Glide loads it into the cell.
                            Glide.with(getActivity())
                                    .load(getResources().getIdentifier(
                                            names.get(position),
                                            "drawable",
                                            getActivity().getPackageName()))
                                    .into(holder.imageView);
                            return view;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        continue;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // Reached when no EditorData entry matches, or when handling the match threw; the
            // image still loads over the layout's own background.
            Glide.with(getActivity())
                    .load(getResources().getIdentifier(
                            names.get(position),
                            "drawable",
                            getActivity().getPackageName()))
                    .into(holder.imageView);
            return view;
        }

        private class StickerViewHolder {
            ImageView imageView;

        }
    }


    public class StickerLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // The loop is inclusive: rangeStart 1 and rangeEnd 20 add twenty names, "s1" to
                // "s20".
                for (int i = rangeStart; i <= rangeEnd; i++) {
                    stickerNames.add("s" + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The adapter is built only while the fragment is attached, because it needs the
            // activity as its context.
            if (getActivity() != null) {
                // The adapter is given the same list the task filled, so the click listener's
                // stickerNames and the adapter's names line up.
                adapter = new StickerAdapter(getActivity(), stickerNames);
                gridView.setAdapter(adapter);
            }
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
                // Cleared on the main thread just before the background fill, so each load starts
                // from an empty list.
                stickerNames.clear();
            super.onPreExecute();
        }
    }
}
