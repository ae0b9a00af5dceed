/*
 * Runs the task end to end through a generated build file in a temporary folder. setUp creates a
 * res directory holding a.txt, sub/b.txt and lists/dir.list, plus lib.jar holding c.txt,
 * lists/jar.list and lists/other.txt. Each test writes a list, calls run, then checks the hex of
 * the output buffers, the captured standard output and any BuildException.
 */
package com.fenreren.bon.generator.ant;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the task from a build file, as Ant does */
public class ZalmeTroTaskTest
{
	/**
	 * Gives each test a fresh root, so output from one test cannot satisfy another test's checks.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private String root;
	private Project project;
	/**
	 * JUnit makes a new instance for each test, so this starts as null; run sets it only when the
	 * target throws.
	 */
	private BuildException failure;
	
	@Before
	public void setUp() throws IOException
	{
		root = folder.getRoot().getPath();
		write("res/a.txt", "abc");
		write("res/sub/b.txt", "hello");
		write("res/lists/dir.list", "a.txt\n");
		// The jar holds file entries only, with no separate directory entries.
		try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(root + "/lib.jar")))
		{
			String[][] files = {{"c.txt", "jar"}, {"lists/jar.list", "c.txt\nsub/b.txt"}, {"lists/other.txt", "none"}};
			for (String[] file: files)
			{
				jar.putNextEntry(new ZipEntry(file[0]));
				jar.write(file[1].getBytes());
			}
		}
	}
	
	private void write(String name, String text) throws IOException
	{
		File file = new File(root, name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
	
	/**
	 * The attributes go inside the task tag and nested goes between its tags; outputDirectory is
	 * always root/out. System.out is swapped because the log output is read from it, and finally
	 * restores it even when the build fails.
	 */
	private String run(String attributes, String nested) throws IOException
	{
		write("build.xml", "<project><taskdef name='buffers' classname='" + ZalmeTroTask.class.getName()
			+ "'/><target name='t'><buffers outputDirectory='" + root + "/out' " + attributes + ">" + nested + "</buffers></target></project>");
		project = new Project();
		project.init();
		ProjectHelper.configureProject(project, new File(root, "build.xml"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream standard = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			project.executeTarget("t");
		}
		catch (BuildException e)
		{
			failure = e;
		}
		finally
		{
			System.setOut(standard);
		}
		return out.toString();
	}
	
	/**
	 * Renders the output file as lowercase hex, two digits per byte.
	 */
	private String buffer(String name) throws IOException
	{
		StringBuilder hex = new StringBuilder();
		for (byte b: Files.readAllBytes(new File(root + "/out", name).toPath()))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}
	
	@Test
	public void listFileGivesBigEndianBuffers() throws IOException
	{
		write("app.list", "a.txt\n  sub/b.txt\n");
		String out = run("list='" + root + "/app.list' classpath='" + root + "/res'", "");
		assertNull(failure);
		// The leading 00000003 is the big-endian length 3 of the three-byte content; the parser
		// trims the spaces before sub/b.txt.
		assertEquals("00000003616263", buffer("a.txt"));
		assertEquals("0000000568656c6c6f", buffer("sub/b.txt"));
		assertTrue(out.contains("INFO: Loading " + root + "/app.list"));
	}
	
	@Test
	public void littleEndianAndVerboseLevel() throws IOException
	{
		write("app.list", "a.txt");
		// verboseLevel 0 prints nothing, and "Little" is matched ignoring case, so the length
		// prefix comes out as 03000000.
		assertEquals("", run("list='" + root + "/app.list' classpath='" + root + "/res' endianness='Little' verboseLevel='0'", ""));
		assertEquals("03000000616263", buffer("a.txt"));
		assertTrue(run("list='" + root + "/app.list' classpath='" + root + "/res' verboseLevel='12'", "").contains("INFO: \t- " + root + "/res"));
	}
	
	@Test
	public void patternSetFindsListsInDirectoryAndJar() throws IOException
	{
		run("classpath='" + root + "/res:" + root + "/lib.jar'", "<listPatternSet includes='lists/**' excludes='**/*.txt'/>");
		assertNull(failure);
		assertEquals("00000003616263", buffer("a.txt"));
		assertEquals("000000036a6172", buffer("c.txt"));
		assertEquals("0000000568656c6c6f", buffer("sub/b.txt"));
	}
	
	@Test
	public void extensionFindsListsWithPathSeparator() throws IOException
	{
		// The ';' separator splits the two entries, and the .list extension leaves lists/other.txt
		// out; a jar list is named with jar!/path.
		String out = run("classpath='" + root + "/lib.jar;" + root + "/res' pathSeparator=';' listExtension='.list' verboseLevel='5'", "");
		assertNull(failure);
		assertEquals("000000036a6172", buffer("c.txt"));
		assertEquals("0000000568656c6c6f", buffer("sub/b.txt"));
		assertTrue(out.contains("INFO: Loading " + root + "/lib.jar!/lists/jar.list"));
		assertFalse(out.contains("other.txt"));
	}
	
	@Test
	public void missingResourceFailsWithItsPosition() throws IOException
	{
		write("app.list", "a.txt\n   nope.bin\n");
		String out = run("list='" + root + "/app.list' classpath='" + root + "/res'", "");
		assertEquals("Terminated with errors", failure.getMessage());
		// nope.bin starts at column 4, so three spaces come before the caret; no output directory
		// appears because the parse returns null and nothing is written.
		assertTrue(out, out.contains("1. RESGEN ERROR in " + root + "/app.list (at line 2)\n   nope.bin\n   ^\n"
			+ "No classpath entry holds the resource nope.bin\n"));
		assertFalse(new File(root, "out").exists());
		// Repeats the check with a non-ASCII name and no final newline.
		write("app.list", "a.txt\n   nopé.bin");
		out = run("list='" + root + "/app.list' classpath='" + root + "/res'", "");
		assertTrue(out, out.contains("(at line 2)\n   nopé.bin\n   ^\n"));
	}
	
	@Test
	public void warningAloneDoesNotFail() throws IOException
	{
		// A list holding only a blank line produces a warning, and the build still succeeds.
		write("app.list", "\n");
		String out = run("list='" + root + "/app.list' classpath='" + root + "/res'", "");
		assertNull(failure);
		assertTrue(out, out.contains("1. RESGEN WARNING in " + root + "/app.list\nThe list file lists no resources\n"));
	}
	
	@Test
	public void errorTaskContainerRunsInsteadOfFailing() throws IOException
	{
		write("app.list", "nope.bin");
		// With no classpath, nope.bin cannot be found; the nested container runs its property task
		// and the build does not fail.
		String out = run("list='" + root + "/app.list'", "<errorTaskContainer><property name='handled' value='yes'/></errorTaskContainer>");
		assertNull(failure);
		assertEquals("yes", project.getProperty("handled"));
		assertTrue(out.contains("1. RESGEN ERROR"));
	}
	
	@Test
	public void writeFailureIsAnError() throws IOException
	{
		write("app.list", "a.txt");
		// A plain file named out blocks directory creation, so the I/O failure is reported through
		// the error log as the unexpected-failure text.
		write("out", "a plain file");
		String out = run("list='" + root + "/app.list' classpath='" + root + "/res'", "");
		assertEquals("Terminated with errors", failure.getMessage());
		assertTrue(out, out.contains("1. ERROR\nUnexpected failure: -1\n"));
	}
}
