/*
 * Stand-in: J2MEUnit's j2meunit.framework (no registry serves it). Counts the tests that passed and
 * keeps a line for each one that failed.
 */
package j2meunit.framework;

import java.util.Vector;

public class TestResult
{
	private int passed;
	private final Vector failures = new Vector();

	public synchronized void addPass()
	{
		passed++;
	}

	public synchronized void addFailure(String testName, Throwable t)
	{
		failures.addElement(testName + ": " + t);
	}

	public int passedCount()
	{
		return passed;
	}

	public Vector failures()
	{
		return failures;
	}
}
