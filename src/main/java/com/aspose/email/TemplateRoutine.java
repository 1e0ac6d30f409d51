package com.aspose.email;

/**
 <p>A routine that a template may call by name: it takes the values of the arguments and gives the result.</p>
*/
public abstract class TemplateRoutine
{
	/**
	 <p>Runs the routine.</p>
	 @param args The values of the arguments.
	 @return The result.
	*/
	public abstract Object invoke(Object[] args);
}
