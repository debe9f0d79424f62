package app.sokoban.resources;

/**
 * Resource ids. The last three are passed to AnimationUtils.loadAnimation and
 * overridePendingTransition, so they must stay animation resource ids.
 */
public abstract class AttrIds {

    /**
     * Plain int fields, not constants; a value changed at runtime affects every later read.
     */
    public static int attrSlotA = 0x7f010024;
    public static int attrSlotB = 0x7f010026;
    public static int attrSlotC = 0x7f01002b;
    public static int attrSlotD = 0x7f01002d;
    public static int attrSlotE = 0x7f01002e;
    public static int attrSlotF = 0x7f01002f;
    public static int attrSlotG = 0x7f010031;
    public static int attrSlotH = 0x7f010033;
    public static int attrSlotI = 0x7f01003c;
    public static int attrSlotJ = 0x7f01003d;
    public static int animSplashExit = 0x7f01003f;
    public static int animSplashEnter = 0x7f010040;
    public static int animSplashFadeIn = 0x7f010042;
}
