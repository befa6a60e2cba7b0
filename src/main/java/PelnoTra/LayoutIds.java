/*
 * Nineteen static int values read by field name, declared in no particular order of value.
 */
package PelnoTra;

/**
 * The class is abstract yet has no abstract members; it only holds static fields and cannot be
 * instantiated directly.
 */
public abstract class LayoutIds {
    /**
     * These fields are not final, so they are not compile-time constants and cannot appear in case
     * labels.
     */
    public static int layoutId0062 = 2131427426;
    public static int layoutId007c = 2131427452;
    public static int layoutId007b = 2131427451;
    public static int layoutId0060 = 2131427424;
    public static int layoutId0063 = 2131427427;
    public static int layoutId0070 = 2131427440;
    public static int layoutId005f = 2131427423;
    public static int layoutId0075 = 2131427445;
    public static int layoutId006d = 2131427437;
    public static int layoutId0040 = 2131427392;
    public static int layoutId005e = 2131427422;
    public static int layoutId0064 = 2131427428;
    public static int layoutId006e = 2131427438;
    public static int layoutId0042 = 2131427394;
    public static int layoutId0076 = 2131427446;
    public static int layoutId0038 = 2131427384;
    public static int layoutId0041 = 2131427393;
    public static int layoutId0039 = 2131427385;
    public static int layoutId0072 = 2131427442;
}
