package zalmeTro;

/** A resource named by a list, with its data */
public class ResourceDescriptor
{
	public String name;
	public byte[] data;
	
	public ResourceDescriptor(String name, byte[] data)
	{
		this.name = name;
		this.data = data;
	}
}
