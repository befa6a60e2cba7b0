/*
 * Seven static int values read by field name; the fields are not final, so callers read the
 * current value at run time and do not keep a fixed copy.
 */
package PelnoTra;

public abstract class BoolIds {
    public static int boolId00b7 = 2131165367;
    public static int boolId009e = 2131165342;
    public static int boolId00b1 = 2131165361;
    public static int boolId00af = 2131165359;
    public static int boolId0080 = 2131165312;
    public static int boolId00ae = 2131165358;
    public static int boolId009c = 2131165340;
}
