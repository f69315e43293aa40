/*
 * Opens TextonVideoActivity for the clicked row's video and passes its path under the videopath
 * extra. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and finishes the activities
 * above it.
 */
package com.valrelin.videoeditorwithmusic;

import android.content.Intent;
import android.view.View;

class TextOverlayClickListener implements View.OnClickListener {

	final TextOverlayAdapter adapter;
	final int position;
	
	TextOverlayClickListener(TextOverlayAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, TextonVideoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// position is read when the click happens, so it must still be a valid index into
		// adapter.videos at that point.
		intent.putExtra("videopath", adapter.videos.get(position).path);
		adapter.context.startActivity(intent);
	}

}
