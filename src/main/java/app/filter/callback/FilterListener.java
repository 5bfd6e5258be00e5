/*
 * Declares a marker interface with no methods, so implementers owe nothing.
 */
package app.filter.callback;

public interface FilterListener {
}
