package app.sokoban.resources;

/**
 * Activity action names; the fields are static but not final, so any code can reassign them.
 */
public abstract class AppConfig {

    //Option
    public static boolean defaultEnabled = true;
    public static String optionActivity = "com.weltedor.sokobanxd.option";

    //Level 1
    public static String level1Activity = "com.weltedor.sokobanxd.level1";

    //Level 2
    public static String level2Activity = "com.weltedor.sokobanxd.level2";

    //Level 3
    public static String level3Activity = "com.weltedor.sokobanxd.level3";
}
