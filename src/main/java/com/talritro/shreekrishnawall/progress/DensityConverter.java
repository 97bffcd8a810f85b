/*
 * Converts dp to whole pixels using a density cached from the first Context; 2.5 dp at density 1.5
 * gives 3.
 */
package com.talritro.shreekrishnawall.progress;

import android.content.Context;

class DensityConverter {

    private static float density;

    public static int dpToPx(float dp, Context ctx) {
        if(density == 0) {
        	density = ctx.getResources().getDisplayMetrics().density;
        }
        return (int)(dp * density);
    }
}
