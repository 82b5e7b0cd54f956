/*
 * Checks the board screen through emulated key releases: cursor limits, marking a cell, the
 * computer's reply, the end of a round and the soft keys after it. Phone.board lays out each
 * position. It is indexed matrix[x][y], with the computer's X stored as 1, the player's O as 0 and
 * empty cells as -1. A finished round is counted in the midlet's win, loss or tie totals.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GameTest {

    @Test
    public void cursorStaysOnTheBoard() {
        Phone.midlet();
        game g = Phone.newGame();
        // Two steps past each edge still leave 0,0, and three steps leave 2,2. The cursor stops at
        // the edge and does not wrap as the menus do.
        Phone.release(Phone.LEFT, Phone.LEFT, Phone.UP, Phone.UP);
        assertEquals(0, g.x);
        assertEquals(0, g.y);
        Phone.release(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(2, g.x);
        assertEquals(2, g.y);
    }

    @Test
    public void fireMarksTheCellAndTheComputerAnswers() {
        Phone.midlet();
        game g = Phone.board(".../.../...", 1, 1);
        Phone.release(Phone.FIRE);
        assertEquals(0, g.matrix[1][1]);
        assertEquals(1, Phone.marks(g, 0));
        assertEquals(1, Phone.marks(g, 1));
        // diceTurn is back to 0, as Phone.board set it for the player to move.
        assertEquals(0, g.diceTurn);
    }

    @Test
    public void computerCompletesItsOwnLineBeforeBlocking() {
        TicTacToe m = Phone.midlet();
        int losses = m.loss;
        // The player's FIRE at (0,2) leaves the computer a choice. It can complete its own row y=0
        // at (2,0), or block the player's row y=1 at (2,1). It takes (2,0), so the round is lost.
        game g = Phone.board("XX./OO./...", 0, 2);
        Phone.release(Phone.FIRE);
        assertEquals(1, g.matrix[2][0]);
        assertEquals(-1, g.matrix[2][1]);
        assertTrue(g.lost);
        assertFalse(g.won);
        assertEquals(losses + 1, m.loss);
    }

    @Test
    public void computerBlocksThePlayersLine() {
        Phone.midlet();
        // The player holds (1,1) and (2,1), so the computer must fill (0,1) to block row y=1.
        game g = Phone.board("X../.O./...", 2, 1);
        Phone.release(Phone.FIRE);
        assertEquals(1, g.matrix[0][1]);
        assertFalse(g.lost || g.won || g.tie);
    }

    @Test
    public void playersLineEndsTheRoundWithoutAReplyOrMoreMoves() {
        TicTacToe m = Phone.midlet();
        int wins = m.win;
        // FIRE at (2,1) completes the player's row y=1.
        game g = Phone.board("XX./OO./...", 2, 1);
        Phone.release(Phone.FIRE);
        assertTrue(g.won);
        assertEquals(wins + 1, m.win);
        // After the win, DOWN leaves the cursor on y=1. The empty winning cell (2,0) stays -1, so
        // the computer makes no reply and no further move is taken.
        Phone.release(Phone.DOWN, Phone.FIRE);
        assertEquals(1, g.y);
        assertEquals(-1, g.matrix[2][0]);
    }

    @Test
    public void occupiedCellChangesNothingAndAFullBoardWithNoLineIsATie() {
        TicTacToe m = Phone.midlet();
        int ties = m.tie;
        // The cursor starts on the player's own mark, so three FIREs change nothing and count
        // stays 7. UP moves to the empty (1,0). The player's mark there leaves only (0,0), the
        // computer fills it, and the full board has no line.
        game g = Phone.board("..X/XOO/OXX", 1, 1);
        Phone.release(Phone.FIRE, Phone.FIRE, Phone.FIRE);
        assertFalse(g.tie);
        assertEquals(7, g.count);
        assertEquals(2, Phone.marks(g, -1));
        Phone.release(Phone.UP, Phone.FIRE);
        assertEquals(0, g.matrix[1][0]);
        assertEquals(1, g.matrix[0][0]);
        assertTrue(g.tie);
        assertFalse(g.lost || g.won);
        assertEquals(ties + 1, m.tie);
    }

    @Test
    public void afterARoundLeftSoftKeyRematchesWithOpenersAlternatingAndRightSoftKeyPauses() {
        TicTacToe m = Phone.midlet();
        game g = Phone.newGame();
        int[] computerOpened = new int[2];
        // Each round is ended by setting the tie flag. SOFT1 then restarts on the same g with no
        // player marks.
        for (int round = 0; round < 2; round++) {
            Phone.run(() -> g.tie = true);
            Phone.release(Phone.SOFT1);
            assertSame(g, Phone.current());
            assertFalse(g.tie);
            assertEquals(0, Phone.marks(g, 0));
            computerOpened[round] = Phone.marks(g, 1);
        }
        // The computer opens in exactly one of the two rounds, so the opener alternates.
        assertEquals(1, computerOpened[0] + computerOpened[1]);
        Phone.run(() -> g.tie = true);
        Phone.release(Phone.SOFT2);
        assertSame(m.gmenu, Phone.current());
    }
}
