package zalmeTro;

/** One entry of an ErrorLog; without overrides it is an error with no position */
public class ErrorInfo
{
	/** Index of the text in getTexts() */
	public int code;
	
	/** Fills the {0} of the text */
	public String[] arguments;
	
	public int getLine()
	{
		return -1;
	}
	
	public int getColumn()
	{
		return -1;
	}
	
	public String[] getTexts()
	{
		return zalmeTroMessageTexts.getTexts();
	}
	
	public boolean isError()
	{
		return true;
	}
	
	public boolean isWarning()
	{
		return false;
	}
	
	public String describe()
	{
		return "ERROR";
	}
}
