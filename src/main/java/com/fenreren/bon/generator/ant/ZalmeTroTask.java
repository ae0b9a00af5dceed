/*
 * Ant task that plugs a resource-buffer product into the shared resource generator task and adds
 * output directory and endianness attributes, trimming each value before storing it in the
 * product's options.
 */
package com.fenreren.bon.generator.ant;

import com.fenreren.generator.ResourcesGeneratorTask;
import com.fenreren.product.Product;

public class ZalmeTroTask extends ResourcesGeneratorTask 
{
	@Override
	public ResourceBufferOptions getOptions() 
	{
		return (ResourceBufferOptions) super.getOptions();
	}
	
	public void setOutputDirectory(String output) 
	{
		getOptions().outputDirectory = output.trim();
	}
	
	public void setEndianness(String endianness) 
	{
		// A null endianness stays null instead of being trimmed.
		getOptions().endianness = (endianness == null ? null : endianness.trim());
	}
	
	@Override
	protected Product newProduct() 
	{
		return new ResourceBufferProduct();
	}
}
