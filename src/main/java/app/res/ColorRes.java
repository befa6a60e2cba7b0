/*
 * Holds color resource identifiers as mutable static ints: most are fixed literals, and the last
 * two are read from the generated R.color class when ColorRes is initialized.
 */
package app.res;

import com.brilemex.filepick.R;

public abstract class ColorRes
{
	public static int colorEntry01 = 2131034386;
	public static int statusBarLight = 2131034382;
	public static int homeStatusBar = 2131034368;
	public static int colorEntry04 = 2131034242;
	public static int colorEntry05 = 2131034285;
	public static int colorEntry06 = 2131034284;
	public static int colorEntry07 = 2131034146;
	public static int colorEntry08 = 2131034243;
	public static int black = 2131034170;
	public static int gray_02 = R.color.gray_02;
	public static int white = R.color.white;
}
