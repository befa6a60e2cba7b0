/*
 * Keeps integer identifiers in static fields for other code to read. A block of fixed literal
 * values comes first, followed by references into the generated R.drawable class. Nothing here
 * computes or checks the values.
 */
package app.res;

import com.brilemex.filepick.R;

/**
 * Declared abstract, so it cannot be instantiated directly; every field is static and read through
 * the class name.
 */
public abstract class DimenRes
{
	/**
	 * These literals are set at compile time and keep their values even if the generated R class
	 * changes. Because the fields are not final, they are not constant expressions, so they cannot
	 * serve as switch case labels, and any code can reassign them at runtime.
	 */
	public static int dimenEntry01 = 2131165322;
	public static int dimenEntry02 = 2131165395;
	public static int dimenEntry03 = 2131165394;
	public static int dimenEntry04 = 2131165396;
	public static int iconBigFile = 2131165319;
	public static int dimenEntry06 = 2131165331;
	public static int iconVideo = 2131165405;
	public static int dimenEntry08 = 2131165335;
	public static int dimenEntry09 = 2131165318;
	public static int dimenEntry10 = 2131165337;
	public static int dimenEntry11 = 2131165404;
	public static int dimenEntry12 = 2131165333;
	public static int dimenEntry13 = 2131165402;
	public static int iconAudio = 2131165406;
	public static int dimenEntry15 = 2131165291;
	public static int dimenEntry16 = 2131165316;
	public static int dimenEntry17 = 2131165332;
	public static int dimenEntry18 = 2131165334;
	public static int dimenEntry19 = 2131165314;
	public static int dimenEntry20 = 2131165355;
	public static int dimenEntry21 = 2131165282;
	public static int dimenEntry22 = 2131165397;
	public static int dimenEntry23 = 2131165292;
	public static int iconImage = 2131165403;
	public static int dimenEntry25 = 2131165283;
	public static int dimenEntry26 = 2131165336;
	/**
	 * From here on, values come from R.drawable. They are read when DimenRes is first initialized,
	 * so they track whatever the build generates.
	 */
	public static int iconApk = R.drawable.ic_apk;
	public static int iconDoc = R.drawable.ic_doc;
	public static int iconPdf = R.drawable.ic_pdf;
	public static int iconTxt = R.drawable.ic_txt;
	public static int iconZip = R.drawable.ic_zip;
	public static int iconXls = R.drawable.ic_xls;
	public static int iconPpt = R.drawable.ic_ppt;
	public static int iconOther = R.drawable.ic_other;
	public static int folderIcon = R.drawable.ic_folder;
	public static int folderIndicator = R.drawable.ic_arrow;
	public static int checkedIcon = R.drawable.ic_checked;
	public static int uncheckedIcon = R.drawable.ic_unchecked;
}
