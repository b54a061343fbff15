/*
 * Starts the game once in a headless MicroEmulator and hooks a listener that runs the current
 * script after each painted frame. The scripts then play through the menus and level 1 by pressing
 * keys. Tests run in name order on that one running game, so each starts where the one before left
 * off. Game state is read by reflection through the MIDlet's class loader. Tests h, i and k
 * instead build objects from the test's own copies of the classes.
 */
package RennoNia;

import static org.junit.Assert.*;

import com.siemens.mp.billing.Payment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * RennoNia started by PGame in MicroEmulator and played by the phone's keys, in order; then the
 * rules the game rests on. The running game's classes are the emulator's own copies, read here
 * by reflection.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RennoNiaTest {
    /**
     * Raw key codes fed to the display's keyPressed and keyReleased by key() and the scripts.
     */
    static final int SOFT_LEFT = -1, SOFT_RIGHT = -4, UP = -59, DOWN = -60, RIGHT = -62, FIRE = -5;
    /**
     * The game's save file, relative to the working directory; tests e and i read or write it
     * directly.
     */
    static final Path SAVE = Paths.get("storage", "user.dat");
    static MIDlet midlet;
    /**
     * What the emulator's event thread runs after each painted frame until it returns true: a key
     * it gives is handled before the game's next frame, however busy the machine is.
     */
    static volatile Callable<Boolean> script;

    @BeforeClass
    public static void start() throws Exception {
        // Deleting the save before the emulator starts makes the game begin from its defaults.
        Files.deleteIfExists(SAVE);
        // Runs the emulator without a window on the device profile and starts PGame; the next line
        // takes the MIDlet it started.
        Headless.main(new String[] {"--device", "phone/device.xml", "RennoNia.PGame"});
        midlet = MIDletBridge.getCurrentMIDlet();
        // The display component sits in a private field of the device display, so it is read by
        // reflection to register the per-frame listener.
        Field context = J2SEDeviceDisplay.class.getDeclaredField("context");
        context.setAccessible(true);
        ((EmulatorContext) context.get(DeviceFactory.getDevice().getDeviceDisplay())).getDisplayComponent()
                .addDisplayRepaintListener(image -> {
                    try {
                        // A true result ends the script, and play() is waiting for script to turn
                        // null.
                        if (script != null && script.call()) {
                            script = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace(); // the test's next check fails
                        // Clearing the script lets play() return at once instead of timing out.
                        script = null;
                    }
                });
    }

    /**
     * The game MIDlet's display, through which keys and commands are injected.
     */
    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** A static field of the running game's class, or a field of GameCanvas.instance. */
    static Object get(String cls, String name) throws Exception {
        // Loading through the MIDlet's class loader gives the emulator's classes, whose statics
        // are not those of the test's own copies.
        Class<?> c = midlet.getClass().getClassLoader().loadClass("RennoNia." + cls);
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // Only GameCanvas.sceneId is read from GameCanvas.instance; every other name is read with
        // a null target, as a static.
        return f.get(cls.equals("GameCanvas") && name.equals("sceneId") ? get("GameCanvas", "instance") : null);
    }

    static int num(String cls, String name) throws Exception {
        // Turns any numeric field type into an int.
        return ((Number) get(cls, name)).intValue();
    }

    /** A field of the running game's hero; its x and y are in 8.8. */
    static Object hero(String name) throws Exception {
        // The hero's fields are read from the object held in Hero.instance of the running game.
        Object hero = get("Hero", "instance");
        Field f = hero.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(hero);
    }

    /**
     * False while the class or field can't be read yet, so waitFor keeps polling during start-up.
     */
    static boolean scene(int sceneId, int levelIndex) {
        try {
            return num("GameCanvas", "sceneId") == sceneId && num("GameCanvas", "levelIndex") == levelIndex;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * -1 while menuId can't be read.
     */
    static int menu() {
        try {
            return num("GameCanvas", "menuId");
        } catch (Exception e) {
            return -1;
        }
    }

    static void waitFor(String what, BooleanSupplier done) throws Exception {
        // Polls every 20 ms; the assertion fails the test once 20 s pass with done still false.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
        }
    }

    /** Runs the script after each frame until it returns true. */
    static void play(String what, Callable<Boolean> steps) throws Exception {
        // Setting the field hands the script to the repaint listener, which clears it when the
        // script returns true.
        script = steps;
        waitFor(what, () -> script == null);
    }

    /** A key held for one frame of the game. */
    static void key(int code) throws Exception {
        // The count sits in an array so the lambda can change it.
        int[] frame = {0};
        play("key " + code, () -> {
            // Frame 1 presses (count 0 to 1), frame 2 releases (count 2), frame 3 returns true
            // (count 3): the key is down for one game frame.
            if (frame[0]++ == 0) {
                display().keyPressed(code);
            } else if (frame[0] == 2) {
                display().keyReleased(code);
            }
            return frame[0] == 3;
        });
    }

    @Test
    public void a_startReachesTheTitleMenu() throws Exception {
        // Scene 1 with level index 0 and menu 1 is the title menu at start-up; string 0 is the
        // game's title.
        waitFor("the title menu", () -> scene(1, 0) && menu() == 1);
        assertEquals("RennoNia", Array.get(get("GameCanvas", "strings"), 0));
    }

    @Test
    public void b_newGameLeadsThroughTheStoryToLevel1() throws Exception {
        // The menu choice leads to the story for level 1 (scene 2), and FIRE then starts the level
        // (scene 3).
        key(SOFT_RIGHT);
        key(RIGHT);
        waitFor("the story", () -> scene(2, 1));
        key(FIRE);
        waitFor("level 1", () -> scene(3, 1));
    }

    @Test
    public void c_dyingCostsALife() throws Exception {
        // The game starts with 3 lives.
        assertEquals(3, num("Hero", "lives"));
        // RIGHT is held until the hero dies.
        display().keyPressed(RIGHT);
        play("a death", () -> {
            if ((Boolean) hero("dead")) {
                display().keyReleased(RIGHT); // before the next frame, which starts the level again
            }
            // Done once a life is gone and the level has started again with the hero alive.
            return num("Hero", "lives") == 2 && !(Boolean) hero("dead");
        });
        // x is 8.8 fixed point: 48 << 8 = 12288 is pixel 48, the spawn point the restart returns
        // to.
        assertEquals(48 << 8, hero("x"));
    }

    @Test
    public void d_pausingStopsTheLevelTimer() throws Exception {
        // While screenState is STATE_OVER, elapsedMillis must stay unchanged through half a second
        // and the second SOFT_LEFT.
        key(SOFT_LEFT);
        assertEquals(GameCanvas.STATE_OVER, num("GameCanvas", "screenState"));
        long elapsed = ((Long) get("GameCanvas", "elapsedMillis")).longValue();
        Thread.sleep(500);
        long resumed = System.currentTimeMillis();
        key(SOFT_LEFT);
        assertEquals(GameCanvas.STATE_PAUSE, num("GameCanvas", "screenState"));
        assertEquals(elapsed, ((Long) get("GameCanvas", "elapsedMillis")).longValue());
        // Resuming sets sceneStartMillis at or after the resume, so the paused half second is not
        // counted.
        assertTrue(((Long) get("GameCanvas", "sceneStartMillis")).longValue() >= resumed);
    }

    @Test
    public void d_restartFromTheStoppedTimerRunsTheLevelAgain() throws Exception {
        // Continues from the state the test before left, with screenState STATE_PAUSE.
        key(SOFT_LEFT);
        long elapsed = ((Long) get("GameCanvas", "elapsedMillis")).longValue();
        long restarted = System.currentTimeMillis();
        key(SOFT_RIGHT);
        key(DOWN);
        key(RIGHT); // the stopped timer's "Restart"
        assertEquals(GameCanvas.STATE_PAUSE, num("GameCanvas", "screenState"));
        assertEquals(GameCanvas.STATE_PAUSE, menu());
        // Restarting adds 300000 ms (five minutes) to elapsedMillis and starts the clock again
        // from now.
        assertEquals(elapsed + 300000, ((Long) get("GameCanvas", "elapsedMillis")).longValue());
        assertTrue(((Long) get("GameCanvas", "sceneStartMillis")).longValue() >= restarted);
    }

    @Test
    public void e_aWalkFinishesLevel1AndSavesItsTimeAndTheNextLevel() throws Exception {
        // over the monster in the dip, up the step, over the monster on the plateau, then hops up the stairs
        int[] jumps = {110, 150, 196, 232, 250};
        int[] next = {0, 0}; // the next jump point; 1 while UP is down
        boolean[] results = {false}; // a frame shown between level 1's end and level 2
        // RIGHT stays held for the whole walk; UP goes down for one frame at each jump point.
        display().keyPressed(RIGHT);
        play("level 2", () -> {
            // The |= keeps the flag true once such a frame has been seen.
            results[0] |= scene(GameCanvas.STATE_NONE, 1);
            if (next[1] == 1) {
                display().keyReleased(UP); // down for one frame: the jump has begun
                next[0]++;
                next[1] = 0;
            } else if (next[0] < jumps.length && (Integer) hero("x") >= jumps[next[0]] << 8
                    && (Boolean) hero("onGround")) {
                display().keyPressed(UP); // only on the ground: a press in the air is lost
                next[1] = 1;
            }
            // Scene 3 with level index 2 is level 2 in play.
            return scene(3, 2);
        });
        display().keyReleased(RIGHT);
        assertTrue("the results were shown", results[0]);
        // The save is 23 bytes. Bytes 0 and 1, read as minutes and seconds, must come to under 600
        // s, and byte 17 holds the progress, level 2.
        byte[] save = Files.readAllBytes(SAVE);
        assertEquals(23, save.length);
        assertTrue(save[0] * 60 + save[1] < 600);
        assertEquals(2, save[17]);
    }

    @Test
    public void f_lockedLevel3ShowsThePaymentAndBackLeadsToTheTitleMenu() throws Exception {
        // Writes the running game's saveData directly, without a save file.
        Array.setByte(get("GameCanvas", "saveData"), 17, (byte) 3); // progress up to level 3
        key(SOFT_RIGHT);
        key(UP);
        key(UP);
        key(RIGHT); // the level menu's "Main menu"
        // Back at the title, with level index 2 from the level just left.
        waitFor("the title menu", () -> scene(1, 2) && menu() == 1);
        key(SOFT_RIGHT);
        key(DOWN);
        key(RIGHT); // "Continue"
        // Continue opens the story of the furthest level reached, 3.
        waitFor("the story", () -> scene(2, 3));
        key(FIRE);
        // After the story the game shows the payment form, a screen that is not a Canvas.
        waitFor("the payment screen", () -> !(display().getCurrent() instanceof Canvas));
        Displayable payment = display().getCurrent();
        assertEquals("Payment Request", payment.getTitle());
        // getCommands is not public, so the form's first command is found by reflection and fired
        // through the display, as if chosen.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        display().commandAction((Command) ((Vector) commands.invoke(payment)).elementAt(0), payment);
        waitFor("the title menu", () -> scene(1, 3) && menu() == 1 && display().getCurrent() instanceof Canvas);
        // Refusing the payment leaves no level unlocked and no level end waiting.
        assertEquals(0, num("GameCanvas", "unlockedLevels"));
        assertFalse((Boolean) get("GameCanvas", "levelEndPending"));
    }

    @Test
    public void g_paymentRefusesUnknownFeaturesAndLongMessages() throws Exception {
        // Checks the billing class directly: buyCredit(int) must refuse, and a 133-byte message is
        // one over the 132-byte limit.
        Payment payment = new Payment(midlet);
        try {
            payment.buyCredit(1);
            fail("the one-argument form bought an unknown feature");
        } catch (IllegalArgumentException e) {
        }
        try {
            payment.buyCredit(0, new byte[133]);
            fail("a message over 132 bytes was taken");
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void h_theHeroLandsOnFloorsAndStopsAtWalls() throws Exception {
        // These objects come from the test's own classes, not the emulator's, so updates are
        // stepped by hand.
        new Assets();
        new GameHolder();
        Hero.init();
        LevelScene level = new LevelScene();
        level.load("/Level_01.dat");
        // Spawns at pixel (48, 100), above the floor, so the hero falls while walking left.
        Hero.spawn(level, 48, 100);
        // Only the LEFT bit is set, held for all 60 updates.
        GameCanvas.keysLast = 1 << Canvas.LEFT;
        for (int i = 0; i < 60; i++) {
            level.update();
        }
        // y is 8.8 too, and >> 8 gives whole pixels.
        assertEquals(123, Hero.instance.y >> 8); // its feet on the floor at 128
        assertEquals(3, Hero.instance.x >> 8); // its left side at the map's edge
        // keysLast is static, so it is cleared for the tests after.
        GameCanvas.keysLast = 0;
    }

    @Test
    public void i_aShortOrMissingSaveFallsBackToTheDefaults() throws Exception {
        // Three bytes are too short to load, so initGame must use the defaults; the second pass,
        // after the delete, covers a missing file.
        Files.write(SAVE, new byte[] {1, 2, 3});
        GameCanvas canvas = new GameCanvas();
        canvas.restart();
        for (int i = 0; i < 2; i++) {
            canvas.initGame();
            assertEquals(10, GameCanvas.saveData[14]);
            assertEquals(3, GameCanvas.saveData[16]);
            assertEquals(2, GameCanvas.saveData[17]);
            assertTrue(PGame.soundEnabled && PGame.vibrationEnabled);
            Files.delete(SAVE);
        }
    }

    @Test
    public void j_theEndingStaysBeforeTheTitle() throws Exception {
        // Progress is set up to the last story, 9.
        Array.setByte(get("GameCanvas", "saveData"), 17, (byte) 9); // progress up to the last story
        key(SOFT_RIGHT);
        key(DOWN);
        key(RIGHT); // "Continue"
        waitFor("the last story", () -> scene(2, 9));
        // Taken before FIRE ends the last story: the title must come at least 2.5 s later.
        long end = System.currentTimeMillis();
        key(FIRE);
        waitFor("the title menu", () -> scene(1, 9) && menu() == 1);
        assertTrue(System.currentTimeMillis() - end >= 2500);
    }

    @Test
    public void k_aTextOver256CharactersIsCut() throws Exception {
        // Each of the 29 entries is written as a 16-bit little-endian length, then that many
        // UTF-16LE characters.
        Path uni = Paths.get("test-classes", "en.uni"); // found before the game's own
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0, n; i < 29; i++) {
            // Entry 24 holds 300 characters and every other entry 1, so the reader must cut entry
            // 24 to 256 characters and still find entry 25 after the other 44.
            n = i == 24 ? 300 : 1;
            out.write(n);
            out.write(n >> 8);
            for (int k = 0; k < n; k++) {
                out.write('a');
                out.write(0);
            }
        }
        Files.write(uni, out.toByteArray());
        try {
            // The file is deleted even when loading fails, so later loads use the game's own file.
            new GameCanvas().loadStrings();
        } finally {
            Files.delete(uni);
        }
        // strings is private in the test's own GameCanvas, so it is read by reflection.
        Field strings = GameCanvas.class.getDeclaredField("strings");
        strings.setAccessible(true);
        assertEquals(256, ((String[]) strings.get(null))[24].length());
        assertEquals("a", ((String[]) strings.get(null))[25]);
    }
}
