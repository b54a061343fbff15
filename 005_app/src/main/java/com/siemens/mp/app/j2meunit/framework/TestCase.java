package com.siemens.mp.app.j2meunit.framework;

import j2meunit.framework.TestMethod;

/**
 * Base of the application's suites: a J2MEUnit test that logs its test-case ids, inputs, expected
 * and current values and its outcome to the console.
 */
public abstract class TestCase extends j2meunit.framework.TestCase {

	public TestCase() {
	}

	public TestCase(String pName, TestMethod pMethod) {
		super(pName, pMethod);
	}

	private static void log(String pLine) {
		System.out.println("[testlog] " + pLine);
	}

	public void writeLogTestCase(String pId, String pName) {
		log("test case " + pId + " " + pName);
	}

	public void writeLogExecTestCase(String pId) {
		log("exec " + pId);
	}

	public void writeLogInput(String pInput) {
		log("input " + pInput);
	}

	public void writeLogExpected(String pExpected) {
		log("expected " + pExpected);
	}

	public void writeLogCurrent(String pCurrent) {
		log("current " + pCurrent);
	}

	public void writeLogCurrent(long pCurrent) {
		writeLogCurrent(String.valueOf(pCurrent));
	}

	public void writeLogCurrent(double pCurrent) {
		writeLogCurrent(String.valueOf(pCurrent));
	}

	public void writeLogResultPass() {
		log("result PASS");
	}

	public void writeLogResultFail() {
		log("result FAIL");
	}
}
