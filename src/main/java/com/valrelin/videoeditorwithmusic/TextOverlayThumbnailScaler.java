/*
 * Pre-processes each loaded thumbnail for the text-overlay list by resizing it to a fixed square
 * before it is displayed.
 */
package com.valrelin.videoeditorwithmusic;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class TextOverlayThumbnailScaler implements BitmapProcessor{

	final TextOverlayAdapter adapter;
	
	TextOverlayThumbnailScaler(TextOverlayAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public Bitmap process(Bitmap bmp) {
		// The aspect ratio is not kept, and filter false samples without smoothing. For example, a
		// 320x180 frame becomes 100x100.
		return Bitmap.createScaledBitmap(bmp, 100, 100, false);
	}

}
