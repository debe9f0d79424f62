/*
 * Moves a sprite across a shared board one cell per move, keeping its row-major cell index in step
 * with the board array held by GameHolder.gameView. moveOrPush tests the target cells, logs a step
 * or a box push to moveHistory and starts the move. startMove fixes the start position and the
 * per-frame step, and the inner FrameTicker then calls advanceFrame every 40 ms. The last frame
 * snaps to the exact end, updates cellPos and refreshes the board. It then calls scheduleMove
 * during replay, or moveOrPush with a held direction.
 */
package app.board;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.sokoban.resources.DrawableIds;

public class AnimatedSprite extends BaseTile {
	
	/**
	 * Every cell-to-pixel conversion uses (int)(cellScale*90).
	 */
	double cellScale;
	
	/**
	 * Subtracted from the cell corner when positioning, so at scale 1 the sprite sits 9 px left of
	 * and 30 px above its cell.
	 */
	public int offsetX;
	public int offsetY;

	/**
	 * Frame positions are computed from this start rather than accumulated.
	 */
	public int startX;
	public int startY;
	
	public int deltaX;
	public int deltaY;
	public int currentX;
	public int currentY;
	
	/**
	 * Column is cellPos % columns and row is cellPos / columns; the value changes only when a move
	 * completes.
	 */
	public int cellPos;
	
	public int baseX = 0;
	public int baseY = 0;
	/**
	 * Direction started right after a move ends outside replay.
	 */
	public int heldDirection;
	
	/**
	 * Pixels per frame, from integer division of delta by frames.
	 */
	public double stepX;
	public double stepY;

	/**
	 * 0 moves by negative y, 1 by positive x, 2 by positive y and 3 by negative x.
	 */
	public int direction;
	int frameIndex = 0;
	
	public boolean useAltSprites = false;
	
	StringBuilder logBuilder = new StringBuilder();

	public int tick = 0;
	public int frames = 6;
	
	/**
	 * Set from the start of a move until advanceFrame ends it or stopTicker runs; moveOrPush and
	 * both start methods do nothing while it is set.
	 */
	public boolean busy = false;

	public FrameTicker ticker = new FrameTicker();
	
	public AnimatedSprite(Context context, double scale) {
		super(context);
		setBackgroundResource(DrawableIds.playerDown);
		cellScale = scale;
		offsetX = (int) (9 * scale);
		offsetY = (int) (30 * scale);
	}
	
	/**
	 * Tries a plain step first and then a box push, and starts only the first that fits. Board
	 * values 0 and 1 count as enterable, and 4 and 5 as boxes. Example with 10 columns and cellPos
	 * 23: aX is 3 and aY is 2, so up tests index 13, and for a push also index 3.
	 */
	public void moveOrPush(int dir) {

		if (busy) return;

		direction = dir;

		int aX = cellPos % GameHolder.gameView.columns;
		int aY = cellPos / GameHolder.gameView.columns;
		
		//шаг вверх
		if (dir == 0) {
			int pos = (aY - 1) * GameHolder.gameView.columns + aX;
			if ((GameHolder.gameView.board[pos] != 0) && (GameHolder.gameView.board[pos] != 1)) {
			} else {
				logBuilder.delete(0, logBuilder.length());
				// A step is logged as '1,x,y' with the sprite's cell before the move.
				logBuilder.append("1,");
				logBuilder.append(aX);
				logBuilder.append(",");
				logBuilder.append(aY);
				GameHolder.gameView.moveHistory.add(logBuilder.toString());
				startMove(dir);
				return;
			}
		}
		
		//толкание ящика вверх
		if (dir == 0) {
			int pos2 = (aY - 1) * GameHolder.gameView.columns + aX;
			if ((GameHolder.gameView.board[pos2] == 4) || (GameHolder.gameView.board[pos2] == 5)) {
				int pos3 = (aY - 2) * GameHolder.gameView.columns + aX;
				if ((GameHolder.gameView.board[pos3] != 0) && (GameHolder.gameView.board[pos3] != 1)) {
				} else {
					// A push is logged as '2,x,y,box id,box x,box y', with all cells taken before
					// the move.
					AnimatedTile movedTile = GameHolder.gameView.findBox(pos2);
					logBuilder.delete(0, logBuilder.length());
					logBuilder.append("2,");
					logBuilder.append(aX);
					logBuilder.append(",");
					logBuilder.append(aY);
					logBuilder.append(",");
					logBuilder.append(movedTile.getNumID());
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() % GameHolder.gameView.columns);
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() / GameHolder.gameView.columns);
					GameHolder.gameView.moveHistory.add(logBuilder.toString());
					// The push starts through the box tile's startMove; this path does not call
					// this sprite's own startMove.
					movedTile.startMove(dir);
					return;
				}
			}

		}
		
		//шаг вниз
		if (dir == 2) {
			int pos = (aY + 1) * GameHolder.gameView.columns + aX;
			if ((GameHolder.gameView.board[pos] != 0) && (GameHolder.gameView.board[pos] != 1)) {
			} else {
				logBuilder.delete(0, logBuilder.length());
				logBuilder.append("1,");
				logBuilder.append(aX);
				logBuilder.append(",");
				logBuilder.append(aY);
				GameHolder.gameView.moveHistory.add(logBuilder.toString());
				startMove(dir);
				return;
			}
		}

		//толкание ящика вниз
		if (dir == 2) {
			// Same test as the upward push, with the box one row down and the free cell two rows
			// down.
			int pos2 = (aY + 1) * GameHolder.gameView.columns + aX;
			if ((GameHolder.gameView.board[pos2] == 4) || (GameHolder.gameView.board[pos2] == 5)) {
				int pos3 = (aY + 2) * GameHolder.gameView.columns + aX;
				if ((GameHolder.gameView.board[pos3] != 0) && (GameHolder.gameView.board[pos3] != 1)) {
				} else {
					AnimatedTile movedTile = GameHolder.gameView.findBox(pos2);
					logBuilder.delete(0, logBuilder.length());
					logBuilder.append("2,");
					logBuilder.append(aX);
					logBuilder.append(",");
					logBuilder.append(aY);
					logBuilder.append(",");
					logBuilder.append(movedTile.getNumID());
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() % GameHolder.gameView.columns);
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() / GameHolder.gameView.columns);
					GameHolder.gameView.moveHistory.add(logBuilder.toString());
					movedTile.startMove(dir);
					return;
				}
			}
		}


		
		//шаг вправо
		if (dir == 1) {
			int pos = aY * GameHolder.gameView.columns + aX + 1;
			if ((GameHolder.gameView.board[pos] != 0) && (GameHolder.gameView.board[pos] != 1)) {
			} else {
				logBuilder.delete(0, logBuilder.length());
				logBuilder.append("1,");
				logBuilder.append(aX);
				logBuilder.append(",");
				logBuilder.append(aY);
				GameHolder.gameView.moveHistory.add(logBuilder.toString());
				startMove(dir);
				return;
			}
		}
		
		//толкание ящика вправо
		if (dir == 1) {
			int pos2 = aY * GameHolder.gameView.columns + aX + 1;
			if ((GameHolder.gameView.board[pos2] == 4) || (GameHolder.gameView.board[pos2] == 5)) {
				int pos3 = aY * GameHolder.gameView.columns + aX + 2;
				if ((GameHolder.gameView.board[pos3] != 0) && (GameHolder.gameView.board[pos3] != 1)) {
				} else {
					AnimatedTile movedTile = GameHolder.gameView.findBox(pos2);
					logBuilder.delete(0, logBuilder.length());
					logBuilder.append("2,");
					logBuilder.append(aX);
					logBuilder.append(",");
					logBuilder.append(aY);
					logBuilder.append(",");
					logBuilder.append(movedTile.getNumID());
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() % GameHolder.gameView.columns);
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() / GameHolder.gameView.columns);
					GameHolder.gameView.moveHistory.add(logBuilder.toString());
					movedTile.startMove(dir);
					return;
				}
			}
		}
		
		//шаг влево
		if (dir == 3) {
			int pos = aY * GameHolder.gameView.columns + aX - 1;
			if ((GameHolder.gameView.board[pos] != 0) && (GameHolder.gameView.board[pos] != 1)) {
			} else {
				logBuilder.delete(0, logBuilder.length());
				logBuilder.append("1,");
				logBuilder.append(aX);
				logBuilder.append(",");
				logBuilder.append(aY);
				GameHolder.gameView.moveHistory.add(logBuilder.toString());
				startMove(dir);
				return;
			}
		}

		//толкание ящика влево
		if (dir == 3) {
			int pos2 = aY * GameHolder.gameView.columns + aX - 1;
			if ((GameHolder.gameView.board[pos2] == 4) || (GameHolder.gameView.board[pos2] == 5)) {
				int pos3 = aY * GameHolder.gameView.columns + aX - 2;
				// Written as a positive test instead of an empty branch; the outcome matches the
				// other directions.
				if ((GameHolder.gameView.board[pos3] == 0) || (GameHolder.gameView.board[pos3] == 1)) {
					AnimatedTile movedTile = GameHolder.gameView.findBox(pos2);
					logBuilder.delete(0, logBuilder.length());
					logBuilder.append("2,");
					logBuilder.append(aX);
					logBuilder.append(",");
					logBuilder.append(aY);
					logBuilder.append(",");
					logBuilder.append(movedTile.getNumID());
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() % GameHolder.gameView.columns);
					logBuilder.append(",");
					logBuilder.append(movedTile.getPosID() / GameHolder.gameView.columns);
					GameHolder.gameView.moveHistory.add(logBuilder.toString());
					movedTile.startMove(dir);
					return;
				}
			}
		}
		
		
	}

	/**
	 * Ignored while busy. Example at scale 0.5 with 6 frames: delta is 45 and the step is 45/6 =
	 * 7, yet the last frame still lands on start+45.
	 */
	public synchronized void startMove(int direction) {
		if (busy) return;
		busy = true;
		this.direction = direction;
		readLayoutParams ();
		if (this.direction == 3) {
			deltaX = -(int)(cellScale*90);
			deltaY = 0;
		}
		if (this.direction == 1) {
			deltaX = (int)(cellScale*90);
			deltaY = 0;
		}
		if (this.direction == 0) {
			deltaX = 0;
			deltaY = -(int)(cellScale*90);
		}
		if (this.direction == 2) {
			deltaX = 0;
			deltaY = (int)(cellScale*90);
		}
		stepX = deltaX / frames;
		stepY = deltaY / frames;
		tick = 0;
		// The first frame follows after 1 ms, and later ones every 40 ms.
		ticker.startRunning();
	}

	// как startMove, но без запуска таймера кадров
	public synchronized void startMoveNoTick(int direction) {
		if (busy) return;
		busy = true;
		this.direction = direction;
		readLayoutParams ();
		if (this.direction == 3) {
			deltaX = -(int)(cellScale*90);
			deltaY = 0;
		}
		if (this.direction == 1) {
			deltaX = (int)(cellScale*90);
			deltaY = 0;
		}
		if (this.direction == 0) {
			deltaX = 0;
			deltaY = -(int)(cellScale*90);
		}
		if (this.direction == 2) {
			deltaX = 0;
			deltaY = (int)(cellScale*90);
		}
		stepX = deltaX / frames;
		stepY = deltaY / frames;
		tick = 0;
	}
	
	/**
	 * The end tick uses the new count at once, but stepX and stepY keep their values until the
	 * next start.
	 */
	public void setFrame (int duration) {
		frames = duration;
	}

	public void placeAt (int x, int y) {
		// With 10 columns, (3, 2) gives 23.
		cellPos = GameHolder.gameView.columns * y + x;
		// baseX and baseY come from snapTo, so snapTo must run first to give the right
		// origin.
		moveTo(baseX + x * (int)(cellScale*90) - offsetX, baseY + y * (int)(cellScale*90) - offsetY);
	}
	
	/**
	 * Ticks 1 to frames set interpolated positions and the next tick ends the move, so a move with
	 * frames 6 takes 7 ticks.
	 */
	public void advanceFrame () {

		tick ++;
		updateSpriteFrame ();
		if (tick > frames) {
			busy = false;
			// Clearing running here stops handleMessage from rescheduling, unless the chained move
			// below restarts the ticker.
			ticker.stop();
			resetSpriteFrame ();
			// The end position uses the full delta, so truncation in the step never carries over.
			currentX = startX + deltaX;
			currentY = startY + deltaY;
			
			// cellPos changes only here, by 1 for horizontal moves and by columns for vertical
			// ones.
			if (direction == 3) cellPos--;
			if (direction == 1) cellPos++;
			if (direction == 0) cellPos -= GameHolder.gameView.columns;
			if (direction == 2) cellPos += GameHolder.gameView.columns;
			tick = 0;
			moveTo (currentX, currentY);
			// Runs after cellPos changes, so the board sees the new cell.
			GameHolder.gameView.updateBoard();

			if (GameHolder.gameView.replaying) {
				GameHolder.gameView.scheduleMove();
			} else {
				// 10 — отложенного направления нет
				if (heldDirection != 10) {
					moveOrPush (heldDirection);
				}
			}
		} else {
		// Example: start 100, step 7 and tick 3 give 121.
		currentX = startX + (int) (stepX * tick);
		currentY = startY + (int) (stepY * tick);
		moveTo (currentX, currentY);
		}
	}
	
	/**
	 * Stores the board origin and places the sprite on its current cell, at rest, facing direction
	 * 2, with no held direction.
	 */
	public void snapTo(int x, int y) {
		baseX = x;
		baseY = y;
		int aX = cellPos % GameHolder.gameView.columns;
		int aY = cellPos / GameHolder.gameView.columns;
		moveTo(x + aX * (int)(cellScale*90) - offsetX, y + aY * (int)(cellScale*90) - offsetY);
		readLayoutParams ();
		direction = 2;
		heldDirection = 10;
		updateSpriteFrame ();
		resetSpriteFrame ();
	}
	
	/**
	 * frameIndex alternates between 0 and 1: 1 shows step image 1 and 0 shows step image 2, from
	 * the normal or the alternate set. A direction outside 0 to 3 keeps the current background.
	 */
	public void updateSpriteFrame () {
		
		frameIndex++;
		frameIndex %= 2;
		
		if (direction == 1) {
			if (useAltSprites) {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerAltRightStep1 : DrawableIds.playerAltRightStep2);
			} else {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerRightStep1 : DrawableIds.playerRightStep2);
			}
		}
		if (direction == 3) {
			if (useAltSprites) {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerAltLeftStep1 : DrawableIds.playerAltLeftStep2);
			} else {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerLeftStep1 : DrawableIds.playerLeftStep2);
			}
		}
		if (direction == 0) {
			if (useAltSprites) {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerAltUpStep1 : DrawableIds.playerAltUpStep2);
			} else {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerUpStep1 : DrawableIds.playerUpStep2);
			}
		}
		if (direction == 2) {
			if (useAltSprites) {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerAltDownStep1 : DrawableIds.playerAltDownStep2);
			} else {
				setBackgroundResource(frameIndex == 1 ? DrawableIds.playerDownStep1 : DrawableIds.playerDownStep2);
			}
		}
		
	}
	
	/**
	 * Reads the start position from layoutParams after ensureLayoutParams.
	 */
	public void readLayoutParams () {
		ensureLayoutParams ();
		startX = layoutParams.x;
		startY = layoutParams.y;
	}
	
	/**
	 * Resetting frameIndex to 0 makes the next walking frame step image 1.
	 */
	public void resetSpriteFrame () {
		frameIndex = 0;
		
		if (direction == 1) {
			if (useAltSprites) {
				setBackgroundResource(DrawableIds.playerAltRight);
			} else {
				setBackgroundResource(DrawableIds.playerRight);
			}
		}
		if (direction == 3) {
			if (useAltSprites) {
				setBackgroundResource(DrawableIds.playerAltLeft);
			} else {
				setBackgroundResource(DrawableIds.playerLeft);
			}
		}
		if (direction == 0) {
			if (useAltSprites) {
				setBackgroundResource(DrawableIds.playerAltUp);
			} else {
				setBackgroundResource(DrawableIds.playerUp);
			}
		}
		if (direction == 2) {
			if (useAltSprites) {
				setBackgroundResource(DrawableIds.playerAltDown);
			} else {
				setBackgroundResource(DrawableIds.playerDown);
			}
		}
		
	}
	
	/**
	 * Ends the ticking without finishing the move, so cellPos keeps its old value.
	 */
	public void stopTicker () {
		ticker.stop ();
		busy = false;
	}

	public int getPosID() {
		return cellPos;
	}
	
	public void setPosID (int pos) {
		cellPos = pos;
	}
	
	/**
	 * Speed 0, 1 and 2 give 6, 5 and 4 frames; other values keep the current count. Steps are
	 * recomputed from the current delta, so a running move uses the new rate on its next tick.
	 */
	public void setSpeed (int _speed) {
		if (_speed == 0) frames = 6;
		if (_speed == 1) frames = 5;
		if (_speed == 2) frames = 4;
		stepX = deltaX / frames;
		stepY = deltaY / frames;
	}
	
	/**
	 * Handler that posts message 0 to itself; it runs on the thread whose Looper it was created
	 * with.
	 */
	public class FrameTicker extends Handler {
		
		private boolean running = false;
		private int frameDelay = 40;
		
		/**
		 * Removing any pending message 0 first keeps at most one frame queued.
		 */
		public void schedule () {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), frameDelay);
		}
		
		public void startRunning () {
			running = true;
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), 1);
		}
		
		public void stop () {
			running = false;
			removeMessages(0);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Advances first, so a finishing move can stop the ticker before rescheduling is
			// checked.
			advanceFrame();
			if (running) schedule ();
		}
		
	}
	
}
