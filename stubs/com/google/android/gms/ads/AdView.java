/*
 * Stand-in for the ad banner of Google Mobile Ads, which the registry does not serve and which is
 * not rebuilt here: an empty banner area that loads nothing. Only what tools_generic calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
