/*
 * Stand-in: J2MEUnit's j2meunit.framework (no registry serves it). Written from what the 005_app
 * suites call: a test or a suite of tests that runs and reports into a TestResult.
 */
package j2meunit.framework;

public interface Test
{
	void run(TestResult result);
}
