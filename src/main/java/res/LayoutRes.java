package res;

import com.brilemex.filepick.R;

/**
 * Layout resource identifiers for the list screens.
 */
public abstract class LayoutRes
{
	/**
	 * Not app.res.LayoutRes; both share a simple name, so imports must pick the package.
	 */
	public static int page_filemanager_list = R.layout.page_filemanager_list;
	public static int activity_media_list = R.layout.activity_media_list;
}
