/*
 * Holds one list's name and characters, and splits a classpath string into entries.
 */
package zalmeTro;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class ResourceSource
{
	public String name;
	public char[] content;
	
	public ResourceSource(String name, char[] content)
	{
		this.name = name;
		this.content = content;
	}
	
	public static ClasspathEntry[] parseClasspath(String classpath, char separator)
	{
		ArrayList<ClasspathEntry> entries = new ArrayList<ClasspathEntry>();
		// Pattern.quote makes regex characters such as '.' or '|' literal separators; blank parts
		// are dropped, so "a::b" gives two entries.
		for (String part: classpath.split(Pattern.quote(String.valueOf(separator))))
		{
			if (part.trim().length() != 0)
				entries.add(new ClasspathEntry(new File(part.trim())));
		}
		return entries.toArray(new ClasspathEntry[entries.size()]);
	}
}
