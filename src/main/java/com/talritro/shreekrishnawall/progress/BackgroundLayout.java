/*
 * Paints a LinearLayout with a filled rounded rectangle that is rebuilt on every change. Each
 * constructor applies kprogresshud_default_color while cornerRadius is still 0, so the corners
 * start square. Each setter stores one value and repaints with the other stored value.
 */
package com.talritro.shreekrishnawall.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talritro.shreekrishnawall.R;

public class BackgroundLayout extends LinearLayout {
	private float cornerRadius;
	/**
	 * Only setBaseColor writes this field, so it stays 0 after construction; calling
	 * setCornerRadius first repaints with color value 0, not the default color.
	 */
	private int baseColor;

	public BackgroundLayout(Context context) {
		super(context);
		applyDefaultColor();
	}
	
	public BackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyDefaultColor();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyDefaultColor();
	}
	
	private void applyDefaultColor() {
		applyBackground(getContext().getResources().getColor(R.color.kprogresshud_default_color),cornerRadius);
	}

	@SuppressWarnings("deprecation")
	private void applyBackground(int backgroundColor, float cornerRadius) {
		final GradientDrawable backgroundDrawable = new GradientDrawable();
		backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		backgroundDrawable.setColor(backgroundColor);
		backgroundDrawable.setCornerRadius(cornerRadius);
		// setBackground exists only from API 16; older devices use the deprecated
		// setBackgroundDrawable, which the annotation silences.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackground(backgroundDrawable);
		} else {
			setBackgroundDrawable(backgroundDrawable);
		}
	}
	
	public void setBaseColor(int baseColor) {
		this.baseColor = baseColor;
		applyBackground(this.baseColor, cornerRadius);
	}
	
	public void setCornerRadius(float radius) {
		// The radius arrives in dp and is kept as whole pixels, e.g. 8 dp at density 2.0 gives 16
		// px.
		this.cornerRadius = DensityConverter.dpToPx(radius, getContext());
		applyBackground(baseColor, cornerRadius);
	}
	
}
