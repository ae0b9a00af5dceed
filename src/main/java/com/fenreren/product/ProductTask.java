/*
 * Ant task that builds its Product in the constructor, forwards option setters to it, and in
 * execute runs the product and then flushes the error log. Any Throwable from run becomes a code-0
 * entry instead of escaping. Flushing either prints every entry and fails the build when at least
 * one is an error, or hands the log to a nested container.
 */
package com.fenreren.product;

import java.io.PrintStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import zalmeTro.ErrorInfo;
import zalmeTro.ErrorLog;
import zalmeTro.ErrorTaskContainer;

public abstract class ProductTask extends Task
{
	protected Product product;
	
	private ErrorTaskContainer errorContainer;
	
	public ProductTask() 
	{
		// The product exists before Ant applies attributes, so the setters always have options to
		// write.
		product = newProduct();
	}
	
	public ProductOptions getOptions() 
	{
		return product.getOptions();
	}
	
	public void setVerboseLevel(int verboseLevel) 
	{
		if (verboseLevel < 0)
			verboseLevel = 0;
		else if (verboseLevel > 9)
			verboseLevel = 9;
		getOptions().verboseLevel = verboseLevel;
	}
	
	public void setSanityCheck(boolean sanityCheck)
	{
		getOptions().sanityCheck = sanityCheck;
	}
	
	public void execute()
	{
		ErrorLog errorLog = product.getErrorLog();
	
		try
		{
			product.run();
		}
		catch (Throwable exception)
		{
			if (getOptions().sanityCheck)
				exception.printStackTrace();
			// Fatal failure
			ErrorInfo info = new ErrorInfo();
			info.code = 0;
			info.arguments = new String[]{"-1"};
			errorLog.report(null, null, info);
		}
		
		outputError();
	}
	
	public void outputError()
	{
		ErrorLog errorLog = product.getErrorLog();
		
		if (errorContainer == null)
		{
			boolean hasError = false;
			// The scan runs from lastIndex down to 0; with lastIndex at -1 the log is empty and
			// nothing is checked.
			for (int i = errorLog.lastIndex + 1; --i >= 0;)
			{
				if (errorLog.entries[i].isError())
				{
					hasError = true;
					break;
				}
			}
			// Print and clear the logged entries
			PrintStream out = System.out;
			if (errorLog.lastIndex != -1)
			{
				for (int i = 0; i <= errorLog.lastIndex; i++)
				{
					errorLog.print(out, errorLog.entries[i], i + 1, errorLog.sources[i], errorLog.sourceNames[i]);
				}
				// Resetting to -1 clears the log so a later call does not print the same entries
				// again.
				errorLog.lastIndex = -1;
			}
			// The exception is thrown only after printing, so every entry is shown before the
			// build fails.
			if (hasError)
				throw new BuildException("Terminated with errors");
		}
		else
			errorContainer.handle(errorLog);
	}
	
	protected abstract Product newProduct();
	
	public void addConfiguredErrorTaskContainer(ErrorTaskContainer container)
	{
		errorContainer = container;
	}

	public Product getProduct() 
	{
		return product;
	}
}
