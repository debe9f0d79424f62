/*
 * Cell-sized view showing a goal image, positioned by cell index from a stored pixel origin. State
 * 1 means shown and 2 means hidden, and hide and show act only on a change.
 */
package app.board;

import android.content.Context;

import app.sokoban.resources.DrawableIds;

public class SquareView extends BaseTile {

	double cellScale;

	public int state = 1;
	
	public int posID;

	public int offsetX;
	public int offsetY;

	public SquareView(Context context, double scale) {
		super(context);
		setBackgroundColor(0);
		cellScale = scale;
		this.setFocusable(false);
		this.setFocusableInTouchMode(false);
	}

	public void hide () {
		if (state == 2) return;
		state = 2;
		this.setVisibility(INVISIBLE);
	}
	
	public void show () {
		if (state == 1) return;
		this.setVisibility(VISIBLE);
		state = 1;
		setImage (DrawableIds.goal);
	}
	
	public void moveByCell (int x, int y) {
		posID = GameHolder.gameView.columns * y + x;
		moveTo(offsetX + x * (int)(cellScale*90), offsetY + y * (int)(cellScale*90));
	}

	/**
	 * x and y are the pixel origin, not a cell. Example at scale 1 with origin (20, 40), 10
	 * columns and posID 23: the view goes to (290, 220).
	 */
	public void placeAt (int x, int y) {
		this.setVisibility(VISIBLE);
		state = 1;
		setImage (DrawableIds.goal);
		offsetX = x;
		offsetY = y;
		int col = posID % GameHolder.gameView.columns;
		int row = posID / GameHolder.gameView.columns;
		show();
		moveTo(x + col * (int)(cellScale*90), y + row * (int)(cellScale*90));
	}

	public int getPosID() {
		return posID;
	}

	public void setImage(int id) {
		this.setBackgroundResource(id);
	}

	/**
	 * Makes the view visible but neither moves it nor changes state.
	 */
	public void setPosID(int posID) {
		this.setVisibility(VISIBLE);
		this.posID = posID;
	}

}
