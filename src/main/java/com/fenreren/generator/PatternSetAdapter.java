package com.fenreren.generator;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.selectors.SelectorUtils;
import org.apache.tools.ant.types.PatternSet;

import zalmeTro.ResourcePattern;

/** Matches the names that the nested listPatternSet includes and does not exclude */
public class PatternSetAdapter implements ResourcePattern
{
	private final String[] includes;
	private final String[] excludes;
	
	/** Reads the patterns once: Ant hands the set on only when it is configured */
	public PatternSetAdapter(PatternSet patterns)
	{
		Project project = patterns.getProject();
		// Ant gives null for a set without includes or excludes
		includes = patterns.getIncludePatterns(project);
		excludes = patterns.getExcludePatterns(project);
	}
	
	public boolean matches(String name)
	{
		return ((includes == null) || matchesAny(includes, name)) && ((excludes == null) || !matchesAny(excludes, name));
	}
	
	private static boolean matchesAny(String[] patterns, String name)
	{
		for (String pattern: patterns)
		{
			if (SelectorUtils.matchPath(pattern, name))
				return true;
		}
		return false;
	}
}
