/*
 * Holds the dialog title string resource id as a mutable static int.
 */
package app.sokoban.resources;

public abstract class StringIds {

    public static int dialogTitle = 0x7f0f001c;
}
