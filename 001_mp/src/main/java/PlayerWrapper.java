/*
 * Wraps an MMAPI Player created from a stream and MIME type, and passes realize, prefetch, start,
 * close, loop count and control lookup straight to it. When creation fails, player is left null,
 * and every forwarding method dereferences it, so callers check player before calling any of them.
 */
import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class PlayerWrapper
{
	public Player player;

	public PlayerWrapper(InputStream stream, String mimeType)
	{
		// try to create the player; on any failure player stays null
		try
		{
			player = Manager.createPlayer(stream, mimeType);
		}
		catch (Exception e)
		{
			player = null;
		}
	}

	public final void realize() throws MediaException
	{
		player.realize();
	}

	public final void prefetch() throws MediaException
	{
		player.prefetch();
	}

	public final void start() throws MediaException
	{
		player.start();
	}

	public final void close()
	{
		player.close();
	}

	public final void setLoopCount(int count)
	{
		player.setLoopCount(count);
	}

	public final Control getControl(String type)
	{
		return player.getControl(type);
	}
}
