/*
 * Toggles the selection of a tapped sticker in the shared EditorData list, with a cap of ten
 * selected stickers. The tapped grid position becomes a name through the fragment's stickerNames,
 * and the entry with that name is found in EditorData.stickers. Its flag and the global selected
 * count are then changed together. If the host is a TextonVideoActivity, its count display is
 * refreshed, and the grid adapter is told to redraw so the selection backgrounds match.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valrelin.videoeditorwithmusic.TextonVideoActivity;

class StickerClickListener implements AdapterView.OnItemClickListener {
    private final StickerFragment fragment;

    StickerClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    // Click for sticker
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Linear search by name; if no sticker has the tapped name, i reaches the list size and
        // the click changes nothing.
        int i = 0;
        // the index only advances past non-matching stickers
        while (i < EditorData.stickers.size()) {
            try {
                if (EditorData.stickers.get(i).getName().equals(fragment.stickerNames.get(position))) {
                    // Deselection is checked before the limit, so at ten selected a selected
                    // sticker can still be cleared.
                    if (EditorData.stickers.get(i).isSelected()) {
                        try {
                            EditorData.stickers.get(i).setSelected(false);
                            // The flag and the count change together, so the two stay in step
                            // here.
                            EditorData.selectedStickerCount--;
                            // The instanceof check lets the fragment sit in another activity
                            // without a failed cast.
                            if(fragment.getActivity() instanceof TextonVideoActivity){
                                try {
                                    ((TextonVideoActivity) fragment.getActivity()).setStickerCount(String.valueOf(EditorData.selectedStickerCount));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            fragment.adapter.notifyDataSetChanged();
                            // Each branch breaks once it has handled the match, which ends the
                            // search.
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if(EditorData.selectedStickerCount == 10) {
                        try {
                            Toast.makeText(fragment.getActivity(), "Can't select more than 10 sticker.", Toast.LENGTH_SHORT).show();
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        try {
                            EditorData.stickers.get(i).setSelected(true);

                            EditorData.selectedStickerCount++;
                            if(fragment.getActivity() instanceof TextonVideoActivity){
                                try {
                                    ((TextonVideoActivity) fragment.getActivity()).setStickerCount(String.valueOf(EditorData.selectedStickerCount));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            fragment.adapter.notifyDataSetChanged();
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
