/*
 * Button drawn only through background images, with normal, pressed and locked images chosen from
 * an on/off state. Touch events swap the image. While the button is off, down and up events are
 * consumed without reaching Button, so no click fires.
 */
package app.board;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public class ButtonTile extends Button {
	
	public int normalBg = 0;
	public int pressedBg = 0;
	public int lockedBg = 0;
	public int state = stateOn;

	AbsoluteLayout.LayoutParams layoutParams = null;

	public static int stateOff = 0;
	public static int stateOn = 1;
	
	public ButtonTile(Context context) {
		super(context);
		init();
	}
	
	public void init () {
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	}
	
	/**
	 * When off, a lockedBg of 0 or less falls back to normalBg.
	 */
	public void updateBackground () {
		int newBg = normalBg;
		if (state == stateOn) {
			if (isPressed()) newBg = pressedBg;
			else newBg = normalBg;
		}
		else {
			newBg = lockedBg;
			if (newBg <= 0) newBg = normalBg;
		}
		setBackgroundResource(newBg);
	}

	public void setBackgrounds(int normal, int pressed) {
		normalBg = normal;
		pressedBg = pressed;
		setState(true);
	}

	public int getState() {
		return state;
	}
	
	public void setState (boolean newState) {
		state = newState ? stateOn : stateOff;
		updateBackground ();
	}
	
	/**
	 * The empty body skips Button's own text drawing, so only the background shows.
	 */
	@Override
	protected void onDraw(Canvas c) {
		
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			if (state != stateOn) return true;
			setBackgroundResource(pressedBg);
		}
		if (action == MotionEvent.ACTION_UP) {
			if (state != stateOn) return true;
			setBackgroundResource(normalBg);
		}
		if (action == MotionEvent.ACTION_MOVE) {
			updateBackground ();
		}
		if (action == MotionEvent.ACTION_CANCEL) {
			setBackgroundResource(normalBg);
		}
		return super.onTouchEvent(event);
	}
	
}
