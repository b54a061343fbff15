package com.siemens.mp.effect;

import java.io.InputStream;

import javax.microedition.media.MediaException;

class PatternEffectPlayer extends BasicEffectPlayer {

	/**
	 * creates a pattern effect player that will play back an effect from a stream
	 * @param is the stream with mid file
	 * @param loop the loop count (consider LOOP_INDEFINITELY)
	 * @param effect VIBRA or VIBRA_LIGHT
	 * @throws MediaException in case of effect manager errors
	 */
	PatternEffectPlayer(InputStream is, int loop, int effect) throws MediaException
	{
		// Type and state go up as 0, and the stream, loop and effect arguments are not retained.
		super(0, 0);
	}

	/**
	 * creates a pattern effect player that will play back an effect from a url
	 * @param url the url of the media
	 * @param loop the loop count (consider LOOP_INDEFINITELY)
	 * @param effect VIBRA or VIBRA_LIGHT
	 * @throws MediaException in case of effect manager errors
	 */
	PatternEffectPlayer(String url, int loop, int effect) throws MediaException
	{
		// As with the stream form, the URL is neither opened nor stored.
		super(0, 0);
	}
}
