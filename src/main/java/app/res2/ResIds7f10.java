/*
 * Three non-final static int values, each reassignable at runtime by any code.
 */
package app.res2;

public abstract class ResIds7f10 {
  public static int dialogTitle = 2131755445;

  public static int dialogMessage = 2131755432;

  public static int dialogButton = 2131755444;
}
