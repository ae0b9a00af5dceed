/*
 * Holds resource-related options on top of the product options, with a colon as the default
 * separator.
 */
package zalmeTro;

import com.fenreren.product.ProductOptions;

public class ResourceOptions extends ProductOptions
{
	public char separator = ':';
	public String listExtension;
	public String classpath;
	public String list;
	public ResourcePattern listPattern;
	
}
