/*
 * Holds a single style identifier as a fixed literal in a mutable static field.
 */
package app.res;

public abstract class StyleRes
{
	public static int styleMain = 2131755244;
}
