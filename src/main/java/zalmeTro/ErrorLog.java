/*
 * Collects diagnostics in three parallel arrays that share the index lastIndex, and prints them
 * with their source position.
 */
package zalmeTro;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Arrays;

public class ErrorLog
{
	/**
	 * entries, sources and sourceNames always have the same length and are indexed together.
	 */
	public ErrorInfo[] entries = new ErrorInfo[8];
	public char[][] sources = new char[8][];
	public String[] sourceNames = new String[8];
	/** Index of the last entry, -1 when the log is empty */
	public int lastIndex = -1;
	
	/**
	 * Set by setContext and recorded with each message passed to add; while unset, entries carry
	 * no source and print without a location.
	 */
	private char[] source;
	private String sourceName;
	
	/** Names the source that the messages added from now on speak of */
	public void setContext(char[] source, String sourceName)
	{
		this.source = source;
		this.sourceName = sourceName;
	}
	
	public void add(Message message)
	{
		report(source, sourceName, message);
	}
	
	public void report(char[] source, String sourceName, ErrorInfo info)
	{
		// The arrays double when full; for example, the ninth report makes lastIndex 8, which
		// equals the length 8, so all three arrays grow to 16.
		if (++lastIndex == entries.length)
		{
			entries = Arrays.copyOf(entries, lastIndex * 2);
			sources = Arrays.copyOf(sources, lastIndex * 2);
			sourceNames = Arrays.copyOf(sourceNames, lastIndex * 2);
		}
		entries[lastIndex] = info;
		sources[lastIndex] = source;
		sourceNames[lastIndex] = sourceName;
	}
	
	public void print(PrintStream out, ErrorInfo entry, int number, char[] source, String sourceName)
	{
		int line = entry.getLine();
		out.println(number + ". " + entry.describe() + ((sourceName == null) ? "" : " in " + sourceName)
			+ ((line > 0) ? " (at line " + line + ")" : ""));
		// The source line and caret are shown only for a positive line; the caret gets column - 1
		// spaces, so column 4 gives three spaces, and a column of 0 or less puts it at the start.
		if ((source != null) && (line > 0))
		{
			out.println(new String(source).lines().skip(line - 1).findFirst().orElse(""));
			out.println(" ".repeat(Math.max(entry.getColumn() - 1, 0)) + "^");
		}
		// The code indexes the entry's text table, and MessageFormat fills {0} from the arguments.
		out.println(MessageFormat.format(entry.getTexts()[entry.code], (Object[]) entry.arguments));
	}
}
