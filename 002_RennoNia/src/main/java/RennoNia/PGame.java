package RennoNia;

import com.siemens.mp.billing.Payment;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: shows the GameCanvas and runs its frame loop in a thread of its own, where it
 * also sells the locked levels through Payment.
 */
public class PGame extends MIDlet implements Runnable {
    /** Milliseconds a frame. */
    static final int FRAME_MILLIS = 50;
    static PGame instance;
    static boolean soundEnabled = true;
    static boolean vibrationEnabled = true;
    private static Player music;
    private GameCanvas canvas;
    private volatile boolean running;

    public PGame() {
        instance = this;
    }

    protected void startApp() {
        if (canvas != null) {
            return;
        }
        new Assets();
        canvas = new GameCanvas();
        running = true;
        new Thread(this).start();
    }

    public void run() {
        canvas.restart();
        // Shown only now: the canvas paints the scene that restart() set.
        Display.getDisplay(this).setCurrent(canvas);
        canvas.initGame();
        while (running) {
            long frameStart = System.currentTimeMillis();
            if (GameCanvas.levelEndPending) {
                buyLevels();
            }
            if (!soundEnabled) {
                stopMusic();
            }
            canvas.repaint();
            canvas.serviceRepaints();
            long wait = FRAME_MILLIS - (System.currentTimeMillis() - frameStart);
            try {
                Thread.sleep(wait > 0 ? wait : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * A locked level waits in its story scene: buying feature 0 unlocks it and the two after it and
     * starts it; anything else goes back to the title menu. Payment blocks until the user chooses.
     */
    private void buyLevels() {
        boolean bought = false;
        try {
            bought = new Payment(this).buyCredit(0);
        } catch (Exception e) {
        }
        if (bought) {
            GameCanvas.unlockedLevels = (byte) (GameCanvas.levelIndex + 2);
            canvas.saveProgress();
            canvas.setScene(GameCanvas.STATE_OVER);
        } else {
            GameCanvas.pendingScene = GameCanvas.STATE_MENU;
        }
        // Cleared last: until the story scene is left, its frames may set the flag again.
        GameCanvas.levelEndPending = false;
    }

    /** Plays tune /music_ID.mid over and over while sound is on. */
    static void playMusic(int id) {
        stopMusic();
        if (!soundEnabled) {
            return;
        }
        try {
            InputStream in = PGame.class.getResourceAsStream("/music_" + id + ".mid");
            music = Manager.createPlayer(in, "audio/midi");
            music.setLoopCount(-1);
            music.start();
        } catch (Exception e) {
            music = null;
        }
    }

    static void stopMusic() {
        if (music != null) {
            music.close();
            music = null;
        }
    }

    static void vibrate(int millis) {
        if (vibrationEnabled) {
            Display.getDisplay(instance).vibrate(millis);
        }
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        running = false;
        stopMusic();
        notifyDestroyed();
    }
}
