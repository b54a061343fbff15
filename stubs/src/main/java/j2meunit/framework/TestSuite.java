/*
 * Stand-in: J2MEUnit's j2meunit.framework (no registry serves it). A list of tests, run in the
 * order they were added.
 */
package j2meunit.framework;

import java.util.Vector;

public class TestSuite implements Test
{
	private final Vector tests = new Vector();

	public TestSuite()
	{
	}

	public TestSuite(String name)
	{
	}

	public void addTest(Test test)
	{
		tests.addElement(test);
	}

	public void run(TestResult result)
	{
		for (int i = 0; i < tests.size(); i++)
		{
			((Test) tests.elementAt(i)).run(result);
		}
	}
}
