/*
 * Button drawn through background images chosen from an on/off state, with an optional marker
 * bitmap painted at its top-left corner. Touch works as in ButtonTile: while the button is off,
 * down and up events are consumed without a click.
 */
package app.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Button;

import app.sokoban.resources.DrawableIds;

public class TileButton extends Button {
	
	public int normalBg = 0;
	public int pressedBg = 0;
	public int lockedBg = 0;
	public int state = stateOn;

	public boolean drawOverlay = false;

	public Bitmap overlayBitmap;
	
	double scale;

	public static int stateOff = 0;
	public static int stateOn = 1;
	
	public TileButton(Context context, double _scale) {
		super(context);
		// scale must be set before init, because init scales the overlay bitmap with it.
		this.scale = _scale;
		init();
	}
	
	public void init () {
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
		overlayBitmap = BitmapScaler.scaleBitmap(getResources(), DrawableIds.clearedMark, scale);
	}
	
	public void updateBackground () {
		int newBg = normalBg;
		if (state == stateOn) {
			if (isPressed()) newBg = pressedBg;
			else newBg = normalBg;
		}
		else {
			newBg = lockedBg;
			// A lockedBg of 0 or less falls back to normalBg.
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
	 * Skips Button's own text drawing; drawOverlay is read on each draw, so a change shows on the
	 * next redraw.
	 */
	@Override
	protected void onDraw(Canvas c) {
		if (drawOverlay)
		c.drawBitmap(overlayBitmap, 0, 0, null);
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
