/*
 * Builds the main menu as a fixed 2400 by 1440 design layout, scaled to fit the screen's landscape
 * size and centred with offsets. The constructor runs in a fixed order: setScreen computes the
 * scale and creates the inner layout, then the preferences are read, the shared sound player and
 * vibrator are created, and setInit places the buttons before the toggle states are applied. The
 * stage buttons start stage activities for a result, the web button picks a page activity by
 * config and language, and the toggles save their state through the activity.
 */
package com.weltedor.sokobanxd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.board.ButtonTile;
import app.board.SoundPlayer;
import app.board.ToggleButton;

import app.sokoban.resources.AppConfig;
import app.sokoban.resources.AttrIds;
import app.sokoban.resources.DrawableIds;

import com.weltedor.web.WebG_EActivity;
import com.weltedor.web.WebG_KActivity;
import com.weltedor.web.WebSActivity;

import java.util.Locale;

public class MenuLayout extends LinearLayout {
	public ZSokobanActivity activity;
	AbsoluteLayout layout;
	Context context;
	double scale = 1;
	boolean scaledByHeight = false;
	boolean scaledByWidth = false;
	int screenWidth;
	int screenHeightFull; 
	int shortSide, longSide;
	int offsetX, offsetY;
	static ImageView logoView;
	public int buttonSize = 75;
	boolean soundOn = true;
	boolean vibrationOn = true;
	ToggleButton soundToggle;
	ToggleButton vibrationToggle;
	/**
	 * Static, so other screens, such as GameView's completion sound, use the same instances. Each
	 * new MenuLayout replaces them.
	 */
	public static Vibrator vibrator;
	public static SoundPlayer soundPlayer;

   /**
    * Starts the stage activity for a result with request code 0 and a custom transition. The click
    * sound plays only when sound is on. The stage 2 and 3 listeners do the same for their
    * activities.
    */
   public View.OnClickListener stage1Listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if( soundOn ) soundPlayer.playSound( soundPlayer.soundWin);
			Intent intent = new Intent( activity.getApplicationContext(), ZStage1Activity.class);
			activity.startActivityForResult( intent, 0);
			activity.overridePendingTransition( AttrIds.stageEnter, AttrIds.stageExit);
		}
	};
   public View.OnClickListener stage2Listener = new View.OnClickListener() {
	   @Override
	   public void onClick(View view) {
		   if( soundOn ) soundPlayer.playSound( soundPlayer.soundWin);
		   Intent intent = new Intent( activity.getApplicationContext(), ZStage2Activity.class);
		   activity.startActivityForResult( intent, 0);
		   activity.overridePendingTransition( AttrIds.stageEnter, AttrIds.stageExit);
	   }
   };

   public View.OnClickListener stage3Listener = new View.OnClickListener() {
	   @Override
	   public void onClick(View view) {
		   if( soundOn ) soundPlayer.playSound( soundPlayer.soundWin);
		   Intent intent = new Intent( activity.getApplicationContext(), ZStage3Activity.class);
		   activity.startActivityForResult( intent, 0);
		   activity.overridePendingTransition( AttrIds.stageEnter, AttrIds.stageExit);
	   }
   };

	public View.OnClickListener exitListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			activity.exitApp();
		}
	};

	/**
	 * Plays the click before flipping soundOn, so it is heard whether sound is being turned on or
	 * off. It then updates the toggle image and saves the setting through the activity.
	 */
	public View.OnClickListener soundListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			soundPlayer.playSound( soundPlayer.soundWin );
			soundOn = !soundOn;
			soundToggle.setState( soundOn);
			activity.saveSoundSetting();
		}
	};

	/**
	 * Turning vibration on gives a 100 ms buzz as feedback. Turning it off produces only the
	 * click, and only when sound is on.
	 */
	public View.OnClickListener vibrationListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if( soundOn ) soundPlayer.playSound( soundPlayer.soundWin);
			vibrationOn = !vibrationOn;
			vibrationToggle.setState( vibrationOn);
			activity.saveVibrationSetting();
			if( vibrationOn) vibrator.vibrate( 100);
		}
	};

	/**
	 * With AppConfig.defaultEnabled false, it opens WebSActivity. Otherwise the device language
	 * picks the page: "ko" opens WebG_KActivity and any other language opens WebG_EActivity.
	 */
	public View.OnClickListener webListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if( soundOn ) soundPlayer.playSound( soundPlayer.soundWin);
			Intent intent = null;
            if( !AppConfig.defaultEnabled ) intent =  new Intent( getContext(), WebSActivity.class);
            else {
                Locale currentLocale = getResources().getConfiguration().locale;
                String localename = currentLocale.getLanguage();
                if( localename.equals( "ko")) intent =  new Intent( getContext(), WebG_KActivity.class);
                else intent =  new Intent( getContext(), WebG_EActivity.class);
            }
            activity.startActivity( intent);
			   activity.overridePendingTransition( AttrIds.webEnter, AttrIds.webExit);
		}
	};


	/**
	 * activity must be assigned before getOption, which reads preferences through it. setScreen
	 * must run before setInit, which adds views to layout. The toggles exist only after setInit,
	 * so their states are set last.
	 */
	public MenuLayout( Context context) {
		super( context);
		this.setGravity(Gravity.CENTER);		
		setScreen( context);
		activity = (ZSokobanActivity)context;
		this.context = context;
		getOption();
		this.soundPlayer = new SoundPlayer( context);
		this.vibrator = (Vibrator)context.getSystemService( Context.VIBRATOR_SERVICE);

		setInit( context);
		soundToggle.setState( soundOn);
		vibrationToggle.setState( vibrationOn);
	}

	/**
	 * Returns the system navigation bar height in pixels, or 0 when the platform defines no such
	 * dimension.
	 */
	private int getSoftMenuHeight() {
        Resources resources = getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int softmenuHeight = 0;
        if (id > 0) softmenuHeight = resources.getDimensionPixelSize(id);
        return softmenuHeight;
    }

	/**
	 * Reads both settings from private preferences. Each defaults to true when it has never been
	 * saved.
	 */
	public void getOption(){
		SharedPreferences prefs = activity.getSharedPreferences( AppConfig.optionPrefs, Context.MODE_PRIVATE);	
		soundOn = prefs.getBoolean( "SOUND", true);
		vibrationOn = prefs.getBoolean( "VIBRATION", true);
	}
	
	/**
	 * Treats the long side as width and the short side as height, then takes the smaller ratio to
	 * the 2400 by 1440 design. For example, a 1920 by 1080 screen gives widthScale 0.8 and
	 * heightScale 0.75, so scale is 0.75 and scaledByHeight becomes true.
	 */
	public void getScale() {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager)(getContext().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getMetrics( metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		if( width < height ) {
			shortSide = width;
			longSide = height;
		} else {
			shortSide = height;
			longSide = width;
		}

		screenHeightFull = shortSide;
		screenWidth = longSide;

		double widthScale = screenWidth/2400.0;
		double heightScale = screenHeightFull/1440.0;
		if( widthScale <= heightScale) {
			scale = widthScale;
		} else {
			scale = heightScale;
			scaledByHeight  = true;
		}
	}

	/**
	 * Centres the scaled design. Continuing the 1920 by 1080 example at 0.75, the 1800 by 1080
	 * layout gets offsetX 60 and offsetY 0.
	 */
	public void getScreen() {
		offsetX = (screenWidth-(int)(2400*scale))/2;
		offsetY = (screenHeightFull-(int)(1440*scale))/2;
	}
	
	/**
	 * Positions are design pixels multiplied by scale. The stage buttons stack at y 70, 420 and
	 * 770, each 350 high, so they touch. The bottom row of 240-pixel buttons starts at y 1170 and
	 * ends at 1410, inside the 1440 height.
	 */
	public void setInit( Context context) {
		this.setBackgroundColor( 0xff000000);
        layout.setBackgroundResource( DrawableIds.menuBackground);

        logoView = new ImageView( context);
        logoView.setBackgroundResource( DrawableIds.logo);
        layout.addView( logoView, new AbsoluteLayout.LayoutParams( (int)(1050*scale), (int)(567*scale), (int)(150*scale), (int)(90*scale)));

        ButtonTile stage1 = new ButtonTile( context);
		stage1.setBackgrounds( DrawableIds.stage1Button, DrawableIds.stage1Button);
		stage1.setOnClickListener( stage1Listener);
        layout.addView( stage1, new AbsoluteLayout.LayoutParams( (int)(487*scale), (int)(350*scale), (int)(1700*scale), (int)(70*scale)));

		ButtonTile stage2 = new ButtonTile( context);
		stage2.setBackgrounds( DrawableIds.stage2Button, DrawableIds.stage2Button);
		stage2.setOnClickListener( stage2Listener);
		layout.addView( stage2, new AbsoluteLayout.LayoutParams( (int)(487*scale), (int)(350*scale), (int)(1700*scale), (int)(420*scale)));

		ButtonTile stage3 = new ButtonTile( context);
		stage3.setBackgrounds( DrawableIds.stage3Button, DrawableIds.stage3Button);
		stage3.setOnClickListener( stage3Listener);
		layout.addView( stage3, new AbsoluteLayout.LayoutParams( (int)(487*scale), (int)(350*scale), (int)(1700*scale), (int)(770*scale)));

		ButtonTile exit = new ButtonTile( context);
		exit.setBackgrounds( DrawableIds.exitButton, DrawableIds.exitButtonPressed);
		exit.setOnClickListener( exitListener);
		layout.addView( exit, new AbsoluteLayout.LayoutParams( (int)(240*scale), (int)(240*scale), (int)(50*scale), (int)(1170*scale)));

		ButtonTile web = new ButtonTile( context);
		web.setBackgrounds( DrawableIds.webButton, DrawableIds.webButtonPressed);
		web.setOnClickListener( webListener);
		layout.addView( web, new AbsoluteLayout.LayoutParams( (int)(240*scale), (int)(240*scale), (int)(1500*scale), (int)(1170*scale)));

		soundToggle = new ToggleButton( context);
		soundToggle.setBackgrounds( DrawableIds.soundToggleOn, DrawableIds.soundToggleOff, DrawableIds.soundToggleOff);
		soundToggle.setOnClickListener( soundListener);
		layout.addView( soundToggle, new AbsoluteLayout.LayoutParams( (int)(240*scale), (int)(240*scale), (int)(1800*scale), (int)(1170*scale)));

		vibrationToggle = new ToggleButton( context);
		vibrationToggle.setBackgrounds( DrawableIds.vibrationToggleOn, DrawableIds.vibrationToggleOff, DrawableIds.vibrationToggleOff);
		vibrationToggle.setOnClickListener( vibrationListener);
		layout.addView( vibrationToggle, new AbsoluteLayout.LayoutParams( (int)(240*scale), (int)(240*scale), (int)(2100*scale), (int)(1170*scale)));
	}

	/**
	 * Scale and offsets must be computed before the inner layout is sized and placed. The layout
	 * exists only from this point, so setInit must come after it.
	 */
	public void setScreen( Context context) {
		getScale();
		getScreen();
		layout = new AbsoluteLayout( context);
		AbsoluteLayout.LayoutParams params =  new AbsoluteLayout.LayoutParams( (int)(2400*scale), (int)(1440*scale), offsetX, offsetY);
		addView( layout, params);
	}
}
