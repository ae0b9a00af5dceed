/*
 * Gathers resource descriptors from up to three origins (a list file, a pattern set and a file
 * extension), parsing every matched source with ResourceParser against the classpath built by
 * initClasspath. Subclasses set up the classpath first and then call loadResources, which merges
 * everything into one array. Failures are added to the inherited errorLog through subclass-built
 * messages and reported to callers as null. No exception leaves the loading path for missing,
 * unreadable or empty list files.
 */
package com.fenreren.generator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

import com.fenreren.product.Product;
import com.fenreren.product.ProductOptions;

import zalmeTro.ClasspathEntry;
import zalmeTro.Message;
import zalmeTro.ResourceDescriptor;
import zalmeTro.ResourceErrorLog;
import zalmeTro.ResourceFilter;
import zalmeTro.ResourceOptions;
import zalmeTro.ResourceParser;
import zalmeTro.ResourcePattern;
import zalmeTro.ResourceSource;

public abstract class ResourcesGenerator extends Product
{
	protected ClasspathEntry[] classpath;
	
	/**
	 * Must run before loadResources, since collectResources and parseSource read the classpath
	 * field.
	 */
	protected final void initClasspath()
	{
		ClasspathEntry[] classpath;
		
		ResourceOptions options = getResourceOptions();
		// With no classpath option the array is empty, so the pattern and extension lookups find
		// nothing and only a list file can contribute.
		if (options.classpath == null)
			classpath = new ClasspathEntry[0];
		else
			classpath = ResourceSource.parseClasspath(options.classpath, options.separator);
		// Entries are printed only at verbose level 9.
		for (ClasspathEntry entry: classpath)
			log(9, "\t- " + entry);
		
		this.classpath = classpath;
	}
	
	public ResourceOptions getResourceOptions() 
	{
		return (ResourceOptions) options;
	}
	
	/** Loads the resources described by the list file, the list pattern set and the list extension */
	protected final ResourceDescriptor[] loadResources() 
	{	
		ResourceOptions options = getResourceOptions();
		String listFile = options.list;
		ResourcePattern listPattern = options.listPattern;
		String extension = options.listExtension;
		
		// Only the case where all three are null is an error; empty strings pass this check and
		// are then skipped, so list "" with no pattern or extension returns a zero-length array
		// and logs nothing.
		if ((listFile == null) && (listPattern == null) && (extension == null))
		{
			// Nothing describes the resources to load
			Message error = newMessage(false);
			error.code = 1;
			errorLog.add(error);
			return null;
		}
		ArrayList<ResourceDescriptor> resources = new ArrayList<ResourceDescriptor>();

		// List file
		if ((listFile != null) && (listFile.length() != 0))
		{
			// A failed list file aborts the whole load, so the pattern and extension lookups are
			// not run.
			ResourceDescriptor[] loaded = loadFile(listFile);
			if (loaded == null)
				return null;
			appendResources(resources, loaded);
		}

		// List pattern
		if (listPattern != null)
			collectResources(new PatternFilter(this, listPattern), resources);

		// Extension list
		if ((extension != null) && (extension.length() != 0))
			collectResources(new ExtensionFilter(this, extension), resources);

		return resources.toArray(new ResourceDescriptor[resources.size()]);
	}
	
	private void collectResources(ResourceFilter filter, ArrayList resources)
	{
		// Every classpath entry is asked for the names its filter accepts, and each name is read
		// as bytes, decoded and parsed in turn.
		for (ClasspathEntry entry: classpath)
		{
			for (String name: entry.list(filter))
			{
				byte[] data = entry.read(name);
				String sourceName = entry.getSourceName(name);
				ResourceDescriptor[] loaded = parseBytes(sourceName, data);
				// A failed parse returns from the whole method, skipping the remaining names and
				// entries, while descriptors already appended stay in the list.
				if (loaded == null)
					return;
				appendResources(resources, loaded);
			}
		}
	}
	
	private static void appendResources(ArrayList desc, ResourceDescriptor[] toAppend) 
	{
		for (ResourceDescriptor d: toAppend)
			desc.add(d);
	}

	private ResourceDescriptor[] loadFile(String fileName) 
	{
		File file = new File(fileName);
		if (!file.exists() || !(file.isFile()) || !(file.canRead()))
		{
			errorLog.add(newMessage(false).missingFile(fileName));
			return null;
		}

		FileReader reader = null;
		try 
		{
			// The buffer is sized from the file length in bytes, and a single read fills it;
			// copyOf keeps only the chars actually read.
			char[] chars = new char[(int)(file.length())];
			reader = new FileReader(file);
			int length = reader.read(chars);
			ResourceDescriptor[] loaded = parseSource(new ResourceSource(fileName, Arrays.copyOf(chars, length)));
			// Both a null result and an empty one lead to warning code 4 and a null return, so the
			// caller stops loading.
			if ((loaded != null) && (loaded.length != 0))
				return loaded;
			
			// No resources found in the list file
			Message warning = newMessage(true);
			warning.code = 4;
			errorLog.add(warning);
			return null;
		} 
		catch (FileNotFoundException e) 
		{
			errorLog.add(newMessage(false).missingFile(fileName));
			return null;
		} 
		catch (IOException e) 
		{
			errorLog.add(newMessage(false).unreadableFile(fileName));
			return null;
		}finally 
		{
			// Any exception from closing, including when no reader was opened, is swallowed so it
			// cannot replace the returned value.
			try{
				reader.close();
			} 
			catch (Exception e) {
				// Closing failures are ignored
			}
		}
	}
	
	private ResourceDescriptor[] parseBytes(String fileName, byte[] bytes) 
	{
		String str = null;
		try 
		{
			// UTF-8 is always available on the Java platform; the catch only satisfies the checked
			// exception.
			str = new String(bytes, "UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			errorLog.add(newMessage(false).unreadableFile(fileName));
			return null;
		}
		return parseSource(new ResourceSource(fileName, str.toCharArray()));
	}
	
	private ResourceDescriptor[] parseSource(ResourceSource source)
	{
		// The error log context is switched to this source before parsing, so reports made by the
		// parser are tied to its content and name.
		errorLog.setContext(source.content, source.name);
		log(1, "Loading " + source.name);
		// We are ready to parse resources
		ResourceParser parser = new ResourceParser(source);
		return parser.parse((ResourceErrorLog)getErrorLog(), classpath);
	}

	/**
	 * Passing true asks for a warning, false for an error; subclasses decide the message type.
	 */
	protected abstract Message newMessage(boolean warning);

	@Override
	public ProductOptions getOptions() 
	{
		return getResourceOptions();
	}
}
