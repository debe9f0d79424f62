/*
 * Shows a splash screen by scaling a 1440x2400 design canvas to fit the display, centering it,
 * placing the splash image on it and fading that image in. getScale must run before getScreen,
 * because the offsets use the sizes and scale it sets; setScreen runs both and creates stage. When
 * the fade-in ends, LaunchHandler starts ZSokobanActivity with a custom transition and finishes
 * the splash activity.
 */
package app.sokoban.resources;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.sokobanxd.Splash;
import com.weltedor.sokobanxd.ZSokobanActivity;

public class SplashView extends LinearLayout {

	final static int BASE_WIDTH = 1440;
	final static int BASE_HEIGHT = 2400;
	
	int screenWidth;
	int screenHeight;
	int minSide;
	int maxSide;

	AbsoluteLayout stage;
	Splash splashActivity;	
	public double scale = 1.0;

	int offsetX;
	int offsetY;
	
	public SplashView( Context context ) {
		super(context); // call the superclass
		// The context must be a Splash activity, or this cast throws ClassCastException;
		// LaunchHandler later uses it to start and finish activities.
		splashActivity = (Splash)context;
		
		setGravity(Gravity.CENTER);
		
		// This must run before stage is used, since setScreen creates it; touching stage earlier
		// would throw NullPointerException.
		setScreen(context);

		setBackgroundColor(0xff000000);

		stage.setBackgroundResource(DrawableIds.splashBackground);
		
		ImageView img = new ImageView(context);
		img.setBackgroundResource(DrawableIds.splashImage);

		stage.addView(
			img,
			new AbsoluteLayout.LayoutParams(
				(int)(BASE_WIDTH*scale),
				(int)(BASE_HEIGHT*scale),
				0,
				0
			)
		);		
		
		Animation fadeIn = AnimationUtils.loadAnimation(context,AttrIds.animSplashFadeIn);
		// Keeps the animation's end state after it finishes, so the image does not revert before
		// the launch.
		fadeIn.setFillAfter(true);
		
		fadeIn.setAnimationListener(new Animation.AnimationListener(){
			public void onAnimationEnd(Animation animation){
				// Hands the launch to the handler 10 ms later instead of starting the activity
				// inside the listener callback.
				launchHandler.sendEmptyMessageDelayed(0, 10);
            }
			public void onAnimationRepeat(Animation animation){
            }
			public void onAnimationStart(Animation animation){
            }
		});
		img.startAnimation(fadeIn);
	}

    /**
     * Looks up the platform dimen navigation_bar_height and returns 0 when getIdentifier finds no
     * such resource.
     */
    private int getSoftMenuHeight() {
    	
    	Resources resources = getResources();
    	int resourceId = 0;
    	int height = 0;
    	
    	resourceId = resources.getIdentifier(
    		"navigation_bar_height",
    		"dimen",
    		"android"
    	);
    	
    	if (resourceId > 0) {
    		height = resources.getDimensionPixelSize(resourceId);
    	}

        return height;
    	
    }	

    public void getScale() {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

    	if (displayWidth < displayHeight) {
    		minSide = displayWidth;
    		maxSide = displayHeight;
    	} else {
    		minSide = displayHeight;
    		maxSide = displayWidth;
    	}

        screenWidth = minSide;
        // The navigation bar height is added so the canvas is fitted to the portrait height
        // including that bar.
        screenHeight = maxSide + getSoftMenuHeight();

        // For a 1080x1920 display with no bar, widthScale = 0.75 and heightScale = 0.8, so scale =
        // 0.75.
        double widthScale = (double)screenWidth/BASE_WIDTH;
        double heightScale = (double)screenHeight/BASE_HEIGHT;

        // Taking the smaller factor makes the whole canvas fit in both directions.
        if (widthScale <= heightScale) {
            scale = widthScale;
        }
        else {
            scale = heightScale;
        }
    }

    public void getScreen() {
    	// With a 1080x1920 screen and scale 0.75, the canvas is 1080x1800, so offsetX = 0 and
    	// offsetY = (1920 - 1800) / 2 = 60.
    	offsetX = (screenWidth - (int)(BASE_WIDTH*scale))/2;
    	offsetY = (screenHeight - (int)(BASE_HEIGHT*scale))/2;
    }
    
    public void setScreen(Context context) {

        getScale();
        getScreen();
        
        stage = new AbsoluteLayout(context);

        AbsoluteLayout.LayoutParams grid = new AbsoluteLayout.LayoutParams(
            (int)(BASE_WIDTH*scale),
            (int)(BASE_HEIGHT*scale),
            offsetX,
            offsetY
        );

        addView(stage, grid);

    }
	
	public LaunchHandler launchHandler = new LaunchHandler();
	
	class LaunchHandler extends Handler { 
		public void handleMessage(Message msg){
			Intent intent = new Intent(splashActivity,ZSokobanActivity.class);
			splashActivity.startActivity(intent);
			splashActivity.overridePendingTransition(AttrIds.animSplashEnter,AttrIds.animSplashExit);
			splashActivity.finish();
		}
	}		

}
