// Stand-in for Facebook Audience Network's AdChoicesView.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b extends View {
    public b(Context context, p nativeAd, boolean expandable) {
        // The nativeAd and expandable arguments are ignored and nothing is drawn, while the real
        // view shows the AdChoices icon.
        super(context);
    }
}
