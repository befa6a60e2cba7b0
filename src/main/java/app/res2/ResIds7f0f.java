/*
 * Holds twelve distinct non-final static int values, from 2131689473 to 2131689493, and no
 * methods.
 */
package app.res2;

public abstract class ResIds7f0f {
  public static int id000f = 2131689487;

  public static int id000e = 2131689486;

  public static int id0010 = 2131689488;

  public static int id000d = 2131689485;

  public static int id0015 = 2131689493;

  public static int id0009 = 2131689481;

  public static int id000c = 2131689484;

  public static int id0011 = 2131689489;

  public static int id000b = 2131689483;

  /**
   * 2131689473 is the smallest value in this class.
   */
  public static int id0001 = 2131689473;

  public static int id000a = 2131689482;

  public static int id0008 = 2131689480;
}
