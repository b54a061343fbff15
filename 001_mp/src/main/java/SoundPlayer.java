/*
 * Plays six sound slots on a low-priority worker thread. Slot i reads the pair typeCodes[2i] and
 * typeCodes[2i+1]. The first entry picks the format: 0 to 2 index mimeTypes for an MMAPI player, 3
 * is a tone from the canvas, and 4 is a WAV Sound from a resource. The second entry loops forever
 * when it is 1. The canvas sets slot and request = 1, then wake notifies run, which plays the
 * slot. init must come first.
 */
import com.nokia.mid.sound.Sound;

import javax.microedition.media.control.VolumeControl;

final class SoundPlayer extends Thread
{

	String mimeTypes[] = {
	/* 0 */"audio/amr", /* 1 */"audio/x-wav", /* 2 */"audio/midi"
	};
	/**
	 * For example, slot 5 reads 2 and 1, a looping MIDI player from "/7", while slot 4 reads 4 and
	 * 0, a WAV Sound from "/19".
	 */
	int typeCodes[] = {
	/* 0 */2, /* 1 */0, /* 2 */3, /* 3 */0, /* 4 */3,
			/* 5 */0, /* 6 */3, /* 7 */0, /* 8 */4, /* 9 */0, /* 10 */2,
			/* 11 */1
	};
	String resourcePaths[] = {
	/* 0 */"/9",
			/* 1 */"",
			/* 2 */"",
			/* 3 */"",
			/* 4 */"/19",
			/* 5 */"/7"
	};

	/**
	 * Starts true so that wake does nothing before init. wake sets it to claim a single notify.
	 */
	volatile boolean idle = true;
	volatile int activeIndex = -1;
	volatile int lastIndex = -1;

	PlayerWrapper[] players; // internal index, starts with 0
	Sound[] sounds;
	boolean[] failed;

	final void init()
	{
		lastIndex = activeIndex = -1;
		players = new PlayerWrapper[6];
		sounds = new Sound[6];
		failed = new boolean[6];
		CTcanvas.instance.request = -1;
		start();
		setPriority(Thread.MIN_PRIORITY);
		idle = false;
	}

	final void preload()
	{
		for (int i = 0; i < 6; i++)
			load(i);
	}

	private void load(int i)
	{
		if (players[i] != null || sounds[i] != null)
			return;
		try
		{
			// The fallback's recursive call lands in the tone branch because failed[i] is already
			// set.
			if (typeCodes[i << 1] != 3 && !failed[i])
			{
				if (typeCodes[i << 1] == 4)
				{
					sounds[i] = new Sound(CTcanvas.instance.readResource(resourcePaths[i]), Sound.FORMAT_WAV);
				}
				else
				{
					players[i] = new PlayerWrapper(new Object().getClass().getResourceAsStream(resourcePaths[i]), mimeTypes[typeCodes[i << 1]]);

					if (players[i] == null || players[i].player == null)
					{
						// fall back to a tone sound for this slot
						players[i] = null;
						failed[i] = true;
						load(i);
					}
					else
						players[i].realize();
				}
			}
			else
				sounds[i] = new Sound(CTcanvas.instance.ringingTone(i), Sound.FORMAT_TONE);
		}
		catch (Exception e)
		{}
	}

	final void release(boolean pause)
	{
		if (activeIndex != -1)
		{
			unload(activeIndex);
			lastIndex = activeIndex;
			activeIndex = -1;
		}
		if (pause)
			try
			{
				Thread.sleep(1);
			}
			catch (Exception e)
			{}
	}

	final void stopAll()
	{
		for (int i = 0; i < 6; i++)
			unload(i);
		lastIndex = activeIndex = -1;
		CTcanvas.instance.request = -1;
		try
		{
			Thread.sleep(1);
		}
		catch (Exception e)
		{}
	}

	private void unload(int i)
	{
		if (players[i] == null && sounds[i] == null)
			return;
		// Sound slots are only stopped and stay loaded. Player slots are closed and dropped, so
		// they must be loaded again before their next play.
		if (typeCodes[i << 1] == 3 || typeCodes[i << 1] == 4 || failed[i])
		{
			try
			{
				sounds[i].stop();
			}
			catch (Exception e)
			{}
		}
		else
		{
			try
			{
				players[i].close();
			}
			catch (Exception e)
			{}
			players[i] = null;
			System.gc();
		}
	}

	final void play(int index, int mode)
	{
		try
		{
			load(index);
			// Mode 2 only loads the slot and does not play it.
			if (mode != 2)
			{
				release(false);
				// If this slot was the one playing, release has just closed its player, so it is
				// reopened here.
				if (index == lastIndex)
					load(index);
				if (typeCodes[index << 1] != 3 && typeCodes[index << 1] != 4 && !failed[index])
				{
					players[index].prefetch();
					try
					{
						((VolumeControl) players[index].getControl("VolumeControl")).setLevel(75);
					}
					catch (Exception e)
					{}
					if (typeCodes[(index << 1) + 1] == 1)
						players[index].setLoopCount(-1);
					players[index].start();
				}
				else if (sounds[index] != null)
				{
					sounds[index].play(1);
					try
					{
						sounds[index].setGain(191);
					}
					catch (Exception e)
					{}
				}
				// Reloads the previously active slot, whose player release has just closed.
				if (lastIndex != -1)
					load(lastIndex);
				activeIndex = index;
			}
		}
		catch (Exception e)
		{}
	}

	final void wake()
	{
		if (idle || CTcanvas.instance.request == -1)
			return;
		idle = true;
		synchronized (this)
		{
			try
			{
				notify();
			}
			catch (Exception e)
			{}
		}
		try
		{
			Thread.sleep(1);
		}
		catch (Exception e)
		{}
	}

	public final void run()
	{
		while (!CTcanvas.instance.quit)
		{
			if (CTcanvas.instance.request == 1)
			{
				CTcanvas.instance.request = -1;
				play(CTcanvas.instance.slot, 1);
			}
			synchronized (this)
			{
				// Cleared under the lock, so a wake that sees it cleared notifies a waiting worker; a
				// request made while playing, whose wake was skipped, is not waited for.
				idle = false;
				try
				{
					if (CTcanvas.instance.request != 1)
						wait();
				}
				catch (Exception e)
				{}
			}
		}
	}

}
