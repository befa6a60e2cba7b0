/*
 * Twenty-eight static int values read by field name; no two share a value, so a lookup from a
 * value back to its field gives one answer.
 */
package PelnoTra;

/**
 * The class cannot be instantiated and only carries static fields, which are all initialized
 * together on the first access to any of them.
 */
public abstract class IntegerIds {
    /**
     * None of these fields is final, so an assignment anywhere in the program replaces the value
     * that every later reader of that field sees.
     */
    public static int integerId0112 = 2130903314;
    public static int integerId02a5 = 2130903717;
    public static int integerId0299 = 2130903705;
    public static int integerId02aa = 2130903722;
    public static int integerId010a = 2130903306;
    public static int integerId040c = 2130904076;
    public static int integerId0113 = 2130903315;
    public static int integerId03c9 = 2130904009;
    public static int integerId0190 = 2130903440;
    public static int integerId0109 = 2130903305;
    public static int integerId0212 = 2130903570;
    public static int integerId03b5 = 2130903989;
    public static int integerId0119 = 2130903321;
    public static int integerId02ed = 2130903789;
    public static int integerId03de = 2130904030;
    public static int integerId0093 = 2130903187;
    public static int integerId00df = 2130903263;
    public static int integerId0116 = 2130903318;
    public static int integerId018e = 2130903438;
    public static int integerId00d0 = 2130903248;
    public static int integerId0298 = 2130903704;
    public static int integerId0048 = 2130903112;
    public static int integerId02ab = 2130903723;
    public static int integerId00c3 = 2130903235;
    public static int integerId03e9 = 2130904041;
    public static int integerId0336 = 2130903862;
    public static int integerId005b = 2130903131;
    public static int integerId0191 = 2130903441;
}
