/*
 * Exposes view identifiers as static fields. check_icon points to the file_check view, so its name
 * differs from the resource's name.
 */
package res;

import com.brilemex.filepick.R;

/**
 * View identifiers for the document and big-file screens.
 */
public abstract class ViewIds
{
	public static int content = R.id.content;
	public static int tab_layout = R.id.tab_layout;
	public static int toolbar_title = R.id.toolbar_title;
	public static int layout_toggle = R.id.layout_toggle;
	public static int tab_title = R.id.tab_title;
	public static int file_name = R.id.file_name;
	public static int file_date = R.id.file_date;
	public static int file_size = R.id.file_size;
	public static int check_icon = R.id.file_check;
}
