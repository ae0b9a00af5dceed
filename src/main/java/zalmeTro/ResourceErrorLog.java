/*
 * Logs a missing resource as an error at its list position.
 */
package zalmeTro;

public class ResourceErrorLog extends ErrorLog
{
	public void missingResource(int line, int column, String name)
	{
		add(zalmeTroDiagnostic.create(line, column, false).withError(name));
	}
}
