/*
 * Button that shows one of two background images from an on/off state, and a pressed image while
 * touched. Touch never flips the state; only setState does. After release, the image returns to
 * the one for the current state.
 */
package app.board;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Button;

public class ToggleButton extends Button {
	
	public int offBg = 0;
	public int pressedBg = 0;
	public int onBg = 0;
	public int state = stateOff;

	public static int stateOff = 0;
	public static int stateOn = 1;
	
	public ToggleButton(Context context) {
		super(context);
		init();
	}
	
	public void init () {
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	}
	
	public void updateBackground () {
		setBackgroundResource(state == stateOn ? onBg : offBg);
	}

	public void setBackgrounds(int off, int pressed, int on) {
		offBg = off;
		pressedBg = pressed;
		onBg = on;
		// New backgrounds always start in the off state.
		setState(false);
	}

	public int getState() {
		return state;
	}
	
	public void setState (boolean newState) {
		state = newState ? stateOn : stateOff;
		updateBackground ();
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			setBackgroundResource(pressedBg);
		}
		if (action == MotionEvent.ACTION_UP) {
			setBackgroundResource(state == stateOn ? onBg : offBg);
		}
		if (action == MotionEvent.ACTION_MOVE) {
			updateBackground ();
		}
		if (action == MotionEvent.ACTION_CANCEL) {
			updateBackground ();
		}
		return super.onTouchEvent(event);
	}
	
}
