/*
 * Rotates the spinner drawable 30 degrees per frame. A Runnable reposts itself on the view's queue
 * while spinning is true. Attaching starts the loop; detaching clears the flag, so at most one
 * queued frame still runs.
 */
package com.talritro.shreekrishnawall.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.talritro.shreekrishnawall.R;

@SuppressLint("AppCompatCustomView")
class SpinnerView extends ImageView implements SpeedListener {

	private int delay;
	private float rotation;
	private boolean spinning;
	private Runnable spinRunnable;

	public SpinnerView(Context context) {
		super(context);
		initSpinner();
	}

	private void initSpinner() {
		setImageResource(R.drawable.kprogresshud_spinner);
		delay = 83;
		spinRunnable = new Runnable() {
			@Override
			public void run() {
				rotation += 30;
				// Keeps the angle within 0 to 359, e.g. 330 + 30 = 360 wraps to 0.
				rotation = rotation < 360 ? rotation : rotation - 360;
				invalidate();
				if (spinning) {
					postDelayed(this, delay);
				}
			}
		};
	}

	@Override
	public void setSpeed(float speed) {
		// Speed 2 gives 41 ms (41.5 truncated); at the default 83 ms, twelve steps make a full
		// turn in about one second.
		delay = (int) (83 / speed);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		spinning = true;
		post(spinRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		spinning = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
}
