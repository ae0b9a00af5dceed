package com.fenreren.bon.generator.ant;

import zalmeTro.ResourceOptions;

public class ResourceBufferOptions extends ResourceOptions
{
	public String outputDirectory;
	
	/** "little" in any case for little-endian lengths, big-endian otherwise */
	public String endianness;
}
