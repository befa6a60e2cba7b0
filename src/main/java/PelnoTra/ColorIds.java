/*
 * Holds a single static, non-final int that other code reads by field name.
 */
package PelnoTra;

public abstract class ColorIds {
    public static int colorId0000 = 2131623936;
}
