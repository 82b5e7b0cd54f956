/*
 * Drives the in-game pause menu with key releases. Its rows wrap. One row goes back to the same
 * board with its marks, and one restarts that board. The last row turns the session's win, loss
 * and tie totals into a score before it leaves the menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GameMenuTest {

    @Test
    public void continueReturnsToTheSameBoardAndRematchClearsIt() {
        TicTacToe m = Phone.midlet();
        game g = Phone.board("X../.O./...", 1, 1);
        Phone.release(Phone.SOFT2);
        assertSame(m.gmenu, Phone.current());
        m.gmenu.r = 0;
        Phone.release(Phone.UP);
        // UP from row 0 wraps to row 2, the last row.
        assertEquals(2, m.gmenu.r);
        Phone.release(Phone.DOWN, Phone.FIRE);
        assertSame(g, Phone.current());
        assertEquals(1, g.matrix[0][0]);
        assertEquals(0, g.matrix[1][1]);
        // The same board object comes back with no player marks, so the restart reuses g rather
        // than making a new game.
        Phone.release(Phone.SOFT1, Phone.DOWN, Phone.FIRE);
        assertSame(g, Phone.current());
        assertEquals(0, Phone.marks(g, 0));
    }

    @Test
    public void mainMenuRowScoresTheSessionAndOffersToSaveOnlyAboveTheLowestScore() {
        TicTacToe m = Phone.midlet();
        Phone.storeScores();
        Phone.show(m.gmenu);
        // The fields are set on the event thread, the same thread that paints and handles keys.
        Phone.run(() -> {
            m.gmenu.r = 2;
            m.win = 3;
            m.loss = 1;
            m.tie = 3;
        });
        Phone.release(Phone.FIRE);
        // Three wins, one loss and three ties give 17. That beats the all-empty store, so the save
        // screen opens.
        assertEquals(17, m.score);
        assertSame(m.interScore, Phone.current());
        // With 17 already the lowest of five stored scores, nothing is offered. The menu is shown
        // and the totals are cleared.
        Phone.storeScores("A_50", "B_40", "C_30", "D_20", "E_17");
        Phone.show(m.gmenu);
        Phone.release(Phone.FIRE);
        assertSame(m.menu, Phone.current());
        assertEquals(0, m.win + m.loss + m.tie);
    }
}
