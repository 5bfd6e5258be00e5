/*
 * Empty subclass that inherits FilterParams unchanged, including its shared default values.
 */
package g.filter;

public class BasicFilterParams extends FilterParams
{
}
