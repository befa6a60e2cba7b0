/*
 * Thirty-nine static int values, read by field name, assigned in declaration order when the class
 * first initializes. Every field holds a different value, so comparing a value against these
 * fields matches at most one of them.
 */
package PelnoTra;

/**
 * Being abstract, the class cannot be created with new; its fields are reached statically and it
 * has no instance state.
 */
public abstract class DrawableIds {
    /**
     * The fields are neither final nor sorted by value. Because they are not constant variables,
     * they cannot serve as switch case labels, and callers read the current value at run time.
     */
    public static int drawableId0136 = 2131231030;
    public static int drawableId015a = 2131231066;
    public static int drawableId0155 = 2131231061;
    public static int drawableId01af = 2131231151;
    public static int drawableId0218 = 2131231256;
    public static int drawableId0212 = 2131231250;
    public static int drawableId01d6 = 2131231190;
    public static int drawableId015b = 2131231067;
    public static int drawableId0133 = 2131231027;
    public static int drawableId016f = 2131231087;
    public static int drawableId0138 = 2131231032;
    public static int drawableId0162 = 2131231074;
    public static int drawableId01d7 = 2131231191;
    public static int drawableId0150 = 2131231056;
    public static int drawableId0132 = 2131231026;
    public static int drawableId0153 = 2131231059;
    public static int drawableId015f = 2131231071;
    public static int drawableId013b = 2131231035;
    public static int drawableId0215 = 2131231253;
    public static int drawableId015d = 2131231069;
    public static int drawableId0169 = 2131231081;
    public static int drawableId0084 = 2131230852;
    public static int drawableId0216 = 2131231254;
    public static int drawableId0131 = 2131231025;
    public static int drawableId0214 = 2131231252;
    public static int drawableId0139 = 2131231033;
    public static int drawableId0143 = 2131231043;
    public static int drawableId009f = 2131230879;
    public static int drawableId0154 = 2131231060;
    public static int drawableId006a = 2131230826;
    public static int drawableId015c = 2131231068;
    public static int drawableId01cb = 2131231179;
    public static int drawableId0219 = 2131231257;
    public static int drawableId009e = 2131230878;
    public static int drawableId016b = 2131231083;
    public static int drawableId015e = 2131231070;
    public static int drawableId0217 = 2131231255;
    public static int drawableId0079 = 2131230841;
    public static int drawableId0152 = 2131231058;
}
