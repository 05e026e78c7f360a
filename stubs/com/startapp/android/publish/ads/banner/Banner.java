// Stand-in for the StartApp SDK (no ad network here): a banner view that loads no ad and only shows and
// hides itself.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
    /**
     * Displays no ad, unlike the StartApp banner.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
