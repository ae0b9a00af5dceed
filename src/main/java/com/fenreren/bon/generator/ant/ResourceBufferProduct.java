/*
 * Loads the listed resources and writes each one to a file of the same relative name under the
 * output directory. The file holds a 4-byte length followed by the resource's bytes, in the byte
 * order chosen by the endianness option. Nothing is written when loading yields null. An I/O
 * failure stops the loop at that resource, so files written for earlier resources stay in place.
 */
package com.fenreren.bon.generator.ant;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import com.fenreren.generator.ResourcesGenerator;
import com.fenreren.product.ProductOptions;

import zalmeTro.ErrorLog;
import zalmeTro.Message;
import zalmeTro.ResourceDescriptor;
import zalmeTro.ResourceErrorLog;
import zalmeTro.zalmeTroDiagnostic;

/** Writes each resource into the output directory as its length, then its bytes */
public class ResourceBufferProduct extends ResourcesGenerator
{
	@Override
	protected ProductOptions createOptions()
	{
		return new ResourceBufferOptions();
	}
	
	@Override
	protected ErrorLog createErrorLog()
	{
		return new ResourceErrorLog();
	}
	
	@Override
	protected Message newMessage(boolean warning)
	{
		return zalmeTroDiagnostic.create(-1, -1, warning);
	}
	
	@Override
	public void run()
	{
		initClasspath();
		ResourceDescriptor[] resources = loadResources();
		// The log already holds why nothing was loaded
		if (resources == null)
			return;
		ResourceBufferOptions options = (ResourceBufferOptions) getOptions();
		// The comparison is called on the literal, so a null endianness also selects big-endian;
		// for example "Little" or "LITTLE" gives little-endian, and "big" or "x" gives big-endian.
		ByteOrder order = "little".equalsIgnoreCase(options.endianness) ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
		for (ResourceDescriptor resource: resources)
		{
			File file = new File(options.outputDirectory, resource.name);
			// The 4 extra bytes hold the int length prefix; for a 3-byte resource the buffer is 7
			// bytes, starting 00 00 00 03 in big-endian order or 03 00 00 00 in little-endian
			// order.
			ByteBuffer buffer = ByteBuffer.allocate(4 + resource.data.length).order(order);
			buffer.putInt(resource.data.length).put(resource.data);
			try
			{
				// Names such as sub/b.txt need their parent directories created first; this fails
				// if a plain file already stands where a directory must go.
				Files.createDirectories(file.toPath().getParent());
				Files.write(file.toPath(), buffer.array());
			}
			catch (IOException e)
			{
				// Reported by ProductTask as an unexpected failure
				throw new UncheckedIOException(e);
			}
			log(1, "Wrote " + file);
		}
	}
}
