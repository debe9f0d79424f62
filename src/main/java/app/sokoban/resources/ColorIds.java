package app.sokoban.resources;

/**
 * Raw sound resource ids, held as mutable static ints.
 */
public abstract class ColorIds {

    public static int soundMove = 0x7f0e0007;
    public static int soundTap = 0x7f0e000a;
    public static int soundSelect = 0x7f0e000b;
}
