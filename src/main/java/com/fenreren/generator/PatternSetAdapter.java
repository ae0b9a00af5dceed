package com.fenreren.generator;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.selectors.SelectorUtils;
import org.apache.tools.ant.types.PatternSet;

import zalmeTro.ResourcePattern;

/** Matches the names that the nested listPatternSet includes and does not exclude */
public class PatternSetAdapter implements ResourcePattern
{
	private final PatternSet patterns;
	
	public PatternSetAdapter(PatternSet patterns)
	{
		this.patterns = patterns;
	}
	
	public boolean matches(String name)
	{
		Project project = patterns.getProject();
		// Ant gives null for a set without includes or excludes
		String[] includes = patterns.getIncludePatterns(project);
		String[] excludes = patterns.getExcludePatterns(project);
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
