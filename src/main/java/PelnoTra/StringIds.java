/*
 * Twenty static int values read by field name; they are plain static fields, not constants, so
 * their current values are read at run time.
 */
package PelnoTra;

/**
 * The class is abstract, so it cannot be instantiated; it declares no methods or instance fields.
 */
public abstract class StringIds {
    /**
     * Any code may reassign these fields, because none of them is final.
     */
    public static int stringId007f = 2131689599;
    public static int stringId00a1 = 2131689633;
    public static int stringId00a0 = 2131689632;
    public static int stringId00ac = 2131689644;
    public static int stringId0067 = 2131689575;
    public static int stringId0080 = 2131689600;
    public static int stringId008b = 2131689611;
    public static int stringId004f = 2131689551;
    public static int stringId009e = 2131689630;
    public static int stringId0082 = 2131689602;
    public static int stringId002f = 2131689519;
    public static int stringId004d = 2131689549;
    public static int stringId0081 = 2131689601;
    public static int stringId0085 = 2131689605;
    public static int stringId0032 = 2131689522;
    public static int stringId009f = 2131689631;
    public static int stringId002d = 2131689517;
    public static int stringId0030 = 2131689520;
    public static int stringId002e = 2131689518;
    public static int stringId0090 = 2131689616;
}
