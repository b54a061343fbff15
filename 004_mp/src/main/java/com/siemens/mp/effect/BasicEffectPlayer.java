/*
 * Gives the package's effect players one base that satisfies Player and EffectPlayer with fixed
 * results: every query returns null or 0, and every setter, lifecycle and listener method returns
 * without acting or throwing. The pattern, rhythm-sync and simple players all extend it and add
 * only constructors.
 */
package com.siemens.mp.effect;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.TimeBase;

abstract class BasicEffectPlayer implements EffectPlayer {
	
	public String getContentType() {
		return null;
	}

	public long getDuration() {
		return 0;
	}

	public long getMediaTime() {
		return 0;
	}

	public TimeBase getTimeBase() {
		return null;
	}

	public long setMediaTime(long now) throws MediaException {
		return 0;
	}

	public void setTimeBase(TimeBase master) throws MediaException {
		
	}

	public Control getControl(String controlType) {
		return null;
	}

	public Control[] getControls() {
		return null;
	}
	
	/**
	 * Both arguments are ignored; each subclass shown passes 0 and 0.
	 */
	public BasicEffectPlayer(int type, int state){
		//Do nothing
	}

	/**
	 * Synchronized like the other lifecycle methods, yet none changes state, so any call order is
	 * accepted.
	 */
	public synchronized void realize() throws MediaException {
		
		
	}

	public synchronized void prefetch() throws MediaException,
			IllegalStateException {
		
		
	}

	public synchronized void start() throws MediaException,
			IllegalStateException {
		
		
	}

	public synchronized void stop() throws MediaException, IllegalStateException {
		
		
	}

	public synchronized void deallocate() throws IllegalStateException {
		
		
	}

	public synchronized void close() {
		
		
	}

	public int getType() {
		return 0;
	}

	public void setDelayedLoopCount(int loopCount, int delay) {
		
	}

	public void setLoopCount(int count) {
		
	}

	public void setMaxPlayTime(int millis) {
		
		
	}
	
	public final synchronized int getState(){
		return 0;
	}

	/**
	 * It is final, and the listener is not stored, so it receives no events.
	 */
	public final void addPlayerListener(PlayerListener playerListener) {
		
		
	}

	public void removePlayerListener(PlayerListener playerListener) {

		
	}
}
