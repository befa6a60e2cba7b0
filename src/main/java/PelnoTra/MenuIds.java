/*
 * Holds one static, non-final int that other code reads by field name.
 */
package PelnoTra;

public abstract class MenuIds {
    public static int menuId0016 = 2131296278;
}
