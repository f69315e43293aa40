/*
 * Declares one accessor typed to return a placeholder ColorDrawable.
 */
package com.valrelin.videoeditorwithmusic;

import android.graphics.drawable.ColorDrawable;

public class DrawableProvider {

	public ColorDrawable getPlaceholderDrawable(){
		throw null;
	}
	
}
