/*
 * Builds the in-game screen for a box-pushing puzzle. A fixed 2400x1440 design area is scaled to
 * the display and holds pooled goal squares, boxes, a player sprite, stage-number digits and
 * control buttons, all at absolute positions. The constructor computes scale and offsets, creates
 * the canvas and adds every view. The GameView controller loads levels, and the listeners defined
 * here route button presses to it and to the player sprite. player.useAltSprites works as a replay
 * flag: while it is set, movement and stage switching are ignored. Stage completion is stored in a
 * shared preferences file chosen by gameMode. The label, digit and overlay views are static, so
 * they always refer to the most recently built layout.
 */
package com.weltedor.sokobanxd;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.board.AnimatedSprite;
import app.board.AnimatedTile;
import app.board.ButtonTile;
import app.board.SoundPlayer;
import app.board.SquareView;
import app.sokoban.resources.AppConfig;
import app.sokoban.resources.AttrIds;
import app.sokoban.resources.DrawableIds;

public class StageLayout extends LinearLayout {
	public Context appContext;
	public ZGameActivity activity;	
	AbsoluteLayout canvas;
	public GameView controller;
	public AnimatedSprite player;
	/**
	 * Design-to-screen factor set by getScale. Every size and position in setInit is a design
	 * value times scale, truncated to int.
	 */
	double scale = 1.0;
	/**
	 * Margins that center the scaled design area on the screen, set by getScreen from scale and
	 * the sorted screen sides.
	 */
	int offsetX, offsetY;
	/**
	 * Screen sides sorted by length, so the layout treats the display as landscape whatever the
	 * current orientation.
	 */
	int shortSide, longSide;
	int scaleShort, scaleLong;
	boolean dirty = false;
	/**
	 * Set when the screen height, not its width, limits scale, which leaves spare width at the
	 * sides.
	 */
	boolean scaleCapped = false;
	public int levelCount = 75;
	public int startStage;
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = true;
	public int wizardCount;
	public int speedLevel = 2;
	/**
	 * Fixed pools of 50 each. The constructor parks all of them off-screen, and speed changes
	 * touch only the first controller.boxCount boxes.
	 */
	public AnimatedTile[] boxes = new AnimatedTile[50];
	public SquareView[] goals = new SquareView[50];
	/**
	 * Copied from activity.level. Values 1 and 2 pick their own label image and preferences file,
	 * and any other value is treated like 0 for both. The stage limits in nextStageClick use 0, 1
	 * and 2.
	 */
	public int gameMode;
	/**
	 * Static, so each new StageLayout replaces these references when its setInit runs.
	 */
	public static ButtonTile prevButton;
	public static ButtonTile nextButton;
	public static ImageView levelImage;
	public static ImageView hundredsDigit;
	public static ImageView tensDigit;
	public static ImageView onesDigit;
	public static ImageView overlayImage;
	/**
	 * Loaded in the constructor with fill-after, so a view keeps the final state of the animation
	 * once it ends.
	 */
	public static Animation enterAnim;
	public static Animation exitAnim;
	/**
	 * Construction order matters. setScreen must run first because setInit adds views to canvas
	 * and sizes them by scale. setInit must come before getOption and initBoard, which use player
	 * and boxes. initBoard runs last, so its speed of 1 replaces the 2 set in getOption.
	 */
	public StageLayout(Context context)
	{
		super(context);
		// Centers the canvas child inside this layout.
		this.setGravity(Gravity.CENTER);
		this.setScreen(context);	
		appContext = context;
		// The context must be a ZGameActivity, otherwise the cast throws ClassCastException. The
		// mode and the starting stage are read from it.
		activity = (ZGameActivity)context;
		gameMode = activity.level;
		startStage = activity.stage;
		
		enterAnim=AnimationUtils.loadAnimation(context, AttrIds.enter);
        enterAnim.setFillAfter(true);
        
        exitAnim=AnimationUtils.loadAnimation(context, AttrIds.exit);
        exitAnim.setFillAfter(true);  
        // The controller gets the same scale as the views. Setting the no-op click listener makes
        // the controller clickable without it doing anything of its own.
        controller = new GameView(this.getContext(), scale);
        controller.setOnClickListener(noopClick);
        controller.setMain(this);
        controller.setMode(gameMode);
        setInit(context);
        getOption();
        initBoard();
	}
	/**
	 * Looks up the system navigation bar height by resource name. It returns 0 when the platform
	 * defines none, because getIdentifier yields 0 for a missing resource.
	 */
	private int getSoftMenuHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier(
                "navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }
	public void hideOverlay() {
		// Fades only when the overlay is visible, so calling this while it is hidden does nothing.
		if (overlayImage.isShown()) {
	    	Animation fadeOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), AttrIds.fadeOut);
			fadeOut.setInterpolator(new AnticipateInterpolator());
			fadeOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
			    public void onAnimationStart(Animation animation) {}
	
				@Override
			    public void onAnimationRepeat(Animation animation) {}
	
				@Override
			    public void onAnimationEnd(Animation animation) {
			        // The fade changes only how the view is drawn. The view stays VISIBLE until
			        // this callback hides it, so isShown turns false only after the fade finishes.
			        overlayImage.setVisibility(View.INVISIBLE);
			    }
			});
	
			overlayImage.setAnimation(fadeOut);
			overlayImage.startAnimation(fadeOut);
		}
	}
	/**
	 * Loads startStage into the controller and shows its number. It relies on setInit having
	 * created player and boxes, and only the first boxCount boxes get their speed changed.
	 */
	public void initBoard()
	{ 
		setLevelImage(gameMode);
		// The controller's index is set before pickRotation and loadLevel, the same order the
		// stage buttons use.
		controller.levelIndex = startStage;		
		controller.pickRotation();
		controller.loadLevel(controller.levelIndex);
		setStageNum(controller.levelIndex);	
		this.player.setSpeed(1);
		for (int i = 0; i < controller.boxCount; i++) {
			boxes[i].setSpeed(1);
		}		
	}
	public void showOverlay() {		
		Animation fadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), AttrIds.fadeIn);
        // The fade begins 500 ms after startAnimation, while visibility is switched on at once.
        fadeIn.setStartOffset(500);
        overlayImage.setAnimation(fadeIn);
        overlayImage.startAnimation(fadeIn);
        overlayImage.setVisibility(View.VISIBLE);
        
      //save shared preferences
        SharedPreferences sharedPreferences = null;
        // Uses the same gameMode mapping as setLevelImage: 1 and 2 get their own file, and any
        // other value uses level1Prefs.
        if(gameMode==1)
        {
            sharedPreferences = this.getContext().getSharedPreferences(AppConfig.level2Prefs, Context.MODE_PRIVATE);
        }else if(gameMode==2)
        {
            sharedPreferences = this.getContext().getSharedPreferences(AppConfig.level3Prefs, Context.MODE_PRIVATE);
        }else{
            sharedPreferences = this.getContext().getSharedPreferences(AppConfig.level1Prefs, Context.MODE_PRIVATE);
        }
       SharedPreferences.Editor editor = sharedPreferences.edit();
       // The key uses the controller's current index minus one, for example levelIndex 5 writes
       // STAGE4 as true. commit writes synchronously before returning.
       editor.putBoolean("STAGE"+(controller.levelIndex - 1), true);
       editor.commit();
		
	} 
	public void getOption(){
        // Sound and vibration default to on, and WIZCOUNT defaults to 50, when the keys are
        // absent. The two flags gate every sound and vibration in the listeners below.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(AppConfig.optionPrefs, Context.MODE_PRIVATE);
        soundEnabled=sharedPreferences.getBoolean("SOUND", true);
        vibrationEnabled=sharedPreferences.getBoolean("VIBRATION", true); 
        wizardCount=sharedPreferences.getInt("WIZCOUNT", 50);        
    	// speedLevel is always 2 here, whatever is stored in the preferences.
    	speedLevel = 2;
    	this.player.setSpeed(2);
		for (int i = 0; i < controller.boxCount; i++) {
			boxes[i].setSpeed(2);
		}
    }	
	// Fits the 2400x1440 design area onto the screen in landscape orientation
	public void getScale()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		
		WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Sorting the two sides makes the result the same in portrait and in landscape.
		if (metrics.widthPixels < metrics.heightPixels)
		{
			shortSide = metrics.widthPixels;
			longSide = metrics.heightPixels;
		}
		else
		{
			shortSide = metrics.heightPixels;
			longSide = metrics.widthPixels;
		}
		scaleShort = shortSide;
		scaleLong = longSide;
		
	
		
		double widthScale = longSide / 2400.0;
		double heightScale = shortSide / 1440.0;
		// The smaller factor wins so the whole design area fits. On a 1920x1080 screen, widthScale
		// is 0.8 and heightScale is 0.75, so scale is 0.75 and scaleCapped is set.
		if (widthScale <= heightScale)
		{	
			scale =  widthScale;
		}
		else
		{
			scale = heightScale;
			scaleCapped = true;
		}
	
	}
	public void getScreen()
	{
		// Needs getScale to have run first. With the 1920x1080 example at scale 0.75, offsetX is
		// (1920 - 1800) / 2 = 60 and offsetY is (1080 - 1080) / 2 = 0.
		offsetX = (scaleLong - (int)(scale * 2400.0)) / 2;
		offsetY = (scaleShort - (int)(scale * 1440.0)) / 2;
	}
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		return super.onTouchEvent(e);
	}
	/**
	 * Does nothing when clicked. The constructor sets it on the controller.
	 */
	public View.OnClickListener noopClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			
		        
		}
	};
	public View.OnClickListener menuClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			// Plays the sound and then leaves through the activity's exitGame, without the bitmap
			// and handler cleanup that exitClick does.
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}			
			activity.exitGame();
	        
		}
	};
	public View.OnClickListener selectClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundSelect); 
			}
	        
		}
	};
	
	/**
	 * Stops every animation source before finishing the activity. The loop covers all 50 pooled
	 * boxes, not just boxCount, so unused boxes are stopped too.
	 */
	public View.OnClickListener exitClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}
			// A recycled bitmap can no longer be drawn, so this cleanup runs only right before the
			// activity finishes.
			controller.wallBitmap.recycle();
			controller.boardBackground.recycle();
			controller.animator.removeMessages(0);
			controller.moveHandler.stopQueue();
			controller.retryHandler.removeMessages(0);				
			player.ticker.stop();
			for (int i = 0; i < 50; i++) {
				boxes[i].stopMove();
			}
	        activity.finish();
		}
	};
	
	public View.OnClickListener restartClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}	
			// Clearing the replay flag before restartLevel turns the direction buttons and stage
			// switching back on, so restarting also ends a replay.
			player.useAltSprites = false;
			controller.restartLevel();
		}
	};
	/**
	 * Plays the select sound and then undoes, even during a replay.
	 */
	public View.OnClickListener undoClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundSelect); 
			}
			controller.undoMove();
		}
	};
	/**
	 * Only plays the win sound when sound is enabled.
	 */
	public View.OnClickListener soundOnlyClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}				
		}
	};
	public View.OnClickListener playClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			// While a replay runs, a second press only plays the tap sound and starts nothing.
			if(player.useAltSprites)
			{
				if(soundEnabled)
				{
					SoundPlayer.playSound(SoundPlayer.soundTap); 
				}	
				return;
			}
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}
			if(vibrationEnabled){
                MenuLayout.vibrator.vibrate(30);
            }
			// The flag is set before startReplay, so the touch and stage listeners already ignore
			// input while the replay runs.
			player.useAltSprites=true;			
			controller.startReplay();
			
		}
	};
	public View.OnClickListener resetClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			// Silently ignored during a replay. Otherwise it undoes like undoClick, but plays the
			// win sound.
			if(player.useAltSprites)
			{				
				return;
			}
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}
			controller.undoMove();
			
		}
	};
	/**
	 * Direction codes passed to moveOrPush are 0 up, 1 right, 2 down, 3 left. On press,
	 * heldDirection holds the direction. On release, it is reset to 10 only if it still holds this
	 * button's direction, so lifting one button does not cancel a newer press on another.
	 * Returning false leaves the event to the button's own handling. During a replay the event is
	 * consumed and nothing moves.
	 */
	public View.OnTouchListener upTouch  = new View.OnTouchListener() {
		@Override
	    public boolean onTouch(View v, MotionEvent event) {
			if(player.useAltSprites)	return true;
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				player.heldDirection = 0;
				player.moveOrPush(0);
				if(vibrationEnabled){
	                MenuLayout.vibrator.vibrate(30);
	            }
			}
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if (player.heldDirection == 0)
				{
					player.heldDirection = 10;
				}
			}
	        return false;
		}
	};
	public View.OnTouchListener downTouch  = new View.OnTouchListener() {
		@Override
	    public boolean onTouch(View v, MotionEvent event) {
			if(player.useAltSprites)	return true;
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				player.heldDirection = 2;
				player.moveOrPush(2);
				if(vibrationEnabled){
	                MenuLayout.vibrator.vibrate(30);
	            }
			}
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if (player.heldDirection == 2)
				{
					player.heldDirection = 10;
				}
			}
	        return false;
		}
	};
	public View.OnTouchListener leftTouch  = new View.OnTouchListener() {
		@Override
	    public boolean onTouch(View v, MotionEvent event) {
			if(player.useAltSprites)	return true;
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				player.heldDirection = 3;
				player.moveOrPush(3);
				if(vibrationEnabled){
	                MenuLayout.vibrator.vibrate(30);
	            }
			}
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if (player.heldDirection == 3)
				{
					player.heldDirection = 10;
				}
			}
	        return false;
		}
	};
	public View.OnTouchListener rightTouch  = new View.OnTouchListener() {
		@Override
	    public boolean onTouch(View v, MotionEvent event) {
			if(player.useAltSprites)	return true;
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				player.heldDirection = 1;
				player.moveOrPush(1);
				if(vibrationEnabled){
	                MenuLayout.vibrator.vibrate(30);
	            }
			}
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if (player.heldDirection == 1)
				{
					player.heldDirection = 10;
				}
			}
	        return false;
		}
	};
	public View.OnClickListener prevStageClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			if(player.useAltSprites)
			{
				if(soundEnabled)
				{
					SoundPlayer.playSound(SoundPlayer.soundTap); 
				}	
				return;
			}	
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}
			if(vibrationEnabled){
                MenuLayout.vibrator.vibrate(30);
            }
			// At stage 1 the sound and vibration still happen but nothing loads. The clamp below
			// keeps levelIndex at 1 if it started at 0 or lower.
			if(controller.levelIndex == 1) return;
			controller.levelIndex--;
			if (controller.levelIndex < 1)
			{
				controller.levelIndex = 1;
			}
			// pickRotation runs before loadLevel on every stage change, as it does in initBoard.
			controller.pickRotation();
			controller.loadLevel(controller.levelIndex);
			setStageNum(controller.levelIndex);
		}
	};
	public View.OnClickListener nextStageClick  = new View.OnClickListener() {
		@Override
	    public void onClick(View v) {
			if(player.useAltSprites)	
			{
				if(soundEnabled)
				{
					SoundPlayer.playSound(SoundPlayer.soundTap); 
				}	
				return;
			}
			if(soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.soundWin); 
			}
			if(vibrationEnabled){
                MenuLayout.vibrator.vibrate(30);
            }
			// Last stage per mode: 60 for modes 0 and 2, and 128 for mode 1. Any other mode has no
			// upper limit here.
			if(gameMode == 0 && controller.levelIndex == 60) return;
			if(gameMode == 2 && controller.levelIndex == 60) return;
			if(gameMode == 1 && controller.levelIndex == 128) return;
			
			controller.levelIndex++;
			controller.pickRotation();
			controller.loadLevel(controller.levelIndex);
			setStageNum(controller.levelIndex);
		}
	};
	
	public void setInit(Context context)
	{		
		
		AbsoluteLayout.LayoutParams params;
		// Black shows wherever the scaled canvas does not cover this layout.
		this.setBackgroundColor(Color.rgb(0x00, 0x00, 0x00));
		canvas.setBackgroundResource(DrawableIds.gameBackground);
		
		
		
		levelImage = new ImageView(context);
		levelImage.setBackgroundResource(DrawableIds.levelLabel1);
		// Each LayoutParams is width, height, x, y in design units times scale. At scale 0.75 this
		// label becomes 270x112 at (15, 22), because each product is truncated.
		params = new AbsoluteLayout.LayoutParams((int)(scale * 360.0), (int)(scale * 150.0), (int)(scale * 21.0), (int)(scale * 30.0));
		canvas.addView(levelImage, params);	
		
		hundredsDigit = new ImageView(context);
		hundredsDigit.setBackgroundResource(DrawableIds.digit0);
		// The three digits are 108 wide at x 36, 150 and 264, so each is 114 units from the next
		// with a 6-unit gap between them.
		params = new AbsoluteLayout.LayoutParams((int)(scale * 108.0), (int)(scale * 138.0), (int)(scale * 36.0), (int)(scale * 195.0));
		canvas.addView(hundredsDigit, params);
		
		tensDigit = new ImageView(context);
		tensDigit.setBackgroundResource(DrawableIds.digit0);
		params = new AbsoluteLayout.LayoutParams((int)(scale * 108.0), (int)(scale * 138.0), (int)(scale * 150.0), (int)(scale * 195.0));
		canvas.addView(tensDigit, params);
		
		onesDigit = new ImageView(context);
		onesDigit.setBackgroundResource(DrawableIds.digit0);
		params = new AbsoluteLayout.LayoutParams((int)(scale * 108.0), (int)(scale * 138.0), (int)(scale * 264.0), (int)(scale * 195.0));
		canvas.addView(onesDigit, params);
		
		
		prevButton = new ButtonTile(context);
		prevButton.setBackgrounds(DrawableIds.prevButton, DrawableIds.prevButtonPressed);
		prevButton.setOnClickListener(prevStageClick);	
		params = new AbsoluteLayout.LayoutParams((int)(scale * 330.0), (int)(scale * 330.0), (int)(scale * 690.0), (int)(scale * 1140.0));
		canvas.addView(prevButton, params);	
		
		nextButton = new ButtonTile(context);
		nextButton.setBackgrounds(DrawableIds.nextButton, DrawableIds.nextButtonPressed);
		nextButton.setOnClickListener(nextStageClick);	
		params = new AbsoluteLayout.LayoutParams((int)(scale * 330.0), (int)(scale * 330.0), (int)(scale * 1275.0), (int)(scale * 1140.0));
		canvas.addView(nextButton, params);	
		
		ButtonTile playButton = new ButtonTile(context);
		playButton.setBackgrounds(DrawableIds.playButton, DrawableIds.playButton);
		playButton.setOnClickListener(playClick);	
		params = new AbsoluteLayout.LayoutParams((int)(scale * 540.0), (int)(scale * 540.0), 0, (int)(scale * 888.0));
		canvas.addView(playButton, params);
		
		ButtonTile upButton = new ButtonTile(context);
		upButton.setBackgrounds(DrawableIds.upButton, DrawableIds.upButtonPressed);
		upButton.setOnTouchListener(upTouch);
		// The direction pad forms a cross: up and down share x 1947, left and right share y 960,
		// and each button is 240 units square.
		params = new AbsoluteLayout.LayoutParams((int)(scale * 240.0), (int)(scale * 240.0), (int)(scale * 1947.0), (int)(scale * 729.0));
		canvas.addView(upButton, params);
		ButtonTile downButton = new ButtonTile(context);
		downButton.setBackgrounds(DrawableIds.downButton, DrawableIds.downButtonPressed);
		downButton.setOnTouchListener(downTouch);
		params = new AbsoluteLayout.LayoutParams((int)(scale * 240.0), (int)(scale * 240.0), (int)(scale * 1947.0), (int)(scale * 1191.0));
		canvas.addView(downButton, params);
		ButtonTile leftButton = new ButtonTile(context);
		leftButton.setBackgrounds(DrawableIds.leftButton, DrawableIds.leftButtonPressed);
		leftButton.setOnTouchListener(leftTouch);
		params = new AbsoluteLayout.LayoutParams((int)(scale * 240.0), (int)(scale * 240.0), (int)(scale * 1740.0), (int)(scale * 960.0));
		canvas.addView(leftButton, params);
		
		ButtonTile rightButton = new ButtonTile(context);
		rightButton.setBackgrounds(DrawableIds.rightButton, DrawableIds.rightButtonPressed);
		rightButton.setOnTouchListener(rightTouch);
		params = new AbsoluteLayout.LayoutParams((int)(scale * 240.0), (int)(scale * 240.0), (int)(scale * 2151.0), (int)(scale * 960.0));
		canvas.addView(rightButton, params);
		
		// Pooled board pieces start off-screen until a level places them
		for (int i = 0; i < 50; i++)
		{
			goals[i] = new SquareView(this.getContext(), scale);			
			goals[i].setMain(this);
			goals[i].setBackgroundResource(DrawableIds.tile);
			// An x and y of -300 times scale put each piece above and to the left of the canvas,
			// so none shows until it is repositioned.
			params = new AbsoluteLayout.LayoutParams((int)(scale * 90.0), (int)(scale * 90.0), (int)(scale * -300.0), (int)(scale * -300.0));
			canvas.addView(goals[i], params);
		}
		for (int i = 0; i < 50; i++)
		{
			boxes[i] = new AnimatedTile(this.getContext(), scale);			
			boxes[i].setMain(this);
			boxes[i].setBackgroundResource(DrawableIds.box);
			params = new AbsoluteLayout.LayoutParams((int)(scale * 90.0), (int)(scale * 90.0), (int)(scale * -300.0), (int)(scale * -300.0));
			canvas.addView(boxes[i], params);
		}
		// The player is added after goals and boxes so that it draws above them. The buttons
		// added later draw above the player.
		player = new AnimatedSprite(this.getContext(), scale);			
		player.setMain(this);
		// The sprite is 108x120 design units, larger than the 90-unit board squares.
		params = new AbsoluteLayout.LayoutParams((int)(scale * 108.0), (int)(scale * 120.0), (int)(scale * -300.0), (int)(scale * -300.0));
		canvas.addView(player, params);
		
		ButtonTile restartButton = new ButtonTile(context);
		restartButton.setBackgrounds(DrawableIds.restartButton, DrawableIds.restartButtonPressed);
		restartButton.setOnClickListener(restartClick);	
		params = new AbsoluteLayout.LayoutParams((int)(scale * 240.0), (int)(scale * 240.0), (int)(scale * 1865.0), (int)(scale * 45.0));
		canvas.addView(restartButton, params);
		
		ButtonTile optionButton = new ButtonTile(context);
		optionButton.setBackgrounds(DrawableIds.menuButton, DrawableIds.menuButtonPressed);
		optionButton.setOnClickListener(menuClick);	
		params = new AbsoluteLayout.LayoutParams((int)(scale * 240.0), (int)(scale * 240.0), (int)(scale * 2135.0), (int)(scale * 45.0));
		canvas.addView(optionButton, params);
		
		ButtonTile undoButton = new ButtonTile(context);
		undoButton.setBackgrounds(DrawableIds.undoButton, DrawableIds.undoButtonPressed);
		// The undo button uses resetClick, which ignores presses during a replay.
		undoButton.setOnClickListener(resetClick);	
		params = new AbsoluteLayout.LayoutParams((int)(scale * 270.0), (int)(scale * 270.0), (int)(scale * 1980.0), (int)(scale * 340.0));
		canvas.addView(undoButton, params);
		
		overlayImage = new ImageView(context);	
		overlayImage.setImageResource(DrawableIds.overlay);
		// A square as tall as the design area, added last so it draws over every other canvas
		// view. It stays invisible until showOverlay runs.
		params = new AbsoluteLayout.LayoutParams((int)(scale * 1440.0), (int)(scale * 1440.0), (int)(scale * 405.0), 0);
		canvas.addView(overlayImage, params);	
		overlayImage.setVisibility(View.INVISIBLE);		
	}
	public void setScreen(Context context)
	{
		// getScreen reads scale and the sorted sides that getScale sets, so these two calls must
		// stay in this order.
		getScale();
		getScreen();	
		
		canvas = new AbsoluteLayout(context);		
		// The canvas is the design area at screen size, placed at offsetX and offsetY.
		AbsoluteLayout.LayoutParams  params = new AbsoluteLayout.LayoutParams((int)(scale * 2400.0), (int)(scale * 1440.0), offsetX, offsetY);
		this.addView(canvas, params);			
	}
	public void setLevelImage(int gameMode)
	{
		// Modes 1 and 2 get labels 2 and 3, and any other value falls back to label 1.
		if (gameMode == 1)
		{
			levelImage.setBackgroundResource(DrawableIds.levelLabel2);
		}else if (gameMode == 2)
		{			
			levelImage.setBackgroundResource(DrawableIds.levelLabel3);
		}else{
			levelImage.setBackgroundResource(DrawableIds.levelLabel1);			
		}			
	}
	// Shows the stage number as three digit images
	public void setStageNum(int stageNum)
	{
		// For example, 128 gives digits 1, 2 and 8, and 7 gives 0, 0 and 7. A number of 1000 or
		// more, or below 0, can produce a digit outside 0 to 9. Such a digit matches no case and
		// leaves that image as it was.
		int numeral0 = stageNum / 100;
		int numeral1 = (stageNum % 100) / 10;
		int numeral2 = stageNum % 10;
		switch (numeral0)
		{
		case 0:
			hundredsDigit.setBackgroundResource(DrawableIds.digit0);
			break;
		case 1:
			hundredsDigit.setBackgroundResource(DrawableIds.digit1);
			break;
		case 2:
			hundredsDigit.setBackgroundResource(DrawableIds.digit2);
			break;
		case 3:
			hundredsDigit.setBackgroundResource(DrawableIds.digit3);
			break;
		case 4:
			hundredsDigit.setBackgroundResource(DrawableIds.digit4);
			break;
		case 5:
			hundredsDigit.setBackgroundResource(DrawableIds.digit5);
			break;
		case 6:
			hundredsDigit.setBackgroundResource(DrawableIds.digit6);
			break;
		case 7:
			hundredsDigit.setBackgroundResource(DrawableIds.digit7);
			break;
		case 8:
			hundredsDigit.setBackgroundResource(DrawableIds.digit8);
			break;
		case 9:
			hundredsDigit.setBackgroundResource(DrawableIds.digit9);
			break;
		}
		switch (numeral1)
		{
		case 0:
			tensDigit.setBackgroundResource(DrawableIds.digit0);
			break;
		case 1:
			tensDigit.setBackgroundResource(DrawableIds.digit1);
			break;
		case 2:
			tensDigit.setBackgroundResource(DrawableIds.digit2);
			break;
		case 3:
			tensDigit.setBackgroundResource(DrawableIds.digit3);
			break;
		case 4:
			tensDigit.setBackgroundResource(DrawableIds.digit4);
			break;
		case 5:
			tensDigit.setBackgroundResource(DrawableIds.digit5);
			break;
		case 6:
			tensDigit.setBackgroundResource(DrawableIds.digit6);
			break;
		case 7:
			tensDigit.setBackgroundResource(DrawableIds.digit7);
			break;
		case 8:
			tensDigit.setBackgroundResource(DrawableIds.digit8);
			break;
		case 9:
			tensDigit.setBackgroundResource(DrawableIds.digit9);
			break;
		}
		switch (numeral2)
		{
		case 0:
			onesDigit.setBackgroundResource(DrawableIds.digit0);
			break;
		case 1:
			onesDigit.setBackgroundResource(DrawableIds.digit1);
			break;
		case 2:
			onesDigit.setBackgroundResource(DrawableIds.digit2);
			break;
		case 3:
			onesDigit.setBackgroundResource(DrawableIds.digit3);
			break;
		case 4:
			onesDigit.setBackgroundResource(DrawableIds.digit4);
			break;
		case 5:
			onesDigit.setBackgroundResource(DrawableIds.digit5);
			break;
		case 6:
			onesDigit.setBackgroundResource(DrawableIds.digit6);
			break;
		case 7:
			onesDigit.setBackgroundResource(DrawableIds.digit7);
			break;
		case 8:
			onesDigit.setBackgroundResource(DrawableIds.digit8);
			break;
		case 9:
			onesDigit.setBackgroundResource(DrawableIds.digit9);
			break;
		}
	}
}
