package zalmeTro;

import java.util.ArrayList;

/** Reads a list: each line that is not blank names a resource of the classpath */
public class ResourceParser
{
	private final ResourceSource source;
	
	public ResourceParser(ResourceSource source)
	{
		this.source = source;
	}
	
	/** The resources in list order, or null when a name is in no classpath entry */
	public ResourceDescriptor[] parse(ResourceErrorLog errorLog, ClasspathEntry[] classpath)
	{
		ArrayList<ResourceDescriptor> resources = new ArrayList<ResourceDescriptor>();
		boolean missing = false;
		String[] lines = new String(source.content).lines().toArray(String[]::new);
		for (int i = 0; i < lines.length; i++)
		{
			String name = lines[i].trim();
			if (name.length() == 0)
				continue;
			byte[] data = null;
			for (int j = 0; (data == null) && (j < classpath.length); j++)
				data = classpath[j].read(name);
			if (data == null)
			{
				errorLog.missingResource(i + 1, lines[i].indexOf(name) + 1, name);
				missing = true;
			}
			else
				resources.add(new ResourceDescriptor(name, data));
		}
		return missing ? null : resources.toArray(new ResourceDescriptor[resources.size()]);
	}
}
