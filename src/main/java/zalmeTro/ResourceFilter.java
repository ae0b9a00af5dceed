/*
 * Decides whether a file, by relative name, is taken as a list.
 */
package zalmeTro;

public interface ResourceFilter
{
	boolean accept(String name);
}
