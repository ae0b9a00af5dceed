package zalmeTro;

public interface ResourcePattern
{
	/** Tells whether a classpath name such as lists/app.list matches */
	boolean matches(String name);
}
