package app.sokoban.resources;

/**
 * Color resource ids, held as mutable static ints.
 */
public abstract class ColorIds {

    public static int colorSlotA = 0x7f0e0007;
    public static int colorSlotB = 0x7f0e000a;
    public static int colorSlotC = 0x7f0e000b;
}
