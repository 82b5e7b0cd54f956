/*
 * Calls the score screen's helpers directly. populateRecords copies store records 1 to 5 into
 * scores. lowestScore reads 0 while the fifth slot is still empty, and insertScore ranks a
 * name_score entry into a list of five.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScoresTest {

    @Test
    public void populateRecordsCopiesTheStoreAndLowestScoreIsZeroUntilAllFiveAreFull() {
        TicTacToe m = Phone.midlet();
        Phone.show(m.menu);
        Phone.storeScores("A_30", "B_50", "C_10", "D_40");
        m.scores.populateRecords();
        assertArrayEquals(new String[] {"A_30", "B_50", "C_10", "D_40", Phone.EMPTY}, m.scores.scores);
        assertEquals(0, m.scores.lowestScore());
        Phone.storeScores("A_30", "B_50", "C_10", "D_40", "E_20");
        // This holds without another populateRecords call, so lowestScore reflects the newly
        // written store.
        assertEquals(10, m.scores.lowestScore());
    }

    @Test
    public void insertScorePutsANewScoreAboveTheFirstItBeatsNotAnEqualOneAndDropsTheLast() {
        TicTacToe m = Phone.midlet();
        Phone.show(m.menu);
        // Ann_30 ties C_30 and goes below it, above D_20, and E_10 falls off the end.
        String[] ranked = m.scores.insertScore(new String[] {"A_50", "B_40", "C_30", "D_20", "E_10"}, "Ann_30");
        assertArrayEquals(new String[] {"A_50", "B_40", "C_30", "Ann_30", "D_20"}, ranked);
    }
}
