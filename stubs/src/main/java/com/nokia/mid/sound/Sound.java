/*
 * Stand-in: the Nokia UI API's com.nokia.mid.sound.Sound, which no registry serves. WAV data is
 * handed on to javax.microedition.media; tone data (the Nokia ringing tone format), and WAV data
 * where the host can make no player (no audio device), is kept and "played" as a plain stand-in
 * that makes no sound.
 */
package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound
{
	public static final int FORMAT_TONE = 1;
	public static final int FORMAT_WAV = 5;

	private Player player;
	private boolean playing;

	public Sound(byte[] data, int type)
	{
		if (data == null || (type != FORMAT_TONE && type != FORMAT_WAV))
			throw new IllegalArgumentException();
		if (type == FORMAT_WAV)
		{
			try
			{
				player = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
			}
			catch (Exception e)
			{
				player = null;
			}
		}
	}

	/** Plays loop times, 0 for ever. */
	public void play(int loop)
	{
		playing = true;
		if (player != null)
		{
			try
			{
				player.setLoopCount(loop == 0 ? -1 : loop);
				player.start();
			}
			catch (Exception e)
			{
				playing = false;
			}
		}
	}

	public void stop()
	{
		playing = false;
		if (player != null)
		{
			try
			{
				player.stop();
			}
			catch (Exception e)
			{}
		}
	}

	/** Gain 0..255. */
	public void setGain(int gain)
	{
		if (player != null)
		{
			VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
			if (volume != null)
				volume.setLevel(gain * 100 / 255);
		}
	}
}
