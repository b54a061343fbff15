/*
 * Starts CTmidlet in MicroEmulator's headless runner before each test, presses keys through the
 * display access and checks the sound worker's fields. Each press is followed by settle, so the
 * checks run only once the worker sits waiting with no request left. The tests cover these cases:
 * a slot starting, a stop, the exit key, a slot with no player, looping, and slot 0's player being
 * rebuilt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * CTmidlet started in MicroEmulator (whose MIDlet class loader serves its sound resources) and
 * driven by keys; its objects live in that class loader, so they are read by reflection.
 */
public class CTmidletTest
{
	MIDletAccess access;
	Object canvas, sound;

	@Before
	public void start() throws Exception
	{
		// The fields below are read as soon as this returns, so the MIDlet and its canvas must
		// already exist by then.
		Headless.main(new String[] { "--device", "org/microemu/device/default/device.xml", "CTmidlet" });
		access = MIDletBridge.getMIDletAccess();
		canvas = get(access.midlet, "canvas");
		sound = get(canvas, "sound");
		settle();
	}

	@After
	public void end() throws Exception
	{
		access.destroyApp(true);
	}

	/**
	 * getDeclaredField looks only at the object's own class, so a field declared in a superclass
	 * is not found here.
	 */
	static Object get(Object o, String name) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Element i of the worker's named array field; Array.get boxes primitive elements.
	 */
	Object slot(String array, int i) throws Exception
	{
		return Array.get(get(sound, array), i);
	}

	Player player(int i) throws Exception
	{
		Object wrapper = slot("players", i);
		// A slot with no wrapper gives null; otherwise the wrapper's player field.
		return wrapper == null ? null : (Player) get(wrapper, "player");
	}

	/** Waits until the keys given so far are handled and the worker waits with no request. */
	void settle() throws Exception
	{
		AtomicBoolean handled = new AtomicBoolean();
		// callSerially runs after the events already queued, so handled turning true means every
		// key given before has been processed.
		access.getDisplayAccess().getDisplay().callSerially(() -> handled.set(true));
		// Polls every 5 ms until the request is -1, idle is false and the worker thread is
		// WAITING; after 20 seconds the assertion fails the test.
		for (long end = System.currentTimeMillis() + 20000; !handled.get() || (Integer) get(canvas, "request") != -1
				|| (Boolean) get(sound, "idle") || ((Thread) sound).getState() != Thread.State.WAITING; Thread.sleep(5))
			assertTrue("waited for the sound worker", System.currentTimeMillis() < end);
	}

	void press(int key) throws Exception
	{
		access.getDisplayAccess().keyPressed(key);
		settle();
	}

	@Test
	public void aRequestedSlotsPlayerStarts() throws Exception
	{
		press(Canvas.KEY_NUM1);
		assertEquals(0, get(sound, "activeIndex"));
		assertEquals(Player.STARTED, player(0).getState());
	}

	@Test
	public void stoppingLeavesNonePlaying() throws Exception
	{
		press(Canvas.KEY_NUM6);
		press(Canvas.KEY_NUM5);
		assertTrue((Boolean) get(slot("sounds", 4), "playing"));
		press(Canvas.KEY_NUM0);
		for (int i = 0; i < 6; i++)
		{
			assertNull(player(i));
			Object s = slot("sounds", i);
			assertTrue(s == null || !(Boolean) get(s, "playing"));
		}
		assertEquals(-1, get(sound, "activeIndex"));
	}

	@Test
	public void exitKeyEndsTheWorker() throws Exception
	{
		access.getDisplayAccess().keyPressed(Canvas.KEY_POUND); // the MIDlet ends: no event of it follows
		((Thread) sound).join(20000);
		// join gives up after 20 seconds, so this check is what fails if the worker never ends.
		assertFalse(((Thread) sound).isAlive());
		assertNull(get(access.midlet, "canvas"));
	}

	@Test
	public void slotFallsBackToToneWhenNoPlayerCanBeMade() throws Exception
	{
		// Stops everything first, so slot 0 starts with no player before its type code is changed.
		press(Canvas.KEY_NUM0);
		((int[]) get(sound, "typeCodes"))[0] = 0; // audio/amr: MicroEmulator makes no player
		press(Canvas.KEY_NUM1);
		assertTrue(((boolean[]) get(sound, "failed"))[0]);
		assertNull(slot("players", 0));
		assertTrue((Boolean) get(slot("sounds", 0), "playing"));
	}

	@Test
	public void loopingSlotLoops() throws Exception
	{
		press(Canvas.KEY_NUM6);
		// Slot 5 (key 6) loops for ever (-1), while slot 0 (key 1) plays once.
		assertEquals(-1, get(player(5), "iLoopCount"));
		press(Canvas.KEY_NUM1);
		assertEquals(1, get(player(0), "iLoopCount"));
	}

	@Test
	public void slotPlayedLastIsLoadedAgain() throws Exception
	{
		press(Canvas.KEY_NUM1);
		Player first = player(0);
		press(Canvas.KEY_NUM2);
		// Playing another slot closes slot 0's player and then builds a fresh one that is realized
		// but not started.
		assertEquals(Player.CLOSED, first.getState());
		assertNotNull(player(0));
		assertNotSame(first, player(0));
		assertEquals(Player.REALIZED, player(0).getState());
	}
}
