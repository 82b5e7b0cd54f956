/*
 * Walks the help screens with key presses, unlike the board's key releases. The help rows wrap,
 * FIRE opens how-to-play and SOFT1 on the next row opens about, which holds the JAD attributes.
 * Each SOFT2 steps back one screen to the main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HelpTest {

    @Test
    public void keysMoveBetweenHelpHowToPlayAndAboutWhichShowsTheAttributes() {
        TicTacToe m = Phone.midlet();
        Phone.show(m.help);
        m.help.r = 0;
        Phone.press(Phone.UP);
        assertEquals(1, m.help.r);
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertSame(m.howto, Phone.current());
        Phone.press(Phone.SOFT2, Phone.DOWN, Phone.SOFT1);
        assertSame(m.about, Phone.current());
        // These strings come from the JAD named by the jad system property that Phone.start passes
        // in.
        assertArrayEquals(new String[] {"TicTacToe v1.0", "(C)TicTacToe", "http://localhost/"}, m.about.temp);
        Phone.press(Phone.SOFT2);
        assertSame(m.help, Phone.current());
        Phone.press(Phone.SOFT2);
        assertSame(m.menu, Phone.current());
    }
}
