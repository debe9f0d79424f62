/*
 * Holds arrays of attribute identifiers as public static fields. With Android's
 * obtainStyledAttributes, the returned values are indexed by their position in the array passed,
 * so the order within each array matters.
 */
package app.res.styles;

/**
 * Стили
 */

public abstract class StyleableAttrs {

    public static int[] attrsRoot = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f03002f, 0x7f030223
    };

    public static int[] attrsBorder = {
            0x7f0301bf, 0x7f0301c0, 0x7f0301c1, 0x7f0301c2, 0x7f0301c3, 0x7f0301c4, 0x7f0301c5
    };

    public static int[] attrsPadding = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0301bd, 0x7f0301c6, 0x7f0301c7, 0x7f0301c8, 0x7f030430
    };

    public static int[] attrsText = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    public static int[] attrsIcon = {
            0x010101a5, 0x01010514
    };

    public static int[] attrsLayout = {
            0x010100c4, 0x010100eb, 0x010100f1, 0x7f03019a, 0x7f03019b, 0x7f03019c, 0x7f03019d, 0x7f03019e, 0x7f03022b, 0x7f030334, 0x7f03035f, 0x7f03036a
    };

    public static int[] attrsDefault = {
            0x010100c4
    };

    /**
     * Declared without an initializer, so it is 0 until some code assigns it.
     */
    public static int attrsCount;

}
