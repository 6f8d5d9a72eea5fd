// Stand-in for Google's ads SDK, not served here: a plain placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only paints the view yellow, unlike the SDK, which fetches and displays an ad.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.YELLOW);
    }
}
