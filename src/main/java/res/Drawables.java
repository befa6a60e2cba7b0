package res;

import com.brilemex.filepick.R;

/**
 * Drawable resource identifiers for the check marks.
 */
public abstract class Drawables
{
	/**
	 * The checked and unchecked states of one check mark.
	 */
	public static int ic_checked = R.drawable.ic_checked;
	public static int ic_unchecked = R.drawable.ic_unchecked;
}
