/*
 * Holds three integer identifiers as static fields that other code can read or reassign.
 */
package app.res.ids;

public abstract class PrefsNames {

    public static int styleIdA = 2130903087;
    public static int styleIdB = 2130903587;
    public static int styleIdC = 2130903787;

}
