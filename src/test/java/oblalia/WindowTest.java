/*
 * Tests share one game window, opened once before all of them, and run in a fixed order, so each
 * test sees what earlier ones left. For example, the 20000 interval set in the second test stays
 * in place, and the demo in the third test turns every card face up. They check the starting grid,
 * the interval prompt's range, the demo's opening order, About, and the exit status.
 */
package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.security.Permission;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The window itself, its demo, the interval, About and Exit. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WindowTest {
    @BeforeAll
    static void open() throws Exception {
        start();
    }

    @Test
    @Order(1)
    void theWindowShowsTheGridAndListens() throws Exception {
        assertTrue(out.toString().contains("Listening for clients on 1200"));
        // Counts the content pane's labels showing the empty-cell icon; the grid must have exactly
        // 60, the same number of cells the demo test walks through.
        int cards = onEdt(() -> {
            int n = 0;
            for (java.awt.Component c : game.getContentPane().getComponents())
                if (c instanceof JLabel && ((JLabel) c).getIcon() == game.iconvoid)
                    n++;
            return n;
        });
        assertEquals(60, cards);
        assertEquals("No Connection", text(game.jLabel53));
        assertEquals("Start", onEdt(game.jButton1::getText));
        assertEquals("Score:", text(game.jLabel49));
        assertEquals("Opponent:", text(game.jLabel51));
    }

    @Test
    @Order(2)
    void theIntervalIsAskedAgainUntilOneToTwentyThousand() throws Exception {
        menu("Change Interval");
        assertTrue(answer("0").contains("Interval in millisecs"));
        assertTrue(answer("ten").contains("Interval in millisecs"));
        assertTrue(answer("20001").contains("Interval in millisecs"));
        // 20000 is the largest value accepted, so the prompt must close and the value must be
        // stored.
        answer("20000");
        assertNull(showingDialog());
        assertEquals(20000, game.interval);
        menu("Change Interval");
        // Cancelling the prompt leaves the earlier 20000 in place.
        answer(null);
        assertEquals(20000, game.interval);
    }

    @Test
    @Order(3)
    void theDemoDealsOpensEveryCellRowByRowAndGivesTheControlsBack() throws Exception {
        menu("Show Demo");
        assertFalse(onEdt(game.jButton1::isEnabled));
        // The first row opens from left to right before the second row starts.
        waitFor(() -> game.cards[9].getIcon() != game.icon);
        assertSame(game.icon, game.cards[10].getIcon());
        assertNotSame(game.icon, game.cards[0].getIcon());
        waitFor(() -> game.jButton1.isEnabled());
        for (int cell = 0; cell < 60; cell++)
            assertNotSame(game.icon, game.cards[cell].getIcon());
        assertTrue(onEdt(game.jMenuItem4::isEnabled));
    }

    @Test
    @Order(4)
    void aboutTellsWhoProgrammedIt() throws Exception {
        menu("About");
        assertTrue(answer("").contains("Net Memory was programmed by"));
    }

    @Test
    @Order(5)
    @SuppressWarnings("removal")
    void exitEndsTheProgram() throws Exception {
        // A one-element array lets the anonymous manager record the exit code.
        int[] status = {0};
        // Every permission is allowed, but an exit call is turned into an exception after its code
        // is recorded, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            menu("Exit");
        } finally {
            // Restored in finally so the exit check does not outlive this test.
            System.setSecurityManager(null);
        }
        assertEquals(-1, status[0]);
    }
}
