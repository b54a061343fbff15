/*
 * Stand-in: J2MEUnit's j2meunit.midletui.TestRunner (no registry serves it). A MIDlet that shows a
 * plain Form and runs the test classes named, comma-separated, in the application property
 * "J2MEUnit-Suites" (the JAD given with --propertiesjad). Each failure and a closing line
 * "N passed, N failed" go to the Form and to the console.
 */
package j2meunit.midletui;

import j2meunit.framework.TestCase;
import j2meunit.framework.TestResult;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class TestRunner extends MIDlet implements Runnable
{
	public static TestRunner theInstance;

	private Form form;

	protected void startApp()
	{
		if (form != null)
		{
			return;
		}
		theInstance = this;
		form = new Form("TestRunner");
		Display.getDisplay(this).setCurrent(form);
		// The suites build MIDlets of their own; a plain thread keeps them out of this MIDlet's context.
		new Thread(this).start();
	}

	public void run()
	{
		TestResult result = new TestResult();
		String names = getAppProperty("J2MEUnit-Suites");
		int start = 0;
		while (names != null && start < names.length())
		{
			int end = names.indexOf(',', start);
			if (end < 0)
			{
				end = names.length();
			}
			String name = names.substring(start, end).trim();
			start = end + 1;
			if (name.length() == 0)
			{
				continue;
			}
			try
			{
				((TestCase) Class.forName(name).newInstance()).suite().run(result);
			}
			catch (Throwable t)
			{
				result.addFailure(name, t);
			}
			// A suite may have shown screens of its own on this display: the Form comes back.
			Display.getDisplay(this).setCurrent(form);
		}
		for (int i = 0; i < result.failures().size(); i++)
		{
			report("FAILED " + result.failures().elementAt(i));
		}
		report(result.passedCount() + " passed, " + result.failures().size() + " failed");
	}

	private void report(String line)
	{
		System.out.println(line);
		form.append(line + "\n");
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}
}
