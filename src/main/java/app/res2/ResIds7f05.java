/*
 * Holds eight non-final static int values, all between 2131034117 and 2131034136, and no methods.
 */
package app.res2;

public abstract class ResIds7f05 {
  public static int id0018 = 2131034136;

  public static int id0017 = 2131034135;

  public static int layoutDialog = 2131034131;

  public static int id0016 = 2131034134;

  public static int id0015 = 2131034133;

  public static int id0005 = 2131034117;

  public static int id0014 = 2131034132;

  public static int id0006 = 2131034118;
}
