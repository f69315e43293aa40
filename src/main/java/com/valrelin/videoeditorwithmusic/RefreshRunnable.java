/*
 * Runnable that asks the given activity to load its banner ad when run.
 */
package com.valrelin.videoeditorwithmusic;

class RefreshRunnable implements Runnable {

	final ListVideoAndMyAlbumActivity activity;
	
	RefreshRunnable(ListVideoAndMyAlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadBannerAd();
	}

}
