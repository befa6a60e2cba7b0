/*
 * Nineteen static int values, read by field name, are set once when the class initializes. Since
 * none is final, any code can reassign them afterwards.
 */
package PelnoTra;

/**
 * The class is abstract but has no abstract members, so it cannot be instantiated and only holds
 * static fields.
 */
public abstract class DimenIds {
    public static int dimenId028c = 2131755660;
    public static int dimenId02f3 = 2131755763;
    public static int dimenId02ee = 2131755758;
    public static int dimenId0280 = 2131755648;
    public static int dimenId028d = 2131755661;
    public static int dimenId02ad = 2131755693;
    public static int dimenId027f = 2131755647;
    public static int dimenId02b5 = 2131755701;
    public static int dimenId02a7 = 2131755687;
    public static int dimenId0193 = 2131755411;
    public static int dimenId027e = 2131755646;
    public static int dimenId0295 = 2131755669;
    public static int dimenId02a3 = 2131755683;
    public static int dimenId0278 = 2131755640;
    public static int dimenId02b6 = 2131755702;
    public static int dimenId0152 = 2131755346;
    public static int dimenId0235 = 2131755573;
    public static int dimenId0192 = 2131755410;
    public static int dimenId02ae = 2131755694;
}
