import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: runs the real MIDlet in MicroEmulator with no window, started once and again only
 * when a test asks for a fresh start or the MIDlet has ended, and sends it keys, touches and
 * commands on the emulator's event thread as the phone does.
 */
class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;
    static final String EMPTY = "......._..";
    private static TicTacToe midlet;

    static TicTacToe midlet() {
        if (midlet == null || MIDletBridge.getCurrentMIDlet() != midlet)
            start();
        return midlet;
    }

    /** Starts the MIDlet afresh, with a new memory record store; startApp sleeps three seconds. */
    static TicTacToe start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "TicTacToe",
                "--propertiesjad", System.getProperty("jad")});
        midlet = (TicTacToe) MIDletBridge.getCurrentMIDlet();
        settle();
        return midlet;
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Runs the code on the event thread, then waits for what it queued: screen changes, paints. */
    static void run(Runnable code) {
        serially(code);
        settle();
    }

    static void settle() {
        for (int i = 0; i < 3; i++)
            serially(() -> { });
    }

    private static void serially(Runnable code) {
        CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(() -> {
            try {
                code.run();
            } finally {
                done.countDown();
            }
        });
        try {
            assertTrue("event thread stuck", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void show(Displayable screen) {
        run(() -> midlet.display.setCurrent(screen));
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static void press(int... keys) {
        for (int k : keys) {
            access().keyPressed(k);
            settle();
        }
    }

    static void release(int... keys) {
        for (int k : keys) {
            access().keyReleased(k);
            settle();
        }
    }

    /** A press and a release at the centre of a rectangle that paint stored in parent.bound. */
    static void touch(int row) {
        int[] b = midlet.bound[row];
        access().pointerPressed((b[0] + b[1]) / 2, (b[2] + b[3]) / 2);
        access().pointerReleased((b[0] + b[1]) / 2, (b[2] + b[3]) / 2);
        settle();
    }

    /** Chooses the current screen's first command, as its soft key does. */
    static void command() {
        Displayable screen = current();
        CommandUI ui = (CommandUI) access().getCurrentUI().getCommandsUI().elementAt(0);
        run(() -> access().commandAction(ui.getCommand(), screen));
    }

    /** Records 1 to 5 of the score store, written with the MIDlet's own updateRecord. */
    static void storeScores(String... records) {
        for (int i = 0; i < 5; i++)
            midlet.updateRecord(i + 1, i < records.length ? records[i] : EMPTY, midlet.tictactoedb);
    }

    /** Starts a new game from the main menu's first row. */
    static game newGame() {
        show(midlet.menu);
        midlet.menu.r = 0;
        press(FIRE);
        return midlet.game;
    }

    /**
     * A new game set to a position with the player to move: rows y = 0..2 split by '/', X the
     * computer's mark, O the player's, '.' empty; the move counters match the marks placed.
     */
    static game board(String rows, int x, int y) {
        game g = newGame();
        run(() -> {
            int placed = 0;
            for (int i = 0; i < 9; i++) {
                char mark = rows.charAt(i / 3 * 4 + i % 3);
                g.matrix[i % 3][i / 3] = mark == 'X' ? 1 : mark == 'O' ? 0 : -1;
                placed += mark == '.' ? 0 : 1;
            }
            g.count = g.c = placed;
            g.diceTurn = 0;
            g.x = x;
            g.y = y;
        });
        return g;
    }

    static int marks(game g, int mark) {
        int n = 0;
        for (int[] column : g.matrix)
            for (int cell : column)
                n += cell == mark ? 1 : 0;
        return n;
    }
}
