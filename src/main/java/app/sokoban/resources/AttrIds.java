/*
 * Holds resource ids as public static ints that are not final, so any code can reassign them.
 * SplashView reads animSplashFadeIn for the splash fade-in, and animSplashEnter and animSplashExit
 * for the switch to the next activity.
 */
package app.sokoban.resources;

public abstract class AttrIds {

    public static int attrSlotA = 0x7f010024;
    public static int attrSlotB = 0x7f010026;
    public static int attrSlotC = 0x7f01002b;
    public static int pulseAnim = 0x7f02002d;
    public static int glowAnim = 0x7f02002e;
    public static int attrSlotF = 0x7f01002f;
    public static int transitionEnter = 0x7f020031;
    public static int transitionExit = 0x7f020033;
    public static int attrSlotI = 0x7f01003c;
    public static int attrSlotJ = 0x7f01003d;
    /**
     * LaunchHandler passes this as the exit animation to overridePendingTransition, after
     * animSplashEnter as the enter animation.
     */
    public static int animSplashExit = 0x7f02003f;
    public static int animSplashEnter = 0x7f020040;
    public static int animSplashFadeIn = 0x7f020042;

    /*
     * Animations loaded by MenuLayout and StageLayout, pinned at these ids by
     * res/values/public.xml (anim entries after animSplashFadeIn).
     */
    public static int enter = 0x7f020043;
    public static int exit = 0x7f020044;
    public static int fadeIn = 0x7f020045;
    public static int fadeOut = 0x7f020046;
    public static int stageEnter = 0x7f020047;
    public static int stageExit = 0x7f020048;
    public static int webEnter = 0x7f020049;
    public static int webExit = 0x7f02004a;
}
