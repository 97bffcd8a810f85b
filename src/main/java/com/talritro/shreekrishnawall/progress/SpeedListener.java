/*
 * Lets a caller scale an animation's rate; SpinnerView divides its frame delay by the speed.
 */
package com.talritro.shreekrishnawall.progress;

public interface SpeedListener {

	public void setSpeed(float speed);
	
}
