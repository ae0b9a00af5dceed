/*
 * Represents a diagnostic whose warning flag decides both its error or warning status and its
 * description label. Its message texts come from zalmeTroMessageTexts. The with-methods fill in
 * the inherited code and a single argument, then return the same object so calls can be chained.
 */
package zalmeTro;

public class zalmeTroDiagnostic extends Message
{
    private int	line;
    private int	column;
    public boolean 	warning;
    
    /**
     * A diagnostic created here has no position, so line and column are both set to -1.
     */
    protected zalmeTroDiagnostic(boolean 	warning)
    {
	this.line    = -1;
	this.column  = -1;
	this.warning = warning;
    }
    
    private zalmeTroDiagnostic(int line,int column,boolean 	warning)
    {
	this.line    = line;
	this.column  = column;
	this.warning = warning;
    }
    
    /**
     * Positioned diagnostics are built through this method because the three-argument constructor
     * is private.
     */
    public static zalmeTroDiagnostic create(int line,int column,boolean warning)
    {
	return new zalmeTroDiagnostic(line,column,warning);
    }

    @Override
    public final int getLine()   { return line;    }
    @Override
    public final int getColumn() { return column;  }

    
    @Override
    public String[] getTexts()
    {
	return zalmeTroMessageTexts.getTexts();
    }
    @Override
    public final boolean isError()
    {
	// Uses the same flag as isWarning, so each instance is exactly one of error or warning.
	return !warning;
    }
    
    @Override
    public final boolean isWarning()
    {
	return warning;
    }
    
    @Override
    public String describe()
    {
	// Gives "RESGEN WARNING" when warning is true and "RESGEN ERROR" otherwise.
	return "RESGEN "+((this.warning)?"WARNING":"ERROR");
    }
    
    public final zalmeTroDiagnostic withWarning(String string)
    {
	// Sets only the inherited code and argument. The warning flag keeps its constructed value, so
	// the chosen code does not change isWarning.
	code = 3;
	arguments = new String[]{string};
	return this;
    }

    public final zalmeTroDiagnostic withError(String string)
    {
	code = 5;
	arguments = new String[]{string};
	return this;
    }
}
