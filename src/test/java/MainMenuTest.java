/*
 * Checks the main menu by key and by touch. Rows wrap, with row 0 opening the game, row 1 the
 * scores and row 2 help. SOFT1 toggles mute and SOFT2 ends the MIDlet. Touches land on the centres
 * of the rectangles that painting stored in midlet.bound.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    @Test
    public void keysWrapTheRowsOpenTheirScreensToggleMuteAndExit() throws Exception {
        TicTacToe m = Phone.midlet();
        Phone.show(m.menu);
        m.menu.r = 0;
        Phone.press(Phone.UP);
        assertEquals(2, m.menu.r);
        // From row 2, two DOWNs wrap to row 1, the scores.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertSame(m.scores, Phone.current());
        Phone.press(Phone.SOFT2, Phone.DOWN, Phone.FIRE);
        assertSame(m.help, Phone.current());
        // SOFT2 returns to the menu, still on row 2, so DOWN wraps to row 0 and FIRE opens the
        // game.
        Phone.press(Phone.SOFT2, Phone.DOWN, Phone.FIRE);
        assertSame(m.game, Phone.current());
        Phone.show(m.menu);
        boolean mute = m.menu.mute;
        Phone.press(Phone.SOFT1);
        assertEquals(!mute, m.menu.mute);
        Phone.press(Phone.SOFT1);
        assertEquals(mute, m.menu.mute);
        // Exit is sent straight to the display access, with no settle afterwards. The loop then
        // polls for up to 100 times 50 ms until another MIDlet, or none, is current.
        MIDletBridge.getMIDletAccess(m).getDisplayAccess().keyPressed(Phone.SOFT2);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == m; i++)
            Thread.sleep(50);
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void touchInARowActsOnItAndOnTheLeftLabelTogglesMute() {
        TicTacToe m = Phone.midlet();
        Phone.show(m.menu);
        Phone.touch(2);
        assertSame(m.help, Phone.current());
        Phone.show(m.menu);
        Phone.touch(1);
        assertSame(m.scores, Phone.current());
        Phone.show(m.menu);
        Phone.touch(0);
        assertSame(m.game, Phone.current());
        Phone.show(m.menu);
        boolean mute = m.menu.mute;
        // Slot 9 of bound is the left label. Touching it toggles mute and stays on the menu.
        Phone.touch(9);
        assertEquals(!mute, m.menu.mute);
        assertSame(m.menu, Phone.current());
    }
}
