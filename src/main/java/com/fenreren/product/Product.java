/*
 * Base for generators: the constructor creates the options through createOptions and the error
 * log, then sets the verbose level to 1, so Ant setters called later override that default. log
 * prints a message only when its level does not exceed the current verbose level.
 */
package com.fenreren.product;

import zalmeTro.ErrorLog;

public abstract class Product 
{
	protected ProductOptions options;
	
	protected ErrorLog errorLog;
	
	public Product()
	{
		options = createOptions();
		errorLog = createErrorLog();
		// The instance is created only for its constructor's side effect on options.
		new ProductInitializer(1);
	}
	
	protected abstract ProductOptions createOptions();
	
	protected ErrorLog createErrorLog()
	{
		return new ErrorLog();
	}
	
	public abstract void run();
	
	public final void log(int requestedLevel, String message)
	{
		// A level-9 message, for example, prints only when verboseLevel is 9.
		if (requestedLevel <= options.verboseLevel)
			System.out.println("INFO: " + message);
	}
	
	public final ErrorLog getErrorLog() 
	{
		return errorLog;
	}

	public ProductOptions getOptions() 
	{
		return options;
	}
	
	/** Sets the new product's verbose level */
	private class ProductInitializer
	{
		ProductInitializer(int verboseLevel)
		{
			options.verboseLevel = verboseLevel;
		}
	}
}
