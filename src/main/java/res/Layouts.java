package res;

import com.brilemex.filepick.R;

/**
 * Layout resource identifiers for the document and big-file screens.
 */
public abstract class Layouts
{
	/**
	 * Each field holds the R.layout id of the same name.
	 */
	public static int activity_document_list = R.layout.activity_document_list;
	public static int tab_custom = R.layout.tab_custom;
	public static int item_file = R.layout.item_file;
}
