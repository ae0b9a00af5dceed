package zalmeTro;

/** The texts of the messages, indexed by their code */
public class zalmeTroMessageTexts
{
	private static final String[] TEXTS =
	{
		"Unexpected failure: {0}",
		"No list file, list pattern set or list extension describes the resources to load",
		"File not found: {0}",
		"{0}",
		"The list file lists no resources",
		"No classpath entry holds the resource {0}",
		"File cannot be read: {0}",
	};
	
	public static String[] getTexts()
	{
		return TEXTS;
	}
}
