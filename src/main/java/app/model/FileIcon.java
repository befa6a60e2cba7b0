/*
 * A plain holder that pairs a display name with a drawable for a file's icon, filled and read
 * through its setters and getters.
 */
package app.model;

import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;

public class FileIcon{
	private String name;
	private Drawable drawable;
	private String path;
	/**
	 * Shared by every instance; the pattern "#.00" formats a value such as 1.5 as "1.50".
	 */
	private static DecimalFormat twoDecimalFormat = new DecimalFormat("#.00");
	private static DecimalFormat oneDecimalFormat = new DecimalFormat("#.0");
	private boolean loaded = false;
	
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
