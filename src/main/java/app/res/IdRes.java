/*
 * Collects integer identifiers in mutable static fields, in two groups. The first is fixed
 * literals, a few of them given layout-like names. The second reads from the generated R class.
 * Several names in the second group share one value, so they are interchangeable when compared.
 */
package app.res;

import com.brilemex.filepick.R;

public abstract class IdRes
{
	/**
	 * These literals stay constant regardless of R regeneration. They are non-final, so they are
	 * not constant expressions and cannot serve as case labels.
	 */
	public static int idEntry01 = 2131427397;
	public static int idEntry02 = 2131427407;
	public static int idEntry03  = 2131427406;
	public static int idEntry04 = 2131427409;
	public static int idEntry05 = 2131427396;
	public static int idEntry06 = 2131427398;
	public static int idEntry07 = 2131427414;
	public static int idEntry08 = 2131427402;
	public static int idEntry09 = 2131427395;
	public static int idEntry10 = 2131427404;
	public static int idEntry11 = 2131427413;
	public static int idEntry12 = 2131427400;
	public static int idEntry13 = 2131427411;
	public static int idEntry14 = 2131427415;
	public static int videoListLayout = 2131427358;
	public static int videoPlayerLayout = 2131427361;
	public static int fileListFragmentLayout = 2131427399;
	public static int idEntry18 = 2131427401;
	public static int idEntry19 = 2131427360;
	public static int idEntry20 = 2131427405;
	public static int idEntry21 = 2131427356;
	public static int idEntry22 = 2131427410;
	public static int splashLayout = 2131427359;
	public static int idEntry24 = 2131427412;
	public static int homeLayout = 2131427357;
	public static int idEntry26 = 2131427403;

	/**
	 * Read from R.id at class initialization. title_tv_title and tvTitle both hold R.id.tv_title,
	 * and recycler_view and recyclerView both hold R.id.recycler_view.
	 */
	public static int title_tv_title = R.id.tv_title;
	public static int settings_iv_tab = R.id.settings_iv_tab;
	public static int recycler_view = R.id.recycler_view;
	public static int bottom_bar = R.id.bottom_bar;
	public static int tvTitle = R.id.tv_title;
	public static int ivBack = R.id.iv_back;
	public static int recyclerView = R.id.recycler_view;
	/**
	 * Holds R.id.bottom_bar, the same value as bottom_bar, so the two fields compare equal.
	 */
	public static int emptyView = R.id.bottom_bar;
	public static int bar_bt1 = R.id.bar_bt1;
	public static int bar_bt2 = R.id.bar_bt2;
	public static int bar_bt3 = R.id.bar_bt3;
	public static int fileIcon = R.id.file_icon;
	public static int fileName = R.id.file_name;
	public static int fileSize = R.id.file_size;
	public static int fileDate = R.id.file_date;
	public static int fileDetail = R.id.file_detail;
	public static int fileCheck = R.id.file_check;
	/**
	 * These two read from R.layout, not R.id, so they identify layouts rather than views.
	 */
	public static int fileListItem = R.layout.media_list_item;
	public static int fileGridItem = R.layout.file_grid_item;
}
