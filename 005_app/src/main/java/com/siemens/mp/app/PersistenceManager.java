package com.siemens.mp.app;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Reads and writes data objects in the background, in the order they are queued. Each object is
 * kept as one record, its text in UTF-8, in the record store named by the object. A worker thread
 * runs while there is work and ends when the queue is empty.
 */
public class PersistenceManager implements Runnable {

	/** Record stores are shared by all managers: one job at a time opens and closes them. */
	private static final Object STORE_LOCK = new Object();

	/** Queued jobs: the object, and the text to write or null for a read. */
	private final Vector mQueue = new Vector();
	/** Objects queued for reading whose read has not finished. */
	private final Vector mPendingReads = new Vector();
	private Thread mWorker;
	private boolean mShutdown;

	public synchronized void addToReadQueue(Persistable pData) {
		mPendingReads.addElement(pData);
		enqueue(new Object[] { pData, null });
	}

	/** The text is taken now, so later changes wait for the next write. */
	public synchronized void addToWriteQueue(Persistable pData) {
		enqueue(new Object[] { pData, pData.getStoreData() });
	}

	private void enqueue(Object[] pJob) {
		if (mShutdown) {
			return;
		}
		mQueue.addElement(pJob);
		if (mWorker == null) {
			mWorker = new Thread(this);
			mWorker.start();
		}
	}

	/**
	 * Waits until no read of pData is queued or running, at most pTimeout ms; -1 waits for ever.
	 */
	public synchronized void waitForReadComplete(Persistable pData, long pTimeout)
			throws InterruptedException {
		long end = System.currentTimeMillis() + pTimeout;
		while (mPendingReads.contains(pData)) {
			if (pTimeout < 0) {
				wait();
			} else {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return;
				}
				wait(left);
			}
		}
	}

	/** Takes no more jobs and waits until the queued ones are done. */
	public void shutdown() {
		Thread worker;
		synchronized (this) {
			mShutdown = true;
			worker = mWorker;
		}
		if (worker != null && worker != Thread.currentThread()) {
			try {
				worker.join();
			} catch (InterruptedException e) {
			}
		}
	}

	public void run() {
		while (true) {
			Object[] job;
			synchronized (this) {
				if (mQueue.isEmpty()) {
					mWorker = null;
					return;
				}
				job = (Object[]) mQueue.elementAt(0);
				mQueue.removeElementAt(0);
			}
			Persistable data = (Persistable) job[0];
			try {
				synchronized (STORE_LOCK) {
					if (job[1] == null) {
						read(data);
					} else {
						write(data.getStoreName(), (String) job[1]);
					}
				}
			} catch (Exception e) {
				System.out.println("PersistenceManager: " + data.getStoreName() + ": " + e);
			} finally {
				if (job[1] == null) {
					synchronized (this) {
						mPendingReads.removeElement(data);
						notifyAll();
					}
				}
			}
		}
	}

	private static void read(Persistable pData) throws Exception {
		RecordStore rs;
		try {
			rs = RecordStore.openRecordStore(pData.getStoreName(), false);
		} catch (RecordStoreNotFoundException e) {
			// Nothing stored yet: the object keeps its defaults.
			return;
		}
		try {
			if (rs.getNumRecords() > 0) {
				byte[] record = rs.getRecord(1);
				pData.parseStoreData(record == null ? "" : new String(record, "UTF-8"));
			}
		} finally {
			rs.closeRecordStore();
		}
	}

	private static void write(String pStoreName, String pText) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(pStoreName, true);
		try {
			byte[] record = pText.getBytes("UTF-8");
			if (rs.getNumRecords() == 0) {
				rs.addRecord(record, 0, record.length);
			} else {
				rs.setRecord(1, record, 0, record.length);
			}
		} finally {
			rs.closeRecordStore();
		}
	}
}
