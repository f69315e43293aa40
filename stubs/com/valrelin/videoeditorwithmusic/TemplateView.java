// Stand-in for the native-ad template view (its ad service is not served): holds the ad it is given;
// the ad stand-in never fills, so it stays empty.
package com.valrelin.videoeditorwithmusic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        this.nativeAd = ad;
        invalidate();
    }
}
