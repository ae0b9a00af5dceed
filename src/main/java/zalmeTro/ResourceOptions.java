package zalmeTro;

import com.fenreren.product.ProductOptions;

public class ResourceOptions extends ProductOptions
{
	/**
	 * Defaults to ':' unless a caller assigns another separator.
	 */
	public char separator = ':';
	public String name;
	public String value;
	public String path;
	public ResourcePattern location;
	
}
