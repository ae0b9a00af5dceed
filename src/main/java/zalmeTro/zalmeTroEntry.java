package zalmeTro;

import com.fenreren.product.zalmeTroNode;

public class zalmeTroEntry extends zalmeTroNode
{
	/**
	 * Defaults to ':' unless a caller assigns another separator.
	 */
	public char separator = ':';
	public String name;
	public String value;
	public String path;
	public zalmeTroLocation location;
	
}
