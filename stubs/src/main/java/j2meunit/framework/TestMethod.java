/*
 * Stand-in: J2MEUnit's j2meunit.framework (no registry serves it). CLDC has no reflection, so each
 * test names the method it runs through one of these.
 */
package j2meunit.framework;

public interface TestMethod
{
	void run(TestCase tc) throws Throwable;
}
