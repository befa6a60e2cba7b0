/*
 * Holds nineteen distinct non-final static int values and no methods; any code may reassign them,
 * and every reader sees the change.
 */
package app.res2;

public abstract class ResIds7f0b {
  public static int id000f = 2131427343;

  /**
   * At 2131427480 this value sits 152 above the smallest one, 2131427328, while every other value
   * here lies within 25 of it.
   */
  public static int id0098 = 2131427480;

  public static int id0019 = 2131427353;

  public static int id000e = 2131427342;

  public static int id0010 = 2131427344;

  public static int id0015 = 2131427349;

  public static int id000d = 2131427341;

  public static int stringBackgroundLocation = 2131427351;

  public static int id0012 = 2131427346;

  public static int id0003 = 2131427331;

  public static int id000c = 2131427340;

  public static int id0011 = 2131427345;

  public static int id0013 = 2131427347;

  public static int id000b = 2131427339;

  public static int id0018 = 2131427352;

  public static int id0000 = 2131427328;

  public static int id0005 = 2131427333;

  public static int id0002 = 2131427330;

  public static int id0016 = 2131427350;
}
