// Stand-in for Facebook Audience Network's AdView (banner).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class g extends View {
    private final int heightPx;

    public g(Context context, String placementId, f size) {
        super(context);
        heightPx = (int) (size.heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(heightPx, heightSpec));
    }

    /**
     * The body is empty and no ad is ever fetched, so the view stays blank at the banner height.
     */
    public void a() {
    }

    public void b() {
    }
}
