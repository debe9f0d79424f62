/*
 * Holds integer identifiers as static fields, one per letter name: 26 lower names and 20 upper
 * names. None of the fields are final, so code can reassign them at run time.
 */
package app.res.ids;

public abstract class SpriteIds {

    /**
     * Values rise by one per field from spriteA through spriteUpperG.
     */
    public static int spriteA = 2131230735;
    public static int spriteB = 2131230736;
    public static int spriteC = 2131230737;
    public static int spriteD = 2131230738;
    public static int spriteE = 2131230739;
    public static int spriteF = 2131230740;
    public static int spriteG = 2131230741;
    public static int spriteH = 2131230742;
    public static int spriteI = 2131230743;
    public static int spriteJ = 2131230744;
    public static int spriteK = 2131230745;
    public static int spriteL = 2131230746;
    public static int spriteM = 2131230747;
    public static int spriteN = 2131230748;
    public static int spriteO = 2131230749;
    public static int spriteP = 2131230750;
    public static int spriteQ = 2131230751;
    public static int spriteR = 2131230752;
    public static int spriteS = 2131230753;
    public static int spriteT = 2131230754;
    public static int spriteU = 2131230755;
    public static int spriteV = 2131230756;
    public static int spriteW = 2131230757;
    public static int spriteX = 2131230758;
    public static int spriteY = 2131230759;
    public static int spriteZ = 2131230760;

    public static int spriteUpperA = 2131230761;
    public static int spriteUpperB = 2131230762;
    public static int spriteUpperC = 2131230763;
    public static int spriteUpperD = 2131230764;
    public static int spriteUpperE = 2131230765;
    public static int spriteUpperF = 2131230766;
    public static int spriteUpperG = 2131230767;

    /**
     * spriteUpperH starts a separate run of consecutive values, so spriteA to spriteUpperT do not
     * form one continuous range.
     */
    public static int spriteUpperH = 2131231131;
    public static int spriteUpperI = 2131231132;
    public static int spriteUpperJ = 2131231133;
    public static int spriteUpperK = 2131231134;
    public static int spriteUpperL = 2131231135;
    public static int spriteUpperM = 2131231136;
    public static int spriteUpperN = 2131231137;
    public static int spriteUpperO = 2131231138;
    public static int spriteUpperP = 2131231139;
    public static int spriteUpperQ = 2131231140;
    public static int spriteUpperR = 2131231141;
    public static int spriteUpperS = 2131231142;
    public static int spriteUpperT = 2131231143;

}
