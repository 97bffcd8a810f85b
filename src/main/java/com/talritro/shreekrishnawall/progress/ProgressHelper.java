/*
 * Builds the HUD dialog once in the constructor, then lets callers configure it through chained
 * setters before show(), and later check or close it. create() is the only way in, since the
 * constructor is private.
 */
package com.talritro.shreekrishnawall.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.talritro.shreekrishnawall.R;

/**
 * Progress HUD: a dialog holding the indicator on a rounded BackgroundLayout, over the screen
 * dimmed behind it. The setters return this so calls can be chained.
 */
public class ProgressHelper {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private final BackgroundLayout background;

    private ProgressHelper(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // This must come before setContentView, because the platform rejects window features
        // requested after content is set. The findViewById call below also needs the content in
        // place.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_hud);
        // The window itself is transparent, so only the rounded background shows. FLAG_DIM_BEHIND
        // darkens the screen by whatever amount setDimAmount sets.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        background = (BackgroundLayout) dialog.findViewById(R.id.background);
        background.setBaseColor(context.getResources().getColor(R.color.kprogresshud_default_color));
        background.setCornerRadius(10);
    }

    public static ProgressHelper create(Context context) {
        return new ProgressHelper(context);
    }

    public ProgressHelper setStyle(Style style) {
        // Clears any earlier indicator, so repeated calls do not stack spinners.
        background.removeAllViews();
        if (style == Style.SPIN_INDETERMINATE) {
            background.addView(new SpinnerView(context));
        }
        return this;
    }

    public ProgressHelper setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public ProgressHelper setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public ProgressHelper show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
