/*
 * Six static int values that other code reads by field name; none is final, so each read returns
 * the latest assignment.
 */
package PelnoTra;

public abstract class AnimIds {
    public static int animId00c7 = 2131034311;
    public static int animId00e2 = 2131034338;
    public static int animId00df = 2131034335;
    public static int animId0071 = 2131034225;
    public static int animId00de = 2131034334;
    public static int animId00aa = 2131034282;
}
