package com.fenreren.product;

/** Contains the plugin-wide options */
public abstract class ProductOptions 
{
	/** Highest level of INFO: messages displayed to user, from 0 to 9 */
	public int verboseLevel;
	
	/** Prints the stack trace of unexpected failures */
	public boolean sanityCheck;
}
