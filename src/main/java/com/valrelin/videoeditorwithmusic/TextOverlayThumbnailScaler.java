package com.valrelin.videoeditorwithmusic;

import android.graphics.Bitmap;

import b.e.a.b.g.a_2;

class TextOverlayThumbnailScaler implements a_2{

	final TextOverlayAdapter adapter;
	
	TextOverlayThumbnailScaler(TextOverlayAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public Bitmap a(Bitmap bmp) {
		return Bitmap.createScaledBitmap(bmp, 100, 100, false);
	}

}
