/*
 * Fluent setters fill the code and a single file-name argument, returning this.
 */
package zalmeTro;

public abstract class Message extends ErrorInfo
{
	public final Message missingFile(String fileName)
	{
		code = 2;
		arguments = new String[]{fileName};
		return this;
	}
	
	public final Message unreadableFile(String fileName)
	{
		code = 6;
		arguments = new String[]{fileName};
		return this;
	}
}
