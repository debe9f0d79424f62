package app.sokoban.resources;

/**
 * SharedPreferences file names; the fields are static but not final, so any code can reassign
 * them.
 */
public abstract class AppConfig {

    //Option
    public static boolean defaultEnabled = true;
    public static String optionPrefs = "com.weltedor.sokobanxd.option";

    //Level 1
    public static String level1Prefs = "com.weltedor.sokobanxd.level1";

    //Level 2
    public static String level2Prefs = "com.weltedor.sokobanxd.level2";

    //Level 3
    public static String level3Prefs = "com.weltedor.sokobanxd.level3";
}
