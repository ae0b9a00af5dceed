package zalmeTro;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** A directory or a jar/zip archive of the classpath */
public class ClasspathEntry
{
	private final File path;
	
	public ClasspathEntry(File path)
	{
		this.path = path;
	}
	
	/** Names, relative to the entry's root with '/', of the files that the filter accepts */
	public String[] list(ResourceFilter filter)
	{
		if (!path.exists())
			return new String[0];
		try (FileSystem archive = openArchive(); Stream<Path> files = Files.walk(root(archive)))
		{
			Path root = root(archive);
			return files.filter(Files::isRegularFile)
				.map(file -> root.relativize(file).toString().replace(File.separatorChar, '/'))
				.filter(filter::accept).sorted().toArray(String[]::new);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	/** The bytes of the named file, or null where this entry does not hold it */
	public byte[] read(String name)
	{
		if (!path.exists())
			return null;
		try (FileSystem archive = openArchive())
		{
			Path file = root(archive).resolve(name);
			return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	public String getSourceName(String name)
	{
		return path.isDirectory() ? new File(path, name).getPath() : path + "!/" + name;
	}
	
	private FileSystem openArchive() throws IOException
	{
		return path.isDirectory() ? null : FileSystems.newFileSystem(path.toPath());
	}
	
	private Path root(FileSystem archive)
	{
		return (archive == null) ? path.toPath() : archive.getPath("/");
	}
	
	@Override
	public String toString()
	{
		return path.getPath();
	}
}
