/*
 * Keeps string resource identifiers in mutable static fields. A block of fixed literals comes
 * first, then fields read from R.string when the class initializes. Some of the R-based names
 * share a value, so they compare equal.
 */
package app.res;

import com.brilemex.filepick.R;

public abstract class StringRes
{
	/**
	 * The literals are fixed in the source and do not change if R is regenerated. Being non-final,
	 * they are not constant expressions, so switch case labels cannot use them.
	 */
	public static int stringEntry01 = 2131689563;
	public static int stringEntry02 = 2131689659;
	public static int stringEntry03 = 2131689562;
	public static int stringEntry04 = 2131689564;
	public static int stringEntry05 = 2131689568;
	public static int stringEntry06 = 2131689561;
	public static int folderShareUnsupported = 2131689570;
	public static int stringEntry08 = 2131689566;
	public static int stringEntry09 = 2131689529;
	public static int stringEntry10 = 2131689543;
	public static int stringEntry11 = 2131689565;
	public static int stringEntry12 = 2131689567;
	public static int stringEntry13 = 2131689532;
	public static int stringEntry14 = 2131689658;
	public static int stringEntry15 = 2131689499;
	public static int stringEntry16 = 2131689531;
	public static int stringEntry17 = 2131689526;
	public static int stringEntry18 = 2131689569;
	/**
	 * From here, values come from the generated R.string class and follow the build's output.
	 */
	public static int imageLabel = R.string.image_label;
	public static int videoLabel = R.string.video_label;
	public static int audioLabel = R.string.audio_label;
	public static int docLabel = R.string.doc_label;
	public static int zipLabel = R.string.zip_label;
	public static int bigFileLabel = R.string.big_file_label;
	public static int apkLabel = R.string.apk_label;
	public static int folderLabel = R.string.folder_label;
	public static int itemsSuffix = R.string.items_suffix;
	/**
	 * Same value as itemsSuffix, since both read R.string.items_suffix.
	 */
	public static int itemCountSuffix = R.string.items_suffix;
	public static int rootFolderText = R.string.root_folder;
	/**
	 * Same value as bigFileLabel, since both read R.string.big_file_label.
	 */
	public static int big_files = R.string.big_file_label;
	public static int choose_one_file_too_open = R.string.choose_one_file_too_open;
}
