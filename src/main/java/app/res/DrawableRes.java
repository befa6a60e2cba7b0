/*
 * Gathers integer identifiers in mutable static fields, in three groups. The first is a long run
 * of fixed literals. The next three fields read from R.drawable, and the last five read view IDs
 * from R.id. Callers only read these fields; the class holds no logic. Because the fields are not
 * final, a reassignment anywhere is seen by every later reader.
 */
package app.res;

import com.brilemex.filepick.R;

/**
 * Abstract with only static fields, so it is never instantiated directly and serves purely as a
 * named holder.
 */
public abstract class DrawableRes
{
	/**
	 * The literal values are fixed in the source and do not follow regeneration of R. As non-final
	 * fields, they are not compile-time constants, so they cannot serve as switch case labels.
	 */
	public static int drawableEntry01 = 2131230919;
	public static int drawableEntry02 = 2131230929;
	public static int drawableEntry03 = 2131230928;
	public static int drawableEntry04 = 2131231194;
	public static int totalSpaceText = 2131231286;
	public static int drawableEntry06 = 2131230948;
	public static int drawableEntry07 = 2131231046;
	public static int drawableEntry08 = 2131230982;
	public static int drawableEntry09 = 2131230957;
	public static int drawableEntry10 = 2131231290;
	public static int drawableEntry11 = 2131231149;
	public static int shareButton = 2131231051;
	public static int drawableEntry13 = 2131230931;
	public static int drawableEntry14 = 2131231291;
	public static int drawableEntry15 = 2131230918;
	public static int drawableEntry16 = 2131231288;
	public static int drawableEntry17 = 2131230947;
	public static int backButton = 2131230920;
	public static int videoView = 2131231298;
	public static int drawableEntry20 = 2131230936;
	public static int recyclerView = 2131230981;
	public static int drawableEntry22 = 2131230924;
	public static int drawableEntry23 = 2131231217;
	public static int drawableEntry24 = 2131230917;
	public static int drawableEntry25 = 2131230926;
	public static int drawableEntry26 = 2131230935;
	public static int bottomBar = 2131230922;
	public static int folderEntry = 2131231019;
	public static int drawableEntry29 = 2131230933;
	public static int drawableEntry30 = 2131230937;
	public static int drawableEntry31 = 2131230851;
	public static int drawableEntry32 = 2131231178;
	public static int drawableEntry33 = 2131231020;
	public static int freeSpaceText = 2131231287;
	public static int hintLayout = 2131231049;
	public static int drawableEntry36 = 2131230915;
	public static int drawableEntry37 = 2131231289;
	public static int drawableEntry38 = 2131231007;
	public static int drawableEntry39 = 2131231065;
	public static int fileList = 2131230921;
	public static int drawableEntry41 = 2131230923;
	public static int drawableEntry42 = 2131231176;
	public static int emptyView = 2131230906;
	public static int drawableEntry44 = 2131231050;
	public static int drawableEntry45 = 2131230927;
	public static int arcProgress = 2131230803;
	public static int drawableEntry47 = 2131230932;
	public static int drawableEntry48 = 2131230952;
	public static int deleteButton = 2131231047;
	public static int drawableEntry50 = 2131231064;
	public static int drawableEntry51 = 2131231223;
	public static int drawableEntry52 = 2131231062;
	public static int drawableEntry53 = 2131231222;
	public static int drawableEntry54 = 2131230898;
	public static int categoryList = 2131230938;
	public static int drawableEntry56 = 2131230934;
	public static int drawableEntry57 = 2131231021;
	public static int drawableEntry58 = 2131230825;
	public static int titleText = 2131231117;
	public static int drawableEntry60 = 2131230925;
	public static int drawableEntry61 = 2131231175;
	/**
	 * These read R.drawable when the class initializes, so they follow the build's generated
	 * values rather than a fixed number.
	 */
	public static int checkboxChecked = R.drawable.ic_checked;
	public static int checkboxUnchecked = R.drawable.ic_unchecked;
	/**
	 * Holds the same value as checkboxUnchecked, so an equality test against either field matches
	 * both.
	 */
	public static int checkboxUncheckedBackground = R.drawable.ic_unchecked;
	/**
	 * The file_* fields take their values from R.id, so they hold view identifiers, not drawables,
	 * despite living in this class.
	 */
	public static int fileName = R.id.file_name;
	public static int fileThumbnail = R.id.file_icon;
	public static int fileDetail = R.id.file_detail;
	public static int fileDate = R.id.file_date;
	public static int fileCheck = R.id.file_check;
}
