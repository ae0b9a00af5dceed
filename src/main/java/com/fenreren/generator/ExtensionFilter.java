package com.fenreren.generator;

/** Accepts the list files whose name ends with the extension */
public class ExtensionFilter extends PatternFilter
{
	public ExtensionFilter(ResourcesGenerator generator, String extension)
	{
		super(generator, name -> name.endsWith(extension));
	}
}
