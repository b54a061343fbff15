/*
 * Stand-in: J2MEUnit's j2meunit.framework (no registry serves it). A test: its name and the
 * TestMethod that runs it, the assertions, and suite(), which a test class gives to list its tests.
 */
package j2meunit.framework;

public abstract class TestCase implements Test
{
	private String name;
	private TestMethod method;

	public TestCase()
	{
	}

	public TestCase(String name, TestMethod method)
	{
		this.name = name;
		this.method = method;
	}

	public abstract Test suite();

	public void run(TestResult result)
	{
		try
		{
			method.run(this);
			result.addPass();
		}
		catch (Throwable t)
		{
			result.addFailure(getClass().getName() + "." + name, t);
		}
	}

	public void assertTrue(boolean condition)
	{
		if (!condition)
		{
			fail("assertTrue");
		}
	}

	public void assertEquals(long expected, long actual)
	{
		if (expected != actual)
		{
			fail("expected " + expected + " but was " + actual);
		}
	}

	public void assertEquals(Object expected, Object actual)
	{
		if (expected == null ? actual != null : !expected.equals(actual))
		{
			fail("expected " + expected + " but was " + actual);
		}
	}

	public void assertNotNull(Object object)
	{
		if (object == null)
		{
			fail("assertNotNull");
		}
	}

	public void fail(String message)
	{
		throw new AssertionFailedError(message);
	}
}
