package app.res;

import com.brilemex.filepick.R;

/**
 * Layout resource identifiers for the file rows and group headers.
 */
public abstract class LayoutRes
{
	/**
	 * ImageAdapter reads these fields each time it creates a holder.
	 */
	public static int fileGridItem = R.layout.file_grid_item;
	public static int fileListItem = R.layout.file_list_item;
	public static int fileGroupHeader = R.layout.file_group_header;
}
