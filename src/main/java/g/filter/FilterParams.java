/*
 * Filter base subtype carrying one static array of nine default float values.
 */
package g.filter;

import graphics.core.shader.FilterBase;

public class FilterParams extends FilterBase
{
	static public final float[] defaultValues = {	1.0f, 1.0f, 1.0f, 0.0f, -0.18732f, 1.8556f, 1.57481f, -0.46813f, 0.0f,  };
}
