/*
 * Stand-in: J2MEUnit's j2meunit.framework (no registry serves it). Thrown by a failed assertion.
 */
package j2meunit.framework;

public class AssertionFailedError extends Error
{
	public AssertionFailedError(String message)
	{
		super(message);
	}
}
