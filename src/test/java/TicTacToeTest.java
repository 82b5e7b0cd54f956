/*
 * Tests the MIDlet class itself. It covers a fresh start's record store and loaded media, saving a
 * session score through the name box into the ranked store, and cancelling that save. It also
 * checks the word wrapping of pop-up text.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class TicTacToeTest {

    @Test
    public void startFillsEmptyScoreSlotsOnceLoadsArtAndShowsMainMenu() throws Exception {
        // Phone.start uses a new in-memory store, which startup fills with six EMPTY records. A
        // second connectDatabase adds none.
        TicTacToe m = Phone.start();
        RecordStore db = m.tictactoedb;
        assertEquals(6, db.getNumRecords());
        for (int i = 1; i <= 6; i++)
            assertEquals(Phone.EMPTY, m.fetchRecord(i, db));
        m.connectDatabase();
        assertEquals(6, db.getNumRecords());
        assertNotNull(m.JokerSorry);
        assertNotNull(m.midiPlayer);
        assertSame(m.menu, Phone.current());
    }

    @Test
    public void savingAScoreAsksForANameAndRanksItInTheStore() {
        TicTacToe m = Phone.midlet();
        Phone.storeScores("A_50", "B_30");
        // The saved number is the score field itself; win is set only to check that it is reset
        // afterwards.
        m.score = 40;
        m.win = 8;
        Phone.show(m.interScore);
        Phone.press(Phone.FIRE);
        assertSame(m.t, Phone.current());
        // Choosing the first command with the name box still empty shows an Alert instead of
        // saving.
        Phone.command();
        assertTrue(Phone.current() instanceof Alert);
        Phone.show(m.t);
        Phone.run(() -> m.t.setString("Ann"));
        Phone.command();
        // Forty is ranked between 50 and 30 and written back to records 1 to 5.
        String[] ranked = {"A_50", "Ann_40", "B_30", Phone.EMPTY, Phone.EMPTY};
        assertSame(m.scores, Phone.current());
        assertArrayEquals(ranked, m.scores.scores);
        for (int i = 1; i <= 5; i++)
            assertEquals(ranked[i - 1], m.fetchRecord(i, m.tictactoedb));
        assertEquals(0, m.win);
    }

    @Test
    public void cancellingTheSaveClearsTheTotalsAndTheBoard() {
        TicTacToe m = Phone.midlet();
        game g = Phone.board("X../.O./...", 1, 1);
        m.win = 2;
        Phone.show(m.interScore);
        // Cancelling zeroes the totals and clears every cell of the last board back to -1.
        Phone.press(Phone.SOFT2);
        assertSame(m.menu, Phone.current());
        assertEquals(0, m.win);
        assertEquals(9, Phone.marks(g, -1));
    }

    @Test
    public void popUpTextRowsFitTheWidthAndALongerWordStandsAlone() {
        TicTacToe m = Phone.midlet();
        Font f = Font.getDefaultFont();
        // The width fits exactly aa bb, so a third word needs a new row.
        int width = f.stringWidth("aa bb");
        // The double space between words does not show up in the row. ddddddd is wider than the
        // width, so it takes its own row unbroken, and empty text gives no rows.
        assertArrayEquals(new String[] {"aa bb", "cc"}, m.getTextRows("aa  bb cc", f, width));
        assertArrayEquals(new String[] {"aa", "ddddddd", "bb"}, m.getTextRows("aa ddddddd bb", f, width));
        assertEquals(0, m.getTextRows("", f, width).length);
    }
}
