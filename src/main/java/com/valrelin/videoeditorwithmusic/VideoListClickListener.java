/*
 * Records the clicked row in the adapter's selectedPosition and then asks the adapter to show an
 * ad or play the video. This order is required because playback reads that field.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

class VideoListClickListener implements View.OnClickListener {

	final VideoListAdapter adapter;
	final int position;
	
	VideoListClickListener(VideoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
	
		adapter.selectedPosition = position;
		
		adapter.showAdOrPlay();
	}

}
