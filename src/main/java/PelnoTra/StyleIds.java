/*
 * Forty-nine static int values read by field name. All are assigned when the class is first
 * initialized, and any code can reassign them later because none is final. The declaration order
 * follows neither name nor value, so finding a field means searching for its name.
 */
package PelnoTra;

/**
 * The class holds no state beyond these static fields and, being abstract, cannot be instantiated.
 * It could still be subclassed, and the fields reached through the subclass name.
 */
public abstract class StyleIds {
    /**
     * These are not constant variables, so each read is a field access at run time rather than a
     * fixed number copied into the caller. A changed assignment here therefore reaches every
     * reader.
     */
    public static int styleId00b2 = 2131099826;
    public static int styleId00c6 = 2131099846;
    public static int styleId00c5 = 2131099845;
    public static int styleId0102 = 2131099906;
    public static int styleId011a = 2131099930;
    public static int styleId010a = 2131099914;
    public static int styleId0105 = 2131099909;
    public static int styleId018a = 2131100042;
    public static int styleId0134 = 2131099956;
    public static int styleId00c7 = 2131099847;
    public static int styleId00b1 = 2131099825;
    public static int styleId00e0 = 2131099872;
    public static int styleId00b3 = 2131099827;
    public static int styleId00da = 2131099866;
    public static int styleId0109 = 2131099913;
    public static int styleId00c1 = 2131099841;
    public static int styleId009e = 2131099806;
    public static int styleId00c3 = 2131099843;
    public static int styleId00d9 = 2131099865;
    public static int styleId00bf = 2131099839;
    public static int styleId0117 = 2131099927;
    public static int styleId00ce = 2131099854;
    public static int styleId00db = 2131099867;
    public static int styleId0097 = 2131099799;
    public static int styleId0118 = 2131099928;
    public static int styleId0131 = 2131099953;
    public static int styleId009d = 2131099805;
    public static int styleId010b = 2131099915;
    public static int styleId0181 = 2131100033;
    public static int styleId00b8 = 2131099832;
    public static int styleId00c0 = 2131099840;
    public static int styleId018c = 2131100044;
    public static int styleId009b = 2131099803;
    public static int styleId0132 = 2131099954;
    public static int styleId00c4 = 2131099844;
    public static int styleId007f = 2131099775;
    public static int styleId00c8 = 2131099848;
    public static int styleId0103 = 2131099907;
    public static int styleId011b = 2131099931;
    public static int styleId0175 = 2131100021;
    public static int styleId0153 = 2131099987;
    public static int styleId0098 = 2131099800;
    public static int styleId00dc = 2131099868;
    public static int styleId00cf = 2131099855;
    public static int styleId0119 = 2131099929;
    public static int styleId0089 = 2131099785;
    public static int styleId0189 = 2131100041;
    public static int styleId00c2 = 2131099842;
    public static int styleId018b = 2131100043;
}
