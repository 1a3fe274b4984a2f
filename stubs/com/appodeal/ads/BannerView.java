// Stand-in for the Appodeal ad SDK, which no registry serves: the place where a banner shows.
// It stays hidden until Appodeal.show(activity, BANNER_VIEW) shows it.
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
