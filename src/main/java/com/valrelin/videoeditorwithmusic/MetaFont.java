/*
 * A text view that swaps in the app font from assets when inflated with XML attributes; creation
 * with a null attribute set keeps the default typeface.
 */
package com.valrelin.videoeditorwithmusic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class MetaFont extends androidx.appcompat.widget.AppCompatTextView {


	private static final int[] styleAttrs = new int[]{
			android.R.attr.textSize,
			android.R.attr.text,
			android.R.attr.textColor
	};

	public MetaFont(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(attrs);
	}

	private void applyTypeface(final AttributeSet attrs)
	{
		if(attrs != null)
		{
			final TypedArray values = getContext().obtainStyledAttributes(attrs, styleAttrs);
			// The typeface is read from the asset file named in AppConstants each time such a view
			// is created.
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), AppConstants.fontFileName));
			values.recycle();
		}
	}
}
