package res;

import com.brilemex.filepick.R;

/**
 * Color resource identifiers.
 */
public abstract class Colors
{
	/**
	 * status_bar points at the white colour resource.
	 */
	public static int status_bar = R.color.white;
}
