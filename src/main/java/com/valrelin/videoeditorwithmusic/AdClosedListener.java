/*
 * Starts playback of the adapter's selected video once the interstitial ad it listens to has been
 * closed.
 */
package com.valrelin.videoeditorwithmusic;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

	final VideoListAdapter adapter;
	
	AdClosedListener(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onAdClosed() {
		
		adapter.playVideo();
	}

}
