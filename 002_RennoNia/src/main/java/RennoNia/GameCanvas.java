/*
 * Runs a small fixed-screen game on a Siemens MIDP phone. One Canvas loads its text table and a
 * 23-byte save file, tracks keys as bit masks of game actions, and drives a numbered scene
 * machine. Each scene draws a tiled level into Assets.screenImage and copies it to the screen on
 * every paint. Each paint first applies any pendingScene request, then runs updateKeys,
 * updateScene and drawMenu. setScene calls exitScene for any current scene before setting up the
 * new one. Menu keys skip the scene and run numbered actions through runMenuAction, which set
 * pendingScene, screenState or the timers that the next paint acts on.
 */
package RennoNia;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.Light;
import com.siemens.mp.game.TiledBackground;
import com.siemens.mp.io.File;

import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Основной класс игрового холста.
 * Управляет отображением и логикой, включая меню и меню паузы.
 */
class GameCanvas extends Canvas {

    /**
     * Text table that loadStrings fills with 29 entries. Menus show strings[item + 1] for an
     * action code item, and the screens use fixed indices. An entry stays null if loading fails
     * before reaching it.
     */
    private static final String[] strings = new String[29];

    /**
     * Load strings from resource file.
     */
    void loadStrings() {
        InputStream inputStream;
        byte[] bytes = new byte[512];
        int k = 0;
        char ch;
        int i, length = 0;

        // Any exception ends loading silently: records already built are kept and the rest of the
        // table stays null.
        try {
            inputStream = getClass().getResourceAsStream("/en.uni");
            // Exactly 29 records are read in sequence, one per slot of strings, so the resource
            // must keep that order and count.
            for (i = 0; i < 29; i++) {
                inputStream.read(bytes, 0, 2);
                // Each record starts with a two-byte little-endian character count followed by two
                // bytes per character; for example, the count bytes 0x05, 0x00 give length 5, so
                // 10 bytes of text follow.
                length = (bytes[0] & 0xFF) + (bytes[1] << 8);
                // Only the first 256 characters fit the buffer; the rest of a longer record is
                // skipped.
                inputStream.read(bytes, 0, 2 * Math.min(length, 256));
                // Moves past the characters beyond the first 256 so the next count is read at the
                // right place. For example, a 300-character record reads 512 bytes and skips 88.
                inputStream.skip(2 * (length - Math.min(length, 256)));
                // Characters are appended one at a time. The k >= 256 guard matches the truncated
                // read, because bytes past index 511 were never filled.
                strings[i] = new String();
                for (k = 0; k < length; k++) {
                    if (k >= 256) {
                        break;
                    }
                    // два байта на символ, младший байт первым
                    ch = (char) ((bytes[2 * k] & 0xFF) + (bytes[2 * k + 1] << 8));
                    strings[i] += ch;
                }
            }
            inputStream.close();

        } catch (Exception e) {
        }
        // Drops the stream reference and asks the VM to collect garbage, as this class does after
        // most loads and scene changes.
        inputStream = null;
        System.gc();
    }
    /** Строка, выводимая на информационном экране. */
    String hudText = "";
    /** Текущее состояние клавиш. */
    static int keyState = 0;
    /** Предыдущее состояние клавиш. */
    static int keysLast = 0;
    /** Клавиши, нажатые в текущем кадре. */
    static int keysPressed = 0;
    /** Флаг перехода между сценами. */
    static boolean transitioning = true;
    /** Глобальный экземпляр холста. */
    static GameCanvas instance = null;
    /** Сцена ещё не инициализирована. */
    static final int STATE_NONE = -1;
    /**
     * The four screenState values. The same numbers are also passed to setScene and setMenu, so
     * they double as scene ids 0 to 3 and menu ids 0 to 3. By the code, STATE_PAUSE marks a
     * running level and STATE_OVER a paused level with its timer stopped.
     */
    static final int STATE_MENU = 0;
    static final int STATE_PLAY = 1;
    static final int STATE_PAUSE = 2;
    static final int STATE_OVER = 3;
    /** Состояние экрана. */
    static int screenState = STATE_NONE;
    /** Индекс текущего уровня. */
    static int levelIndex = 0;
    /** Сцена, к которой нужно перейти. */
    static int pendingScene = 0;
    /** Общее игровое время. */
    static long totalMillis = 0;
    /** Время текущего уровня. */
    static long elapsedMillis = 0;
    /** Время начала отсчёта. */
    static long sceneStartMillis = 0;
    /** Данные сохранений пользователя. */
    static byte[] saveData = null;
    static byte mode = 0;
    /** Сохраняемый номер уровня. */
    static byte unlockedLevels = 0;
    /**
     * Set by the story scene for levels 3 and 6 when unlockedLevels is below levelIndex, in place
     * of starting the level.
     */
    static boolean levelEndPending = false;
    /** Последняя нажатая клавиша. */
    static int lastKey = 0;
    /**
     * Reset to 0 at the end of every setScene call.
     */
    int stepCounter;
    /** Графический контекст экрана. */
    static Graphics screenGraphics = null;
    /** Текущая сцена холста. */
    int sceneId = STATE_NONE;
    static Overlay spareOverlay = null;
    /** Фон уровня. */
    TiledBackground background;
    /** Отображаемый уровень. */
    LevelScene levelScene;
    /** Счётчик кадров заставки. */
    int introFrame;
    /**
     * Reset to 0, along with introFrame and introPhase, when story scene 2 is set up.
     */
    int introStep;
    /** Флаг принудительного перезапуска уровня. */
    static boolean forceLevelEnd = false;
    /** Координата X объекта player. */
    int startX;
    /** Координата Y объекта player. */
    int startY;
    /** Объект уровня, срабатывающий при приближении героя. */
    Player player;
    /** Максимально допустимая прокрутка по X. */
    int maxScrollX = 0;
    /** Максимально допустимая прокрутка по Y. */
    int maxScrollY = 0;
    /** Изображение спрайта меню. */
    Image buffer = null;
    /** Спрайт, отображаемый на главном экране. */
    ExtendedImage menuSprite = null;
    /** Положение камеры по Y. */
    int cameraY = -1;
    /** дедлайн для легалов */
    long shortDeadline;
    /**дедлайн для легалов*/
    long longDeadline;
    /** Количество символов текущей строки. */
    int textLength;
    /** Смещение текущей позиции в строке. */
    int textOffset;
    /** Отображаемая строка. */
    String currentText;
    /** Счётчик мигания спрайта меню. */
    private int blinkCounter = 0;
    /** Текущая фаза заставки. */
    private int introPhase = 0;

    /** Признак открытого меню. */
    static boolean menuOpen = false;
    /** Текущий тип меню. */
    static byte menuId = 0;
    /** Позиция курсора в меню. */
    static byte menuCursor = 0;
    /** Количество пунктов активного меню. */
    static byte menuCount = 0;
    /** Картинка курсора. */
    static Image cursorImage = null;
    /** Спрайт курсора. */
    static ExtendedImage cursorSprite = null;

    /**
     * Предопрделенные типы меню.
     */
    static byte[][] menuOptions = {
        // Без меню
        new byte[]{-1},
        // Титульное меню
        new byte[]{0, 1, 4, 6, 7, 8, 13, -1},
        // Меню во время игры
        new byte[]{9, 10, 11, 4, 6, 7, 12, 13, -1},
        // Меню паузы
        new byte[]{9, 11, 4, 6, 7, 12, 13, -1},
        // Только выход
        new byte[]{13, -1},};
    /** Текущие пункты меню. */
    static byte[] menuItems = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /** Индекс строк, отображаемых в меню. */
    int prevIndex, curIndex, nextIndex;

    /**
     * Конструктор.
     */
    GameCanvas() {
        // Key masks start empty, and the static instance field points at this canvas, so static
        // code can reach it.
        keyState = 0;
        keysLast = 0;
        keysPressed = 0;
        instance = this;
    }

    /** Restart application state. */
    void restart() {
        // Turns the backlight on, drops any pending request and the screen state, then enters
        // scene 0.
        Light.setLightOn();
        screenState = STATE_NONE;
        pendingScene = STATE_NONE;
        setScene(STATE_MENU);
    }

    /**
     * Инициализация игры.
     */
    void initGame() {
        // Save layout, by the code below: bytes 0–15 hold best times for levels 1–8 as minute and
        // second pairs. Byte 16 holds lives, 17 the level to continue at, 18 and 19 the total
        // seconds and minutes. Bytes 20 and 21 hold the sound and vibration flags, and 22 holds
        // unlockedLevels.
        saveData = new byte[23];
        File file = new File();

        try {
            // A missing file or a short read both end in the catch block, which replaces the whole
            // array with defaults.
            int fd = file.open("user.dat");

            int read = file.read(fd, saveData, 0, saveData.length);
            file.close(fd);
            if (read != saveData.length) {
                throw new Exception();
            }

        } catch (Exception e) {
            // Default best time for each of the 8 levels is 10 minutes 0 seconds, so any first
            // finish beats it.
            for (int i = 0; i < 8; i++) {
                saveData[2 * i] = 10;
                saveData[2 * i + 1] = 0;
            }
            // Default: 3 lives, continue at level 2, total time 0:00, sound and vibration on, no
            // levels unlocked.
            saveData[16] = 3;
            saveData[17] = 2;
            saveData[18] = 0;
            saveData[19] = 0;
            saveData[20] = 1;
            saveData[21] = 1;
            saveData[22] = 0;
        }

        file = null;
        System.gc();

        // The loaded or default bytes become the live settings; saveProgress writes them back from
        // these fields.
        PGame.soundEnabled = saveData[20] != 0;
        PGame.vibrationEnabled = saveData[21] != 0;
        unlockedLevels = saveData[22];

        // Scene 5 has no setup case in setScene. updateScene only draws levelScene for it and
        // moves to scene 4 once its deadlines pass.
        setScene(5);

        new GameHolder();
        // The sprite stays out of the object manager until setScene case 3 adds it when a level
        // starts; exitScene case 3 removes it again.
        Assets.objectManager.deleteObject(GameHolder.instance.sprite);

        // No level is chosen yet. Strings load here, after scene 5 is set, which needs none of
        // them.
        levelIndex = 0;
        loadStrings();
        transitioning = false;
    }

    /**
     * Сохранение прогресса.
     */
    void saveProgress() {
        // Copies the live sound and vibration flags and unlockedLevels into bytes 20–22, then
        // writes all 23 bytes. Write errors are ignored, so the in-memory saveData may be the only
        // up-to-date copy.
        File file = new File();
        if (PGame.soundEnabled) {
            saveData[20] = 1;
        } else {
            saveData[20] = 0;
        }
        if (PGame.vibrationEnabled) {
            saveData[21] = 1;
        } else {
            saveData[21] = 0;
        }
        saveData[22] = unlockedLevels;

        try {
            int fd = file.open("user.dat");
            file.write(fd, saveData, 0, saveData.length);
            file.close(fd);
        } catch (Exception ex) {
        }

        file = null;
        System.gc();
    }

    protected void keyPressed(int keyCode) {
        // Number keys are remapped before getGameAction: 1–3 to -59, 4 to -61, 5–6 to -62, and 8
        // to -60. Only the action bit uses the remapped value; lastKey and handleMenuKey get the
        // raw code.
        int gameKeyCode = keyCode;
        lastKey = keyCode;
        if (gameKeyCode == '1' || gameKeyCode == '2' || gameKeyCode == '3') {
            gameKeyCode = -59;
        }
        if (gameKeyCode == '4') {
            gameKeyCode = -61;
        }
        if (gameKeyCode == '5' || gameKeyCode == '6') {
            gameKeyCode = -62;
        }
        if (gameKeyCode == '8') {
            gameKeyCode = -60;
        }
        // Each positive game action becomes one bit of keyState; for example, Canvas.FIRE (8) sets
        // 0x100. keyReleased clears the same bit.
        int actionKey = getGameAction(gameKeyCode);
        if (actionKey > 0) {
            keyState |= (1 << actionKey);
        }

        // While the menu is open, it takes the key, and the pause and quit checks below are
        // skipped.
        if (handleMenuKey(keyCode)) {
            return;
        }

        // Key code -1 toggles pause. In the running state (STATE_PAUSE), action 10 stops the timer
        // and draws the summary. In the paused state (STATE_OVER), action 9 resumes.
        if (keyCode == -1) {
            switch (screenState) {
                case STATE_PAUSE:
                    runMenuAction(10);
                    break;
                case STATE_OVER:
                    runMenuAction(9);
                    break;
                default:
                    break;
            }
        }

        // -12 quits only when the menu is closed; with the menu open, handleMenuKey treats it as
        // close and returns first.
        if (keyCode == -12) {
            PGame.instance.destroyApp(true);
        }
    }

    protected void keyReleased(int keyCode) {
        // Uses the same remapping as keyPressed so a release clears exactly the bit its press set;
        // the two tables must be changed together.
        int gameKeyCode = keyCode;
        if (gameKeyCode == '1' || gameKeyCode == '2' || gameKeyCode == '3') {
            gameKeyCode = -59;
        }
        if (gameKeyCode == '4') {
            gameKeyCode = -61;
        }
        if (gameKeyCode == '5' || gameKeyCode == '6') {
            gameKeyCode = -62;
        }
        if (gameKeyCode == '8') {
            gameKeyCode = -60;
        }
        int actionKey = getGameAction(gameKeyCode);
        if (actionKey > 0) {
            keyState &= ~(1 << actionKey);
        }
    }

    /** Сброс состояния клавиш. */
    static void clearKeys() {
        // Clearing all three masks makes a key still held down count as up until it is pressed
        // again, because only keyPressed sets bits.
        keyState = keysLast = keysPressed = 0;
    }

    /** Обновление состояния клавиш. */
    static void updateKeys() {
        // Edge detection: with keysLast 0b0100 and keyState 0b0110, the XOR is 0b0010 and the AND
        // keeps 0b0010, so only the newly pressed key is reported for this frame.
        keysPressed = (keysLast ^ keyState) & keyState;
        keysLast = keyState;
    }

    /**
     * Проверяет, удерживается ли клавиша.
     */
    static boolean isKeyHeld(int key) {
        // Reads the snapshot taken by updateKeys rather than the live keyState, so every check
        // within one frame sees the same keys.
        return (keysLast & (1 << key)) != 0;
    }

    /**
     * Проверяет, нажата ли клавиша в текущем кадре.
     */
    static boolean isKeyPressed(int key) {
        // True only in the single frame after the key went down, since the next updateKeys clears
        // the bit unless it was released and pressed again.
        return (keysPressed & (1 << key)) != 0;
    }

    void flushPending() {
        // Releases the current scene's resources without entering a new scene; sceneId becomes
        // STATE_NONE.
        exitScene();
    }

    int getDefaultValue() {
        return 0;
    }

    /**
     * Отрисовка кадра и обработка смены сцен.
     */
    public void paint(Graphics g) {
        // With the menu open, only the menu box is drawn; scene updates, key snapshots and pending
        // scene changes wait until it closes.
        if (menuOpen) {
            drawMenu(g);
            return;
        }

        // Kept in a static field so updateScene, which takes no Graphics argument, draws into this
        // paint's context.
        screenGraphics = g;
        // pendingScene -2 finishes the current level, 0 (STATE_MENU) returns to the title, and any
        // other value is a level number to start.
        if (pendingScene != STATE_NONE) {
            transitioning = true;
            switch (pendingScene) {
                // Level finished: adds the running time, updates the best time for levelIndex,
                // stores totals and the next level, saves, and shows three times for 2.5 s.
                case -2: {
                    pendingScene = STATE_NONE;

                    // get level playing time
                    elapsedMillis = elapsedMillis + (System.currentTimeMillis() - sceneStartMillis);

                    // replace current time if level highscore
                    int score = saveData[2 * (levelIndex - 1)] * 60 + saveData[2 * (levelIndex - 1) + 1];
                    // The best time is stored as minutes and seconds. With the default 10:00 the
                    // score is 600, and a run of 95,000 ms passes 600000 > 95000, so the bytes
                    // become 1 and 35.
                    if (score * 1000 > elapsedMillis) {
                        saveData[2 * (levelIndex - 1)] = (byte) (elapsedMillis / 1000 / 60);
                        saveData[2 * (levelIndex - 1) + 1] = (byte) ((elapsedMillis / 1000) % 60);
                    }

                    // get total game time
                    totalMillis = totalMillis + elapsedMillis;
                    // Total time is split into minutes (byte 19) and seconds (byte 18). Byte 17
                    // gets levelIndex + 1, so Continue (action 1) starts at the next level.
                    saveData[19] = (byte) (totalMillis / 1000 / 60);
                    saveData[18] = (byte) (totalMillis / 1000 % 60);
                    saveData[17] = (byte) (levelIndex + 1);
                    saveData[16] = (byte) Hero.lives;

                    saveProgress();

                    // Menu 0 has no items, so the menu is hidden while the results show; exitScene
                    // then releases the finished level.
                    setMenu(STATE_MENU);
                    exitScene();
                    System.gc();

                    // print results
                    g.setColor(255, 255, 255);
                    // Clears the 101x64 screen and draws three headings at y 2, 22 and 42, with
                    // times in between at 12, 32 and 52.
                    g.fillRect(0, 0, 101, 64);
                    g.setColor(0, 0, 0);
                    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString(strings[16], 50, 2, Graphics.HCENTER | Graphics.TOP);
                    g.drawString(strings[17], 50, 22, Graphics.HCENTER | Graphics.TOP);
                    g.drawString(strings[18], 50, 42, Graphics.HCENTER | Graphics.TOP);
                    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                    int time = (int) elapsedMillis / 1000;
                    // Formats whole seconds as m:ss with the tens and units of seconds written
                    // separately; for example, 65 s prints "1:05" and 95 s prints "1:35".
                    g.drawString("" + time / 60 + ":" + (time % 60 / 10) + ("" + (time % 60 % 10)),
                            50, 12, Graphics.HCENTER | Graphics.TOP);

                    // Shows the stored best for this level, already replaced above if this run
                    // beat it.
                    time = saveData[2 * (levelIndex - 1)] * 60 + saveData[2 * (levelIndex - 1) + 1];
                    g.drawString("" + time / 60 + ":" + (time % 60 / 10) + ("" + (time % 60 % 10)),
                            50, 32, Graphics.HCENTER | Graphics.TOP);

                    time = (int) totalMillis / 1000;
                    g.drawString("" + time / 60 + ":" + (time % 60 / 10) + ("" + (time % 60 % 10)),
                            50, 52, Graphics.HCENTER | Graphics.TOP);

                    // The results are shown now and stay 2.5 s before the next scene is drawn over
                    // them. With no scene set, this nested paint draws nothing of its own.
                    repaint();
                    serviceRepaints();
                    shortDeadline = System.currentTimeMillis() + 2500;
                    while (shortDeadline > System.currentTimeMillis()) {
                    }

                    setMenu(STATE_MENU);

                    // Moves to the next level. Levels 1, 3, 6 and 9 open with story scene 2, and
                    // the others go straight to play scene 3; for example, finishing level 2 gives
                    // 3, which shows its story first.
                    levelIndex++;
                    switch (levelIndex) {
                        case 1:
                        case 3:
                        case 6:
                        case 9:
                            setScene(STATE_PAUSE);
                            break;
                        default:
                            setScene(STATE_OVER);
                            break;
                    }
                }
                break;

                // Returns to the title scene (1). A Continue whose saved byte 17 is 0 would also
                // land here, because the value matches STATE_MENU.
                case STATE_MENU:
                    pendingScene = STATE_NONE;
                    setScene(STATE_PLAY);
                    break;

                // Starts the level number held in pendingScene, as set by New game (1) or
                // Continue, using the same story-or-play split as above.
                default:
                    setMenu(STATE_MENU);
                    levelIndex = pendingScene;
                    pendingScene = STATE_NONE;

                    switch (levelIndex) {
                        case 1:
                        case 3:
                        case 6:
                        case 9:
                            setScene(STATE_PAUSE);
                            break;
                        default:
                            setScene(STATE_OVER);
                            break;
                    }
                    break;
            }
            // Drops key state after any transition so a press made during the change does not act
            // in the new scene.
            clearKeys();
        }

        // While paused, only the summary image drawn by action 10 is shown. Returning before
        // updateKeys and updateScene freezes the level.
        if (screenState == STATE_OVER) {
            g.drawImage(Assets.screenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            return;
        }

        updateKeys(); // обновление состояния клавиш для текущего кадра

        // No scene is updated while sceneId is STATE_NONE, for example between exitScene and the
        // next setScene.
        if (sceneId != STATE_NONE) {
            updateScene();
        }

        // Drawn after the scene so the closed-menu marker sits on top of the frame.
        drawMenu(g); // отрисовка меню

        // Сброс последней нажатой клавиши.
        lastKey = 0;
    }

    /**
     * Переключение сцены.
     */
    void setScene(int newSceneId) {
        transitioning = true;
        // The old scene is always released before the new id is stored; exitScene reads sceneId to
        // pick its cleanup.
        if (this.sceneId != STATE_NONE) {
            exitScene();
            System.gc();
        }
        this.sceneId = newSceneId;

        // Scene 0 loads /Limit.dat into a new LevelScene only once and scrolls it to y 32768 (128
        // px in 8.8 fixed point). It draws the scene once, then on first entry creates the hero
        // and the 24x8 blinking sprite from /menu_sprite.bin.
        switch (sceneId) {
            case 0:
                setMenu(STATE_MENU);
                if (levelScene == null) {
                    levelScene = new LevelScene();
                    levelScene.load("/Limit.dat");
                    levelScene.scrollX = 0;
                    levelScene.scrollY = 32768;
                }

                repaint();
                serviceRepaints();

                // A non-null Hero.instance means this setup already ran, so the hero and sprite
                // from the first entry are kept.
                if (Hero.instance != null) {
                    break;
                }

                System.gc();
                Hero.init();
                buffer = Image.createImage(24, 8);
                menuSprite = new ExtendedImage(buffer);
                Assets.openResource("/menu_sprite.bin");
                menuSprite.setPixels(Assets.readBytes(24), 0, 0, 24, 8);
                Assets.closeResource();
                break;

            // Title scene: loads /Title.dat at scroll 0,0, marks the screen as STATE_MENU, draws
            // it, then opens title menu 1 and starts music 0.
            case 1:
                levelScene.load("/Title.dat");
                levelScene.scrollX = 0;
                levelScene.scrollY = 0;
                screenState = STATE_MENU;
                if (levelIndex == 9) {

                    // This blocks the thread until shortDeadline passes, which the end of the last
                    // story scene set, so its ending screen stays.
                    while (shortDeadline > System.currentTimeMillis()) {
                    }
                }
                repaint();
                serviceRepaints();
                transitioning = false;

                setMenu(STATE_PLAY);
                PGame.playMusic(0);
                break;

            // Story scene: level 1 uses /Vizir.dat alone, and every other level uses /Chambre.dat
            // with an Intro created on top of it.
            case 2:
                if (levelIndex == 1) {
                    levelScene.load("/Vizir.dat");
                } else {
                    levelScene.load("/Chambre.dat");

                    System.gc();
                    new Intro(levelScene, levelIndex);
                }

                levelScene.scrollX = 0;
                levelScene.scrollY = 0;
                PGame.playMusic(7);

                // Levels 1, 3, 6 and 9 take text from strings 24–27. Other levels keep the current
                // currentText, which exitScene case 2 sets to null.
                switch (levelIndex) {
                    case 1:
                        currentText = strings[24];
                        break;
                    case 3:
                        currentText = strings[25];
                        break;
                    case 6:
                        currentText = strings[26];
                        break;
                    case 9:
                        currentText = strings[27];
                        break;
                    default:
                        break;
                }

                // The text is shown from its start, and the intro counters start at phase 0, frame
                // 0.
                textLength = currentText.length();
                textOffset = 0;
                screenState = STATE_PLAY;
                introFrame = 0;
                introStep = 0;
                introPhase = 0;
                break;

            // Builds the map for levelIndex. Index 3 calls buildLevel4 (/Level_04.dat) and index 4
            // calls buildLevel3 (/Level_03.dat); every other index uses the matching file.
            case 3:
                switch (levelIndex) {
                    case 1:
                        buildLevel1();
                        break;
                    case 2:
                        buildLevel2();
                        break;
                    case 3:
                        buildLevel4();
                        break;
                    case 4:
                        buildLevel3();
                        break;
                    case 5:
                        buildLevel5();
                        break;
                    case 6:
                        buildLevel6();
                        break;
                    case 7:
                        buildLevel7();
                        break;
                    case 8:
                        buildLevel8();
                        break;

                    default:
                        pendingScene = STATE_MENU;
                        break;
                }

                // The level is running: screenState becomes STATE_PAUSE, the in-game menu 2 is
                // set, the GameHolder sprite is shown, and the level timer starts from zero.
                screenState = STATE_PAUSE;
                Assets.objectManager.addObject(GameHolder.instance.sprite);
                setMenu(STATE_PAUSE);
                elapsedMillis = 0;
                sceneStartMillis = System.currentTimeMillis();
                break;

            // Loads /LegalsM50.dat and sets a short deadline 1 s ahead and a long one 4 s ahead,
            // which updateScene case 4 tests.
            case 4:
                levelScene.load("/LegalsM50.dat");
                shortDeadline = System.currentTimeMillis() + 1000;
                longDeadline = System.currentTimeMillis() + 3 * 1000 + 1000;
                break;

            default:
                break;
        }
        // Every scene change ends by marking the transition done and zeroing stepCounter.
        System.gc();
        transitioning = false;
        stepCounter = 0;
    }

    /**
     * Освобождение ресурсов текущей сцены.
     */
    void exitScene() {
        switch (sceneId) {
            case 0:
                // Leaving scene 0 resets its scroll and starts the same 1 s and 4 s deadline pair
                // that scenes 4 and 5 test in updateScene.
                levelScene.scrollY = 32768;
                shortDeadline = System.currentTimeMillis() + 1000;
                longDeadline = System.currentTimeMillis() + 3 * 1000 + 1000;
                break;

            case 1:
                // The title menu is replaced by the empty menu 0 before the title map is unloaded.
                setMenu(STATE_MENU);
                levelScene.unload();
                break;

            case 2:
                // The story text is dropped here, so a later story scene for a level without its
                // own text has currentText null.
                currentText = null;
                textLength = 0;
                textOffset = 0;
                levelScene.unload();
                break;

            case 3:
                // Takes the GameHolder and hero sprites out of the object manager and nulls the
                // static Enemy, Guard and Trap instance references.
                Assets.objectManager.deleteObject(GameHolder.instance.sprite);

                if (levelScene != null) {
                    levelScene.unload();
                }

                Assets.objectManager.deleteObject(Hero.instance.sprite);
                Enemy.instances = null;
                Guard.instances = null;
                Trap.instances = null;
                break;

            case 4:
                levelScene.unload();
                break;

            case 5:
                levelScene.unload();
                break;

            default:
                break;
        }

        // Marks no scene as current, so paint skips updateScene until setScene runs again.
        sceneId = STATE_NONE;
    }

    /**
     * Обновление сцены и отрисовка.
     */
    void updateScene() {
        // Reused across cases: it holds the scroll amount in intro phase 0 and the line counter in
        // phase 1, and the end check after the phase switch reads it.
        int time = 0;

        switch (sceneId) {
            case 0: {
                levelScene.draw();

                Assets.objectManager.paint(Assets.screenImage, 0, 0);
                screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);

                // Bit 3 of the counter alternates the sprite every 8 frames: values 0–7 hide it
                // and 8–15 show it.
                if ((blinkCounter++ & 8) != 0) {
                    menuSprite.blitToScreen(80, 51);
                }

                System.gc();
                break;
            }
            case 1:
                levelScene.draw();

                Assets.objectManager.paint(Assets.screenImage, 0, 0);
                screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);

                if ((blinkCounter++ & 8) != 0) {
                    menuSprite.blitToScreen(80, 51);
                }
                break;

            /**
             * Отображение интро сцены.
             */
            case 2: {
                switch (introPhase) {
                    // Phase 0 waits 30 frames, or jumps to frame 30 when DOWN is pressed, then
                    // scrolls the map down 4 px per frame.
                    case 0: {
                        if (introFrame < 30 && isKeyPressed(Canvas.DOWN)) {
                            introFrame = 30;
                        }

                        // For example, introFrame 40 gives (40 - 30) * 4 = 40 px; from frame 46
                        // on, the value is capped at 64.
                        time = introFrame - 30;
                        if (time < 0) {
                            time = 0;
                        }
                        time *= 4;
                        if (time > 64) {
                            time = 64;
                        }

                        levelScene.scrollX = 0;
                        // Shifted by 8 into the 8.8 fixed-point scroll that LevelScene uses, so 64
                        // px becomes 16384.
                        levelScene.scrollY = time << 8;

                        levelScene.draw();

                        Assets.objectManager.paint(Assets.screenImage, 0, 0);

                        screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);

                        // Once the full 64 px is reached, phase 1 begins with the frame count
                        // reset.
                        if (time == 64) {
                            introFrame = 0;
                            introPhase = 1;
                        }
                    }
                    break;

                    case 1: {
                        // вверх, влево, вправо или вниз: перейти к следующей странице текста
                        if ((keysPressed & 0x66) != 0) {
                            // Jumps to the next 64-frame boundary; for example, introFrame 10
                            // becomes 74 and then 64. The increment after the switch makes it 65,
                            // so the next page appears one frame later.
                            introFrame += 64;
                            introFrame &= 0xFFFC0;
                        }

                        // A page is drawn only on frames whose low six bits equal 1, so without
                        // key presses the text advances every 64 frames.
                        if ((introFrame & 0x3F) != 1) {
                            break;
                        }

                        levelScene.draw();

                        Assets.objectManager.paint(Assets.screenImage, 0, 0);

                        // Text is drawn into the shared screen image, over the map, and copied to
                        // the screen at the end.
                        Graphics g = Assets.screenImage.getGraphics();
                        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                        char ch = 0;
                        g.setColor(0, 0, 0);
                        g.fillRect(0, 9, 101, 6 * font.getHeight());
                        g.setColor(255, 255, 255);
                        g.setFont(font);

                        int dx;
                        time = 0;

                        // Lays out at most 6 lines, 100 px wide, starting at the current
                        // textOffset and advancing it past every word drawn.
                        while (time < 6) {

                            if (textOffset >= textLength) {
                                break;
                            }
                            dx = 0;

                            while (dx < 100) {

                                if (textOffset >= textLength) {
                                    break;
                                }

                                int strOffset = textOffset;
                                String nextWord = "";

                                // Collects the next word up to a space, a newline, the page mark
                                // '#' or the end of the text.
                                while (true) {
                                    if (textOffset >= textLength) {
                                        break;
                                    }
                                    ch = currentText.charAt(textOffset);
                                    if (ch != '\n' && ch != ' ' && ch != '#') {
                                        nextWord = nextWord + ch;
                                        textOffset++;
                                    } else {
                                        break;
                                    }
                                }

                                int wordWidth = font.stringWidth(nextWord);
                                // A space after the word is consumed here; newline and '#' are
                                // consumed after drawing, because each also ends the line or the
                                // page.
                                if (ch == ' ') {
                                    textOffset++;
                                }

                                // A word that does not fit rewinds textOffset to the word's start,
                                // so it begins the next line instead.
                                if (dx + wordWidth > 100) {
                                    textOffset = strOffset;
                                    break;
                                }

                                // Line y is 1 plus the line number times the font height.
                                g.drawString(nextWord, dx, 1 + time * font.getHeight(),
                                        Graphics.TOP | Graphics.LEFT);

                                int spaceWidth = font.stringWidth(" ");
                                // The next word starts one space width after this one.
                                dx += wordWidth + spaceWidth;
                                if (ch == '\n') {
                                    textOffset++;
                                    break;
                                }
                                if (ch == '#') {
                                    // '#' завершает страницу
                                    textOffset++;
                                    // Setting the counter to 6 makes the outer loop stop after its
                                    // increment, so the rest of the text waits for the next page.
                                    time = 6;
                                    break;
                                }

                            }
                            time++;
                        }

                        screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                    }
                    break;
                    default:
                        break;
                }

                introFrame++;

                // Ends the story when a page boundary comes with all text used and nothing drawn
                // this frame, or at once on FIRE. For example, after the last page at frame 65,
                // frame 128 with no key press ends it.
                if ((textOffset == textLength && time == 0 && (introFrame & 0x3F) == 1)
                        || isKeyPressed(Canvas.FIRE)) {
                    // Final frame: the map at scroll y 1024 (4 px) with a bar of text at the
                    // bottom.
                    levelScene.scrollX = 0;
                    levelScene.scrollY = 1024;

                    levelScene.draw();

                    Assets.objectManager.paint(Assets.screenImage, 0, 0);

                    Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                    screenGraphics.setFont(font);

                    // Levels below 8 show the map behind a black bottom bar; higher levels get a
                    // black screen with strings[19].
                    if (levelIndex < 8) {
                        screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                        screenGraphics.setColor(0, 0, 0);
                        screenGraphics.fillRect(0, 64 - font.getHeight() - 1,
                                101, font.getHeight() + 1);
                        screenGraphics.setColor(255, 255, 255);
                    } else {
                        screenGraphics.setColor(0, 0, 0);
                        screenGraphics.fillRect(0, 0, 101, 80);
                        screenGraphics.setColor(255, 255, 255);

                        screenGraphics.drawString(strings[19],
                                50, 35, Graphics.HCENTER | Graphics.TOP);
                    }

                    screenGraphics.drawString(strings[20],
                            50, 64, Graphics.HCENTER | Graphics.BOTTOM);

                    // Level 1 starts play. Levels 3 and 6 start play only if already unlocked,
                    // otherwise they set levelEndPending. Level 9 goes to the title, which holds
                    // the screen until shortDeadline, 2.5 s from now.
                    if (levelIndex == 1) {
                        setScene(STATE_OVER);
                    } else if (levelIndex == 3 || levelIndex == 6) {
                        if (unlockedLevels < levelIndex) {
                            levelEndPending = true;
                        } else {
                            setScene(STATE_OVER);
                        }
                    } else if (levelIndex == 9) {
                        shortDeadline = System.currentTimeMillis() + 1000 + 1500;
                        setScene(STATE_PLAY);
                    }
                }
            }
            break;

            /**
             * Отрисовка уровня.
             */
            case 3:
                // The first camera update also checks whether the hero reached the player point
                // before the level logic runs.
                updateCamera();

                // A dead hero or a restart request from action 11 rebuilds the level state through
                // startLevel.
                if (Hero.instance.isDead() || forceLevelEnd) {
                    startLevel();
                }
                levelScene.update();

                // The camera is updated again after levelScene.update so the frame follows the
                // hero's new position.
                updateCamera();
                levelScene.draw();

                Assets.objectManager.paint(Assets.screenImage, 0, 0);
                screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                break;

            // Scene 4 moves to the title once 1 s has passed and a key was newly pressed, or after
            // 4 s regardless.
            case 4:
                levelScene.draw();

                Assets.objectManager.paint(Assets.screenImage, 0, 0);
                screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);

                if ((shortDeadline <
                        System.currentTimeMillis()) && (keysPressed != 0)) {
                    setScene(STATE_PLAY);
                }
                if (longDeadline < System.currentTimeMillis()) {
                    setScene(STATE_PLAY);
                }
                break;

            // Same timing rule as scene 4, but moves to scene 4. The deadlines are whatever the
            // last setter left, such as exitScene case 0.
            case 5:
                levelScene.draw();

                Assets.objectManager.paint(Assets.screenImage, 0, 0);
                screenGraphics.drawImage(Assets.screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);

                if ((shortDeadline <
                        System.currentTimeMillis()) && (keysPressed != 0)) {
                    setScene(4);
                }
                if (longDeadline < System.currentTimeMillis()) {
                    setScene(4);
                }
                break;

            // Draws hudText on white, with a black box holding strings[23] at the bottom right;
            // FIRE quits the app.
            case 6:
                screenGraphics.setColor(255, 255, 255);
                screenGraphics.fillRect(0, 0, 101, 80);
                screenGraphics.setColor(0, 0, 0);
                screenGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                screenGraphics.drawString(hudText, 0, 0, Graphics.TOP | Graphics.LEFT);

                screenGraphics.setColor(0);
                screenGraphics.fillRect(57, 51, 44, 13);
                screenGraphics.setColor(16777215);
                screenGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                screenGraphics.drawString(strings[23], 79, 52, Graphics.HCENTER | Graphics.TOP);

                // клавиша FIRE
                if ((keysPressed & 0x100) != 0) {
                    PGame.instance.destroyApp(true);
                }
                break;

            // Draws a black screen with strings[20] once, saves progress, then starts play scene 3
            // for the current levelIndex.
            case 7:
                screenGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                screenGraphics.setColor(0, 0, 0);
                screenGraphics.fillRect(0, 0, 101, 64);
                screenGraphics.setColor(255, 255, 255);
                screenGraphics.drawString(strings[20], 50, 64,
                        Graphics.HCENTER | Graphics.BOTTOM);

                saveProgress();
                setScene(STATE_OVER);
                break;

            default:
                break;
        }
    }

    /**
     * Загрузка уровня из /Level_01.dat.
     */
    void buildLevel1() {
        // Each buildLevel method follows the same order: load the map, set the player point, place
        // objects, spawn the hero, set scroll limits, then call startLevel.
        levelScene.load("/Level_01.dat");
        startX = 308;
        startY = 83;

        // Player stands at startX, startY; updateCamera activates it when the hero comes within 4
        // px of that point.
        player = new Player(levelScene, startX, startY);

        new Enemy(levelScene, 131, 136, false);
        new Enemy(levelScene, 213, 112, false);

        Hero.spawn(levelScene, 48, 123);
        // Scroll limits are map size minus the visible area, in 8.8 fixed point. For example, a
        // 40-tile-wide map gives 320 - 101 = 219 px, or 56064. This level uses 80 px of height,
        // the others 64.
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 80) << 8;

        startLevel();
    }

    /**
     * Загрузка уровня из /Level_02.dat.
     */
    void buildLevel2() {

        // Each Guard is handed to a Trap in a one-element array along with a number; here a single
        // pair, with the number 3.
        levelScene.load("/Level_02.dat");
        startX = 460;
        startY = 75;
        player = new Player(levelScene, startX, startY);
        new Enemy(levelScene, 237, 80, true);
        new Enemy(levelScene, 296, 104, false);
        new Enemy(levelScene, 328, 104, false);
        Guard guard = new Guard(levelScene, 127, 55, true);
        Guard[] guards = {guard};
        new Trap(levelScene, 155, 56, guards, 3);
        Hero.spawn(levelScene, 48, 75);
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 64) << 8;
        startLevel();
    }

    /**
     * Загрузка уровня из /Level_03.dat.
     */
    void buildLevel3() {
        // Runs when levelIndex is 4, according to the mapping in setScene case 3.
        levelScene.load("/Level_03.dat");
        startX = 28;
        startY = 139;
        player = new Player(levelScene, startX, startY);
        new Enemy(levelScene, 91, 96, true);
        new Enemy(levelScene, 506, 144, true);
        new Enemy(levelScene, 347, 192, true);
        new Enemy(levelScene, 209, 168, true);
        new Enemy(levelScene, 171, 216, true);
        new Enemy(levelScene, 282, 144, true);
        new Enemy(levelScene, 126, 144, true);
        new Enemy(levelScene, 202, 144, true);
        new Coin(levelScene, 158, 96);
        new Coin(levelScene, 271, 96);
        new Coin(levelScene, 461, 48);
        new Coin(levelScene, 447, 144);
        new Coin(levelScene, 399, 144);
        new Coin(levelScene, 160, 144);
        new Coin(levelScene, 91, 144);
        // Four guard and trap pairs; the braces keep each guards array local, so guard is reused
        // for the next pair.
        Guard guard = new Guard(levelScene, 286, 71, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 347, 96, guards, 10);
        }
        guard = new Guard(levelScene, 350, 23, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 443, 48, guards, 10);
        }
        guard = new Guard(levelScene, 478, 143, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 411, 144, guards, 10);
        }
        guard = new Guard(levelScene, 144, 191, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 268, 144, guards, 15);
        }
        new Exit(levelScene, 260, 187);
        Hero.spawn(levelScene, 37, 91);
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 64) << 8;
        startLevel();
    }

    /**
     * Загрузка уровня из /Level_04.dat.
     */
    void buildLevel4() {
        // Runs when levelIndex is 3, according to the mapping in setScene case 3.
        levelScene.load("/Level_04.dat");
        startX = 692;
        startY = 51;
        player = new Player(levelScene, startX, startY);
        new Enemy(levelScene, 136, 128, false);
        new Enemy(levelScene, 216, 128, false);
        new Enemy(levelScene, 248, 128, true);
        new Coin(levelScene, 520, 80);
        Guard guard = new Guard(levelScene, 416, 79, true);
        Guard[] guards = {guard};
        new Trap(levelScene, 483, 80, guards, 7);
        Hero.spawn(levelScene, 48, 75);
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 64) << 8;
        startLevel();
    }

    /**
     * Загрузка уровня из /Level_05.dat.
     */
    void buildLevel5() {
        // Built for levelIndex 5, with six guard and trap pairs.
        levelScene.load("/Level_05.dat");
        startX = 444;
        startY = 267;

        player = new Player(levelScene, startX, startY);
        new Enemy(levelScene, 109, 272, false);
        new Enemy(levelScene, 125, 176, true);
        new Enemy(levelScene, 200, 176, true);
        new Coin(levelScene, 336, 104);
        new Coin(levelScene, 384, 152);
        new Coin(levelScene, 176, 272);
        Guard guard = new Guard(levelScene, 192, 55, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 219, 56, guards, 10);
        }
        guard = new Guard(levelScene, 224, 103, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 363, 104, guards, 15);
        }
        guard = new Guard(levelScene, 432, 151, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 267, 128, guards, 15);
        }
        guard = new Guard(levelScene, 32, 199, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 219, 200, guards, 15);
        }
        guard = new Guard(levelScene, 80, 271, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 363, 271, guards, 20);
        }
        guard = new Guard(levelScene, 336, 271, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 379, 272, guards, 20);
        }
        new Exit(levelScene, 348, 75);
        Hero.spawn(levelScene, 48, 75);
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 64) << 8;
        startLevel();
    }

    /**
     * Загрузка уровня из /Level_06.dat.
     */
    void buildLevel6() {
        // Built for levelIndex 6, with ten enemies, three coins and five guard and trap pairs;
        // this level has no Exit object.
        levelScene.load("/Level_06.dat");
        startX = 684;
        startY = 67;
        player = new Player(levelScene, startX, startY);
        new Enemy(levelScene, 45, 144, false);
        new Enemy(levelScene, 61, 144, false);
        new Enemy(levelScene, 77, 144, true);
        new Enemy(levelScene, 205, 144, false);
        new Enemy(levelScene, 221, 144, false);
        new Enemy(levelScene, 381, 48, true);
        new Enemy(levelScene, 301, 72, false);
        new Enemy(levelScene, 456, 72, true);
        new Enemy(levelScene, 589, 144, true);
        new Enemy(levelScene, 653, 72, true);
        new Coin(levelScene, 368, 96);
        new Coin(levelScene, 400, 96);
        new Coin(levelScene, 656, 96);

        Guard guard = new Guard(levelScene, 32, 47, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 315, 48, guards, 20);
        }
        guard = new Guard(levelScene, 112, 71, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 251, 96, guards, 15);
        }
        guard = new Guard(levelScene, 432, 119, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 555, 144, guards, 15);
        }
        guard = new Guard(levelScene, 704, 95, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 523, 96, guards, 15);
        }
        guard = new Guard(levelScene, 528, 47, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 603, 72, guards, 10);
        }

        Hero.spawn(levelScene, 240, 43);
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 64) << 8;

        startLevel();
    }

    /**
     * Загрузка уровня из /Level_07.dat.
     */
    void buildLevel7() {
        // Built for levelIndex 7, with three guard and trap pairs.
        levelScene.load("/Level_07.dat");
        startX = 132;
        startY = 139;
        player = new Player(levelScene, startX, startY);

        new Enemy(levelScene, 128, 88, false);
        new Enemy(levelScene, 145, 88, false);
        new Enemy(levelScene, 325, 64, true);
        new Enemy(levelScene, 325, 144, false);
        new Coin(levelScene, 368, 120);
        new Coin(levelScene, 536, 144);
        Guard guard = new Guard(levelScene, 216, 39, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 243, 64, guards, 7);
        }
        guard = new Guard(levelScene, 256, 95, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 275, 120, guards, 6);
        }
        guard = new Guard(levelScene, 256, 119, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 227, 144, guards, 15);
        }
        new Exit(levelScene, 484, 139);
        Hero.spawn(levelScene, 48, 75);
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 64) << 8;
        startLevel();
    }

    /**
     * Загрузка уровня из /Level_08.dat.
     */
    void buildLevel8() {
        // Built for levelIndex 8, the last level that setScene case 3 maps; it has six guard and
        // trap pairs.
        levelScene.load("/Level_08.dat");
        startX = 36;
        startY = 203;
        player = new Player(levelScene, startX, startY);
        new Enemy(levelScene, 301, 160, false);
        new Enemy(levelScene, 381, 80, true);
        new Enemy(levelScene, 517, 184, true);
        new Enemy(levelScene, 837, 864, true);
        new Enemy(levelScene, 517, 184, true);
        new Enemy(levelScene, 307, 208, true);
        new Coin(levelScene, 464, 80);
        new Coin(levelScene, 456, 208);
        new Coin(levelScene, 248, 184);
        new Coin(levelScene, 176, 184);
        Guard guard = new Guard(levelScene, 192, 103, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 363, 80, guards, 11);
        }
        guard = new Guard(levelScene, 680, 87, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 659, 160, guards, 15);
        }
        guard = new Guard(levelScene, 680, 159, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 579, 160, guards, 15);
        }
        guard = new Guard(levelScene, 600, 183, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 579, 208, guards, 15);
        }
        guard = new Guard(levelScene, 680, 207, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 531, 208, guards, 10);
        }
        guard = new Guard(levelScene, 392, 159, true);
        {
            Guard[] guards = {guard};
            new Trap(levelScene, 355, 208, guards, 10);
        }
        new Exit(levelScene, 692, 59);
        Hero.spawn(levelScene, 44, 75);
        System.gc();
        maxScrollX = (levelScene.widthTiles * 8 - 101) << 8;
        maxScrollY = (levelScene.heightTiles * 8 - 64) << 8;
        startLevel();
    }

    /** Start level. */
    void startLevel() {
        // Also used as the restart path from updateScene: it clears the restart request, gives 3
        // lives if none are left, and resets the scene.
        forceLevelEnd = false;
        System.gc();
        if (Hero.lives <= 0) {
            Hero.lives = 3;
        }
        levelScene.reset();
        // -1 disables the 4 px per call vertical limit in updateCamera, so the first position
        // after a reset is placed directly.
        cameraY = -1;
        levelScene.prepare();
        updateCamera();
        levelScene.start();
        System.gc();
        // Music 1 plays for every level, including restarts after death.
        PGame.playMusic(1);
    }

    /**
     * Задает камеру за принцем.
     */
    void updateCamera() {
        // Hero coordinates are 8.8 fixed point, like the scroll values.
        int xPos = Hero.instance.x;
        int yPos = Hero.instance.y;

        // координаты героя в формате с фиксированной точкой (8 бит дробной части)
        if ((startX - 4) << 8 < xPos
                && (startX + 4) << 8 > xPos
                && (startY - 4) << 8 < yPos
                && (startY + 4) << 8 > yPos) {
            // The test is strict, so the window around start point 308 is from 77824 to 79872, not
            // counting either end.
            player.activate();
        }

        // 12800 is 50 px, about half the 101 px width, so the hero stays near the horizontal
        // centre until the scroll reaches 0 or maxScrollX.
        xPos = xPos - 12800;
        if (xPos < 0) {
            xPos = 0;
        }
        if (xPos > maxScrollX) {
            xPos = maxScrollX;
        }

        // 10240 is 40 px above the hero, and the lower bound 1536 keeps the view at least 6 px
        // down the map.
        yPos = yPos - 10240;

        if (yPos < 1536) {
            yPos = 1536;
        }
        if (yPos > maxScrollY) {
            yPos = maxScrollY;
        }
        // Vertical scroll moves at most 1024 (4 px) per call. For example, cameraY 5120 and target
        // 8000 give 6144.
        if (cameraY != -1) {
            if (yPos < cameraY - 1024) {
                yPos = cameraY - 1024;
            }
            if (yPos > cameraY + 1024) {
                yPos = cameraY + 1024;
            }
        }

        cameraY = yPos;

        levelScene.scrollX = xPos;
        levelScene.scrollY = yPos;
    }

    /**
     * Установка активного меню.
     */
    void setMenu(int newMenuId) {
        // The count leaves out the -1 terminator, while the copy includes it; for example, menu 2
        // has 9 entries and a count of 8.
        menuCount = (byte) (menuOptions[newMenuId].length - 1);
        System.arraycopy(menuOptions[newMenuId], 0, menuItems, 0, menuOptions[newMenuId].length);

        // Menu 0 returns here, so pendingScene and menuId stay as they were when the menu is
        // hidden.
        if (menuCount <= 0) {
            return;
        }

        // Any real menu cancels a pending scene request, so setMenu must run before pendingScene
        // is set, not after.
        pendingScene = STATE_NONE;

        // Swaps the sound and vibration entries for their opposite actions to match the current
        // settings. In menu 2 they sit at positions 3 and 4; in menus 1 and 3 at 2 and 3.
        if (newMenuId < 4) {
            if (PGame.soundEnabled) {
                menuItems[newMenuId == STATE_PAUSE ? 3 : 2] = 3;
            }
            if (PGame.vibrationEnabled) {
                menuItems[newMenuId == STATE_PAUSE ? 4 : 3] = 5;
            }
        }

        menuId = (byte) newMenuId;

        // The cursor image is built once from a fixed 8x5 bitmap and then reused by every menu.
        if (cursorImage != null) {
            return;
        }
        final byte[] cursorData = {0, 0x7F, 0x3E, 0x1C, 0x8};
        cursorImage = Image.createImage(8, 5);
        cursorSprite = new ExtendedImage(cursorImage);
        cursorSprite.setPixels(cursorData, 0, 0, 8, 5);
    }

    /**
     * Обработка кнопки в меню.
     */
    boolean handleMenuKey(int key) {
        // With no menu items, keys pass through to keyPressed's own checks.
        if (menuCount <= 0) {
            return false;
        }

        if (menuOpen) {
            switch (key) {
                // Select runs the action under the cursor; runMenuAction clears the keys
                // afterwards.
                case -62:
                case -4:
                    runMenuAction(menuItems[menuCursor]);
                    break;

                // Close also clears the key masks so the closing key does not reach the game.
                case -61:
                case -12:
                    menuOpen = false;
                    clearKeys();
                    break;

                // The cursor wraps both ways: with a count of 7, position 6 plus 1 gives 0, and 0
                // minus 1 gives 6.
                case -60:
                    menuCursor++;
                    if (menuCursor >= menuCount) {
                        menuCursor = 0;
                    }
                    break;

                case -59:
                    menuCursor--;
                    if (menuCursor < 0) {
                        menuCursor = (byte) (menuCount - 1);
                    }
                    break;

                default:
                    break;
            }

            // Redraws at once, because paint with the menu open draws only the menu.
            repaint();
            serviceRepaints();
            return true;

        } else if (key == -4) {
            menuOpen = true;
            menuCursor = 0;
            repaint();
            serviceRepaints();
        }
        return false;
    }

    /**
     * Отрисовка меню.
     */
    void drawMenu(Graphics g) {
        if (menuCount <= 0) {
            return;
        }

        if (menuOpen) {
            g.setColor(0);
            g.drawRect(4, 2, 91, 45);
            g.drawRect(5, 3, 91, 45);
            g.setColor(16777215);
            g.fillRect(5, 3, 90, 44);
            g.setColor(0);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString(strings[0], 49, 4, Graphics.HCENTER | Graphics.TOP);
            g.drawLine(4, 14, 95, 14);

            // Shows three rows, the current item and its wrapped neighbours; for example, with a
            // count of 7 and the cursor at 0, the rows are items 6, 0 and 1.
            prevIndex = menuCursor - 1;
            curIndex = menuCursor;
            nextIndex = menuCursor + 1;

            if (prevIndex < 0) {
                prevIndex = menuCount - 1;
            }
            if (nextIndex >= menuCount) {
                nextIndex = 0;
            }

            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

            // With one item, all three indexes are equal, so only the highlighted row is drawn.
            if (!(prevIndex == curIndex && curIndex == nextIndex)) {
                g.drawString(strings[menuItems[prevIndex] + 1], 5, 16, Graphics.TOP | Graphics.LEFT);
                g.drawString(strings[menuItems[nextIndex] + 1], 5, 37, Graphics.TOP | Graphics.LEFT);
            }

            // A black bar behind the current row, drawn in white bold text, marks the selection.
            g.fillRect(5, 25, 90, 11);
            g.setColor(16777215);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString(strings[menuItems[curIndex] + 1], 5, 26, Graphics.TOP | Graphics.LEFT);

            g.setColor(0);
            g.fillRect(57, 51, 44, 13);
            g.setColor(16777215);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.drawString(strings[15], 77, 63, Graphics.HCENTER | Graphics.BOTTOM);
        } else if (cursorImage != null) {
            // When the menu is closed but has items, the cursor image marks the bottom-right
            // corner.
            g.drawImage(cursorImage, 101, 64, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    /**
     * Выполнение выбранного пункта меню.
     */
    void runMenuAction(int action) {
        switch (action) {
            // New game: 3 lives and zero total time; the next paint starts level 1 through its
            // default branch.
            case 0:
                menuOpen = false;
                Hero.lives = 3;
                totalMillis = 0;
                pendingScene = 1;
                break;

            // Continue: lives, total time and the level come from bytes 16–19; for example,
            // minutes 2 and seconds 5 give 125,000 ms.
            case 1:
                menuOpen = false;
                Hero.lives = saveData[16];
                totalMillis = ((saveData[19] & 0xFF) * 60 + saveData[18]) * 1000;
                pendingScene = saveData[17];
                break;

            // Actions 3–6 change a setting, save it, and replace the menu entry with its opposite
            // action at the same position setMenu uses.
            case 3:
                PGame.soundEnabled = false;
                saveProgress();
                menuItems[menuId == STATE_PAUSE ? 3 : 2] = 4;
                repaint();
                serviceRepaints();
                break;

            case 4:
                PGame.soundEnabled = true;
                saveProgress();
                menuItems[menuId == STATE_PAUSE ? 3 : 2] = 3;
                repaint();
                serviceRepaints();
                break;

            case 5:
                PGame.vibrationEnabled = false;
                saveProgress();
                menuItems[menuId == STATE_PAUSE ? 4 : 3] = 6;
                repaint();
                serviceRepaints();
                break;

            case 6:
                PGame.vibrationEnabled = true;
                saveProgress();
                menuItems[menuId == STATE_PAUSE ? 4 : 3] = 5;
                repaint();
                serviceRepaints();
                break;

            // Both actions show an Alert titled strings[0] and then return to this canvas; action
            // 7 waits for the user, and action 8 times out after 35 s.
            case 7:
                menuOpen = false;
                Alert alert = new Alert(strings[0]);
                alert.setTimeout(Alert.FOREVER);
                alert.setString(strings[21]);
                Display.getDisplay(PGame.instance).setCurrent(alert, this);
                break;

            case 8:
                menuOpen = false;
                Alert alert2 = new Alert(strings[0]);
                alert2.setTimeout(35000);
                alert2.setString(strings[22]);
                Display.getDisplay(PGame.instance).setCurrent(alert2, this);
                break;

            // Resume: marks the level running again and restarts the timer base, so the paused
            // time is not counted; the in-game menu returns.
            case 9:
                menuOpen = false;
                System.gc();
                screenState = STATE_PAUSE;
                sceneStartMillis = System.currentTimeMillis();
                Light.setLightOn();
                setMenu(STATE_PAUSE);
                break;

            // Pause: folds the running time into elapsedMillis and draws a summary into the screen
            // image, which paint shows while the state is STATE_OVER; it then sets menu 3.
            case 10:
                menuOpen = false;
                System.gc();
                Light.setLightOff();
                screenState = STATE_OVER;
                elapsedMillis += System.currentTimeMillis() - sceneStartMillis;
                Graphics g = Assets.screenImage.getGraphics();
                g.setClip(0, 0, 101, 64);
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, 101, 64);
                g.setColor(0, 0, 0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString(strings[0], 50, 0, Graphics.HCENTER | Graphics.TOP);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("- " + strings[11] + " -", 50, 12, Graphics.HCENTER | Graphics.TOP);
                // The first time shown is this level's time alone; the second adds the total from
                // earlier levels.
                int time = (int) elapsedMillis / 1000;
                g.drawString(strings[16], 50, 24, Graphics.HCENTER | Graphics.TOP);
                g.drawString("" + time / 60 + ":" + (time % 60 / 10) + ("" + (time % 60 % 10)), 50, 35, Graphics.HCENTER | Graphics.TOP);
                time += (int) totalMillis / 1000;
                g.drawString(strings[18], 50, 44, Graphics.HCENTER | Graphics.TOP);
                g.drawString("" + time / 60 + ":" + (time % 60 / 10) + ("" + (time % 60 % 10)), 50, 56, Graphics.HCENTER | Graphics.TOP);
                // The cursor image is drawn into the summary because paint returns before drawMenu
                // while paused.
                g.drawImage(cursorImage, 101, 64, Graphics.RIGHT | Graphics.BOTTOM);
                setMenu(STATE_OVER);
                break;

            // Restart the level: lives go back to 3, the level clock gets a 5 minute penalty, and
            // forceLevelEnd makes updateScene call startLevel.
            case 11:
                menuOpen = false;
                Hero.lives = 3;
                elapsedMillis += 300000; // 5 min
                // From the stopped timer, the level runs again as after resume (action 9).
                if (screenState == STATE_OVER) {
                    runMenuAction(9);
                }
                screenState = STATE_PAUSE;
                forceLevelEnd = true;
                break;

            // pendingScene 0 makes the next paint open the title scene.
            case 12: // Go to menu.
                menuOpen = false;
                pendingScene = STATE_MENU;
                break;

            case 13:
                menuOpen = false;
                PGame.instance.destroyApp(true);
                break;

            default:
                break;
        }
        // Every action ends with cleared key masks, so the key that chose it does not also act in
        // the game.
        clearKeys();
    }
}
