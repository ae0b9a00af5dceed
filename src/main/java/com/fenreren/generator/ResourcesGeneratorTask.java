/*
 * Ant task base that maps build-file attributes and a nested pattern set onto the ResourceOptions
 * of the product created by ProductTask, trimming string values as they are stored.
 */
package com.fenreren.generator;

import com.fenreren.product.ProductTask;

import org.apache.tools.ant.types.PatternSet;

import zalmeTro.ResourceOptions;

public abstract class ResourcesGeneratorTask extends ProductTask 
{
	@Override
	public ResourceOptions getOptions() 
	{
		return (ResourceOptions) super.getOptions();
	}
	
	public void setList(String path)
	{
		getOptions().list = path.trim();
	}
	
	public void setPathSeparator(String separator)
	{
		String tmp = separator.trim();
		// Only a single character survives trimming: " ; " sets ';', while ";:" is ignored and the
		// previous separator stays.
		if (tmp.length() == 1)
			getOptions().separator = tmp.charAt(0);
	}
	
	public void setClasspath(String classpath)
	{
		getOptions().classpath = classpath.trim();
	}
	
	public void setInvalidFormats(String invalidFormats)
	{
		// Accepted but not stored
		invalidFormats.trim();
	}
	
	public void setOutputFile(String outputFile)
	{
		// Accepted but not stored
		outputFile.length();
	}
	
	public void addConfiguredListPatternSet(PatternSet patterns)
	{
		// The Ant pattern set is wrapped so the loader can use it as the list pattern.
		getOptions().listPattern = new PatternSetAdapter(patterns);
	}
	
	@Override
	public void setVerboseLevel(int verboseLevel) 
	{
		// Clamped to 0..9 before storing, so 12 becomes 9 and -3 becomes 0.
		if (verboseLevel < 0)
			verboseLevel = 0;
		else if (verboseLevel > 9)
			verboseLevel = 9;
		getOptions().verboseLevel = verboseLevel;
	}
	
	public void setListExtension(String listExtension) 
	{
		getOptions().listExtension = listExtension;
	}
}
