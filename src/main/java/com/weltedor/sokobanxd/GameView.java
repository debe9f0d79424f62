/*
 * Loads a level through the native bridge into a flat grid of cells, can mirror it by a chosen
 * rotation, and keeps the controller's box, goal and player tiles in step with that grid. onDraw
 * paints only the background and the walls; the tiles are separate views positioned by
 * layoutTiles. undoMove reads comma-separated entries from moveHistory, and a replay feeds answer
 * letters one at a time through MoveHandler, waiting while the player is busy. updateBoard checks
 * for completion after layout or undo and calls onLevelComplete, which either shows the overlay or
 * restarts the level through RetryHandler. setMain has to run before other use, because it loads
 * the bitmaps, creates the animator and sets controller.
 */
package com.weltedor.sokobanxd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsoluteLayout;

import app.board.AnimatedTile;
import app.board.BitmapScaler;
import app.board.DelayedMoveHandler;
import app.board.GameHolder;

import app.sokoban.resources.DrawableIds;

import com.weltedor.jni.CJNI;

import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;

public class GameView extends View {
	/**
	 * Scratch column and row, reused by onDraw for each cell it visits.
	 */
	int tileCol, tileRow;
    public ZGameActivity activity;
	public Bitmap wallBitmap;
	public CJNI nativeBridge;
	public StageLayout controller;
	public DelayedMoveHandler animator;
	double scale = 1;

    public boolean busy = false;
    public boolean replaying = false;
    public boolean idle = true;
    public boolean finished = false;

    public int columns = 20;
    public int rows = 20;

    /**
     * Cells are indexed x+y*columns. The code treats 4 as a box, 7 as a wall and 0 as a free cell.
     * The array holds 400 cells, so columns*rows must not exceed 400.
     */
    public int[] board = new int[ 400 ];
    /**
     * Snapshot taken by the mirror methods, so every cell reads its value from before the mirror
     * and not a value already overwritten.
     */
    public int[] boardCopy = new int[ 400 ];
    /**
     * Number of active box and goal pairs. Boxes and goals share indexes below this count, while
     * the controller arrays are scanned up to 50 slots.
     */
    public int boxCount = 0;
    public int levelIndex = 0;
    public Bitmap boardBackground = null;
	int gridColor = 0xff888888;
	int backgroundColor = 0xff000000;
	Paint paint = new Paint();
    public int offsetX = 0;
    public int offsetY = 0;	
    public int mode = 0;
    /**
     * undoMove reads these entries. "1,x,y" restores the player only. "2,x,y,index,fromX,fromY"
     * also returns box index to cell (fromX,fromY).
     */
    public ArrayList moveHistory = new ArrayList();
	StringBuilder moveLog = new StringBuilder();

    public boolean rotationEnabled = true;
    /**
     * Ranges from 0 to 3. Both applyRotation and MoveHandler read it, so replay letters map
     * correctly only if it is unchanged since the map was loaded.
     */
    public int rotation = 0;
    /**
     * Number of cells onDraw scans. It starts at 400 to match columns*rows.
     */
    public int cellCount = 400;

	public int playIndex = 0;
    /**
     * Solution letters stored by setAnswer. startReplay copies them into pendingMoves, which
     * MoveHandler consumes from the front.
     */
    ArrayList answerChars = new ArrayList();
    ArrayList pendingMoves = new ArrayList();

	Context context;
	public MoveHandler moveHandler;
	public RetryHandler retryHandler;
	Resources resources;
	Random random;
	public int tileSize, iconSize;
	
	/**
	 * Pixel sizes derive from scale: at scale 0.5, tileSize is 15 and iconSize is 42. The native
	 * bridge gets a back-reference to this view.
	 */
	public GameView( Context context, double scale) {
		super( context );
		this.context = context;
		moveHandler = new MoveHandler();
		retryHandler = new RetryHandler();
		this.scale = scale;
		tileSize = (int)(30*scale);
		iconSize = (int)(84*scale);
		setClickable( true);
		resources = getResources();
		random = new Random( System.currentTimeMillis());
		nativeBridge = new CJNI( scale);
		nativeBridge.setMainview( this);
	}

	/**
	 * Goal visibility follows the board value at each goal cell. Returns false while any goal
	 * reports state 1; otherwise it calls onLevelComplete and returns true.
	 */
	public boolean updateBoard() {
		for( int index=0; index < boxCount; ++index) {
			int id = board[controller.goals[index].posID];
			// a box covers this goal
			if( id == 4) { controller.goals[index].hide(); continue; }
			controller.goals[index].show();
			controller.boxes[index].showOffGoalImage();
		}
		// Resets every box to the off-goal image before the next loop, so a box that has left a
		// goal loses its on-goal image.
		for( int index=0; index < boxCount; ++index) controller.boxes[index].showOffGoalImage();
		// Compares positions only. A box on any goal gets the on-goal image, not just the goal with
		// the same index.
		for( int b=0; b < boxCount; ++b) {
			for( int g=0; g < boxCount; ++g) {
				if( controller.boxes[b].posID ==  controller.goals[g].posID) { controller.boxes[b].showOnGoalImage(); break; }
			}
		}
		for( int b=0; b < boxCount; ++b) if( controller.goals[b].state == 1) return(false);

		onLevelComplete();
		return( true);
	}
	
	public void refresh() {
		layoutTiles();
		invalidate();
	}

	/**
	 * Hides the overlay and clears idle and finished before getMap reloads the cells for the new
	 * index.
	 */
	public void loadLevel( int levelIndex) {
        controller.hideOverlay();
        this.idle = false;
        this.finished = false;
        this.levelIndex = levelIndex;
        getMap();
	}

	/**
	 * Scans all 50 box slots, not just boxCount, so it can also match a hidden slot at that
	 * position. Returns null when nothing matches.
	 */
	public AnimatedTile findBox( int posID) {
		AnimatedTile match = null;
		for( int index=0; index < 50; ++index) {
			AnimatedTile tile = controller.boxes[ index];
			if( tile.posID == posID) { match = tile; break;}
		}
		return( match);
	}

	/**
	 * Hands the event code to the animator with a 1 ms delay, so it is not handled inline.
	 */
	public void setEvent( int what) {
		animator.postDelayedValue( what, 1);
	}
	
	public void setButton( boolean enable) {

	}

	/**
	 * Does nothing while the activity is paused. Otherwise it replaces any waiting replay step
	 * with one due in 10 ms.
	 */
	public void scheduleMove() {
		if( activity.paused) return;
		moveHandler.scheduleNext( 10);
	}

	/**
	 * Reloads the level so the stored answer plays from the start position. It then copies the
	 * answer into the queue and sends the first step at once; MoveHandler handles the rest.
	 */
	public void startReplay() {
		replaying = true;
		setButton( false);
		getMap();
		refresh();
        pendingMoves.clear();
        for (int i = 0; i < answerChars.size(); ++i )
            pendingMoves.add( answerChars.get( i ) );
		moveHandler.processQueue();
	}

	public void restartLevel() {
		loadLevel( levelIndex);
	}
	
	/**
	 * Stops the player ticker and box motions first, so no animation moves a tile after the board
	 * is replaced. Rotation is applied after setMap, then the tiles are laid out again and the
	 * view is redrawn.
	 */
	public void getMap() {
		controller.player.stopTicker();
		for( int s=0; s < boxCount; ++s) controller.boxes[s].stopMove();
		nativeBridge.setMap( levelIndex);
		applyRotation();		
		refresh();
	}

	/**
	 * Does nothing when the history is empty. The last entry is removed before it is parsed. For a
	 * push, the box's current cell is cleared to 0 before the box moves, its old cell is set to 4,
	 * and updateBoard then refreshes the goal images.
	 */
	public void undoMove() {
		if( moveHistory.size() < 1) return;
		String moveInfo = moveHistory.get( moveHistory.size()-1).toString();
		moveHistory.remove( moveHistory.size()-1);
		StringTokenizer moveTokens = new StringTokenizer( moveInfo, ",");
		int moveType = Integer.parseInt( moveTokens.nextToken());
		int xc, yc, fromX, fromY, index;
		if( moveType == 1) {	//player undo
			xc = Integer.parseInt( moveTokens.nextToken());
			yc = Integer.parseInt( moveTokens.nextToken());
			controller.player.placeAt( xc, yc);
		}
		if( moveType == 2) {	//push undo
			xc = Integer.parseInt( moveTokens.nextToken());
			yc = Integer.parseInt( moveTokens.nextToken());
			controller.player.placeAt( xc, yc);
			index = Integer.parseInt( moveTokens.nextToken());
			board[ controller.boxes[index].posID] = 0;
			fromX = Integer.parseInt( moveTokens.nextToken());
			fromY = Integer.parseInt( moveTokens.nextToken());
			controller.boxes[index].setGridPos( fromX, fromY);
			board[ controller.boxes[index].posID] = 4;
			updateBoard();
		}
	}

	/**
	 * Mirrors the board left to right: (x,y) takes the value of (columns-1-x, y). With 20
	 * columns, cell (2,5) gets the value of (17,5).
	 */
	public void mirrorLeftRight() {
		for( int index=0; index < columns*rows; ++index) this.boardCopy[index] =  board[index];
		for( int x=0; x < columns; ++x) {
			for( int y=0; y < rows; ++y) {
				board[ x+y*columns] = boardCopy[ (columns-1-x)+y*columns];
			}
		}

		int posID = controller.player.getPosID();
		int x = posID % columns;
		x = (columns-1-x);
		int y = posID / columns;
		controller.player.placeAt( x, y);
		for( int index=0; index < boxCount; ++index) {
			posID = controller.goals[index].getPosID();
			x = posID % columns;
			x = (columns-1-x);
			y = posID / columns;
			controller.goals[index].moveByCell( x, y);

			posID = controller.boxes[index].getPosID();
			x = posID % columns;
			x = (columns-1-x);
			y = posID / columns;
			controller.boxes[index].setGridPos( x, y);
		}
	}

	/**
	 * Mirroring both ways turns the board half a turn, so (x,y) ends at (columns-1-x, rows-1-y).
	 */
	public void rotateHalfTurn() {
		mirrorLeftRight();
		mirrorTopBottom();
	}
	
	/**
	 * Mirrors top to bottom: (x,y) takes the value of (x, rows-1-y). With 20 rows, cell (3,0) gets
	 * the value of (3,19). The player, goals and boxes move by the same rule.
	 */
	public void mirrorTopBottom() {
		for( int index=0; index < columns*rows; ++index) this.boardCopy[index] = board[index];
		for( int x=0; x < columns; ++x) {
			for( int y=0; y < rows; ++y) {
				board[ x+y*columns] = boardCopy[ x+(rows-1-y)*columns];
			}
		}
		int posID = controller.player.getPosID();
		int x = posID % columns;
		int y = posID / columns;
		y = (rows -1 - y);
		controller.player.placeAt( x, y);
		for( int index=0; index < boxCount; ++index) {
			posID = controller.goals[index].getPosID();
			x = posID % columns;
			y = posID / columns;
			y = (rows -1 - y);
			controller.goals[index].moveByCell( x, y);

			posID = controller.boxes[index].getPosID();
			x = posID % columns;
			y = posID / columns;
			y = (rows -1 - y);
			controller.boxes[index].setGridPos( x, y);
		}
	}

	/**
	 * Picks a value from 0 to 3 at random. It takes effect at the next applyRotation.
	 */
	public void pickRotation() {
		rotation = random.nextInt( 4);
	}
	
	/**
	 * Sets finished, then shows the cleared image on each box whose same-index goal cell holds 4.
	 * With alt sprites on, the level restarts after 500 ms instead of showing the overlay.
	 */
	public void onLevelComplete() {
        if( controller.soundEnabled) {
            MenuLayout.soundPlayer.playSound( MenuLayout.soundPlayer.soundMove);
        }
        this.finished = true;
        for( int index = 0; index < boxCount; ++index) {
            if( board[ controller.goals[index].posID] != 4) continue;
            controller.boxes[ index].showClearedImage();
        }
		if( controller.player.useAltSprites) retryHandler.scheduleRetry();
		else controller.showOverlay();
	}
	
	/**
	 * Must run before drawing, because onDraw returns early until boardBackground is set. It also
	 * creates the animator that setEvent posts to.
	 */
	public void loadResources() {
		paint.setColor( gridColor);
		wallBitmap = BitmapScaler.scaleBitmap( resources, DrawableIds.wall, scale);
		boardBackground = BitmapScaler.scaleBitmapDoubled( resources, DrawableIds.boardBackground, scale);

        animator = new DelayedMoveHandler( this);

    }

    /**
     * Rotation 1 mirrors left to right, 2 mirrors top to bottom and 3 does both. Rotation 0 leaves
     * the board as loaded, and all of this is skipped when rotationEnabled is false.
     */
    public void applyRotation() {
        if( !rotationEnabled) return;
        if( rotation == 1) mirrorLeftRight();
        if( rotation == 2) mirrorTopBottom();
        if( rotation == 3) rotateHalfTurn();
    }

    @Override
    public void onDraw( Canvas canvas) {
        if( boardBackground == null ) return;
		canvas.drawBitmap( boardBackground, 0, 0, null);
		// Draws a wall only on cells holding 7. Cells are 90*scale pixels wide, and rows are
		// shifted down by 50*scale.
		for( int index=0; index < cellCount; ++index) {
			tileCol = index % columns;
			tileRow = index / columns;
			int id = board[ index];
			if( id == 7) 
				canvas.drawBitmap( wallBitmap, offsetX+tileCol*(int)(90*scale), offsetY+tileRow*(int)(90*scale)+(int)(50*scale), null);
		}
	}

	/**
	 * First parks all 50 box and goal slots off-screen at -300*scale, so slots above boxCount left
	 * from an earlier level stay out of sight. The active tiles and the player then get the board
	 * origin, 405*scale right and 50*scale down. Finally updateBoard refreshes the images and
	 * checks for completion.
	 */
	public void layoutTiles() {
		for( int index=0; index < 50; ++index) {
			controller.boxes[ index].moveTo( (int)(-300*scale), (int)(-300*scale));
			controller.goals[ index].moveTo( (int)(-300*scale), (int)(-300*scale));
		}
		for( int index=0; index < boxCount; ++ index) {
			controller.goals[ index].placeAt( offsetX+(int)(405*scale), offsetY+(int)(50*scale));
			controller.boxes[ index].snapToGrid( offsetX+(int)(405*scale), offsetY+(int)(50*scale));
		}
		controller.player.snapTo( offsetX+(int)(405*scale), offsetY+(int)(50*scale));
		updateBoard();
	}

	/**
	 * Stores each character of the answer in order. An empty string leaves the list empty, so a
	 * replay ends on its first message.
	 */
	public void setAnswer( String answer) {
        answerChars.clear();
        for( int i = 0; i < answer.length(); ++i ) answerChars.add( answer.charAt(i));
	}

    public void setMode( int mode) {
        this.mode = mode;
    }

    /**
     * Loads the bitmaps first, then links the controller and the activity and publishes this view
     * through GameHolder. It then adds the view to the controller's canvas as a square 1440 design
     * pixels wide, placed 405 design pixels from the left.
     */
    public void setMain( StageLayout view) {
        loadResources();
        activity = view.activity;
        this.controller = view;
        GameHolder.gameView = this;
		view.canvas.addView( this, new AbsoluteLayout.LayoutParams( (int)(1440*scale), (int)(1440*scale), (int)(405*scale), 0));
	}

    /**
     * Drives the replay with message 0. Each message plays at most one queued letter.
     */
    public class MoveHandler extends Handler {

        private boolean queued = false;
		private int delay = 100;

		public void	processQueue() {
			sendEmptyMessage(0);
		}

		/**
		 * Removing waiting messages first keeps at most one step queued.
		 */
		public void	scheduleNext( int delay) {
			queued = true;
			removeMessages( 0);
			sendEmptyMessageDelayed( 0, delay);
		}

		public void	stopQueue() {
			removeMessages( 0);
			queued = false;
		}

		@Override
		public void handleMessage( Message msg) {
            // While the player is still moving, it retries in 10 ms instead of starting the next
            // step.
            if( controller.player.busy ) {
                removeMessages( 0);
                scheduleNext( 10);
                return;
            }
            // An empty queue ends the replay: it clears replaying and busy and removes further
            // step messages.
            if( pendingMoves.size() == 0 ) {
                replaying = false;
                busy = false;
                stopQueue();
                setButton( true);
                return;
            }
            // Letters are taken from the front, so moves play in answer order.
            char action = ((Character)(pendingMoves.get(0))).charValue();
            pendingMoves.remove(0);
            // Maps each letter to a direction for the current rotation. Left and right swap when
            // the board is mirrored left to right (rotations 1 and 3). Up and down swap when it is
            // mirrored top to bottom (rotations 2 and 3). heldDirection is set to 10 after each
            // step.
            if( rotation == 0) {
				if( action == 'L' ) {controller.player.heldDirection = 3; controller.player.moveOrPush( 3);}
				if( action == 'R' ) {controller.player.heldDirection = 1; controller.player.moveOrPush( 1);}
				if( action == 'U' ) {controller.player.heldDirection = 0; controller.player.moveOrPush( 0);}
				if( action == 'D' ) {controller.player.heldDirection = 2; controller.player.moveOrPush( 2);}
				controller.player.heldDirection = 10;
			}
            if( rotation == 1){
				if( action == 'L' ) {controller.player.heldDirection = 1; controller.player.moveOrPush( 1);}
				if( action == 'R' ) {controller.player.heldDirection = 3; controller.player.moveOrPush( 3);}
				if( action == 'U' ) {controller.player.heldDirection = 0; controller.player.moveOrPush( 0);}
				if( action == 'D' ) {controller.player.heldDirection = 2; controller.player.moveOrPush( 2);}
				controller.player.heldDirection = 10;
			}
            if( rotation == 2) {
				if( action == 'L' ) {controller.player.heldDirection = 3; controller.player.moveOrPush( 3);}
				if( action == 'R' ) {controller.player.heldDirection = 1; controller.player.moveOrPush( 1);}
				if( action == 'U' ) {controller.player.heldDirection = 2; controller.player.moveOrPush( 2);}
				if( action == 'D' ) {controller.player.heldDirection = 0; controller.player.moveOrPush( 0);}
				controller.player.heldDirection = 10;
			}
            if( rotation == 3) {
				if( action == 'L' ) {controller.player.heldDirection = 1; controller.player.moveOrPush( 1);}
				if( action == 'R' ) {controller.player.heldDirection = 3; controller.player.moveOrPush( 3);}
				if( action == 'U' ) {controller.player.heldDirection = 2; controller.player.moveOrPush( 2);}
				if( action == 'D' ) {controller.player.heldDirection = 0; controller.player.moveOrPush( 0);}
				controller.player.heldDirection = 10;
			}
		}
	}

	/**
	 * Fires 500 ms after scheduleRetry. It clears useAltSprites before restartLevel, so the next
	 * completion shows the overlay instead of restarting again.
	 */
	public class RetryHandler extends Handler {
		public void	scheduleRetry() {
			sendEmptyMessageDelayed( 0, 500);
		}
		@Override
		public void	handleMessage( Message msg) {
			removeMessages( 0);
			controller.player.useAltSprites = false;
			restartLevel();
		}
	}
	
}
