package com.siemens.mp.global;

/**
 * Watches the free heap in the background and asks for a garbage collection when less than a tenth
 * of it is free, until stop() is called.
 */
public class MemoryMonitor implements Runnable {

	private static final long INTERVAL = 2000;
	private volatile boolean mRunning = true;
	private final Thread mThread;

	public MemoryMonitor() {
		mThread = new Thread(this);
		mThread.start();
	}

	public void run() {
		Runtime rt = Runtime.getRuntime();
		while (mRunning) {
			if (rt.freeMemory() < rt.totalMemory() / 10) {
				System.gc();
			}
			synchronized (this) {
				try {
					wait(INTERVAL);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public synchronized void stop() {
		mRunning = false;
		notifyAll();
	}
}
