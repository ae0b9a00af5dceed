/*
 * Wraps a ResourcePattern as a ResourceFilter, logging each accepted list name at level 5 through
 * the generator; rejected names are not logged.
 */
package com.fenreren.generator;

import zalmeTro.ResourceFilter;
import zalmeTro.ResourcePattern;

/** Accepts the list files that the pattern matches */
public class PatternFilter implements ResourceFilter
{
	private final ResourcesGenerator generator;
	private final ResourcePattern pattern;
	
	public PatternFilter(ResourcesGenerator generator, ResourcePattern pattern)
	{
		this.generator = generator;
		this.pattern = pattern;
	}
	
	public boolean accept(String name)
	{
		if (!pattern.matches(name))
			return false;
		generator.log(5, "Found list " + name);
		return true;
	}
}
