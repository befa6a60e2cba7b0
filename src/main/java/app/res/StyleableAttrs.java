/*
 * Holds small integer kinds and four integer arrays as mutable statics. Neither the arrays nor
 * their elements are final, so any code can replace or alter them at runtime.
 */
package app.res;

public abstract class StyleableAttrs
{
	/**
	 * Has no initializer, so Java gives it the default value 0.
	 */
	public static int kind0;
	public static int kind1 = 1;
	public static int kind2 = 2;
	public static int kind3 = 3;
	public static int kind4 = 4;
	public static int kind5 = 5;
	public static int kind7 = 7;
	public static int kind8 = 8;
	
	/**
	 * Has fourteen elements; attrsSecond also has fourteen, attrsThird nine, and attrsFourth ten.
	 */
	public static int[] attrsFirst =
	{
		2130903094, 	2130903095, 	2130903096, 	2130903097, 	2130903098, 	2130903099, 
		2130903100, 	2130903101, 	2130903102, 	2130903103, 	2130903104, 	2130903105, 	2130903106, 	2130903107
	};
	
	public static int[] attrsSecond =
	{
		2130903843, 	2130903844, 	2130903845, 	2130903846, 	2130903847, 	2130903848, 
		2130903849, 	2130903850, 	2130903851, 	2130903852, 	2130903853, 	2130903854, 	2130903855, 	2130903894
	};
	
	public static int[] attrsThird =
	{
		2130904116, 	2130904117, 	2130904119, 	2130904120, 	2130904121, 	2130904126, 
		2130904127, 	2130904128, 	2130904129
	};
	
	public static int[] attrsFourth =
	{
		16843037, 	2130903181, 	2130903182, 	2130903361, 	2130903780, 	2130903799, 
		2130903813, 	2130903876, 	2130903877, 	2130903931
	};
}
