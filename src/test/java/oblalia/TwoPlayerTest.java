/*
 * Plays whole two-player games through the window at a 20 ms interval and checks names, the deal,
 * turn colours, scores, replay and the Automatic Clear setting. The tests run in order: the replay
 * test replays the game the first one finished, and the last starts a new game with Automatic
 * Clear turned off. SaveLoadTest reuses startGame.
 */
package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Two players on one PC: names, the deal, turns, pairs, the end of a game and its replay. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TwoPlayerTest {
    @BeforeAll
    static void open() throws Exception {
        start();
        interval("20");
    }

    /** Starts a game with the Start button and answers both name dialogs. */
    static void startGame(String one, String two) throws Exception {
        act(game.jButton1::doClick);
        answer(one);
        answer(two);
    }

    @Test
    @Order(1)
    void aGameDealsThirtyPairsPassesTheTurnOnAMissAndEndsAtThirty() throws Exception {
        act(game.jButton1::doClick);
        // An empty name and the fifteen-letter name are both refused, each bringing the player 1
        // prompt back.
        assertTrue(answer("").contains("Name player 1"));
        assertTrue(answer("fifteen letters").contains("Name player 1"));
        answer("Ann");
        assertTrue(answer("").contains("Name player 2"));
        answer("Bob");
        assertEquals("Ann:", text(game.jLabel49));
        assertEquals("Bob:", text(game.jLabel51));
        // Indexes 0 to 60 let any picture number a cell holds be counted; a right deal has exactly
        // 30 numbers seen twice.
        int[] count = new int[61];
        for (int cell = 0; cell < 60; cell++) {
            count[game.position[cell]]++;
            assertSame(game.icon, game.cards[cell].getIcon());
        }
        int pictures = 0;
        for (int n = 1; n <= 60; n++)
            if (count[n] == 2)
                pictures++;
        assertEquals(30, pictures);
        // Green marks the player whose turn it is, red the other.
        assertEquals(Color.green, onEdt(game.jLabel49::getForeground));
        menu("Send");
        assertTrue(answer("").contains("You are not connected!"));

        // A miss shows both cards, then turns them back and passes the turn to Bob.
        int a = first(), b = other(a);
        click(a);
        click(b);
        assertSame(game.pictures[game.position[b]], game.cards[b].getIcon());
        waitFor(() -> game.cards[a].getIcon() == game.icon && !game.ignoreClicks);
        assertEquals(Color.green, onEdt(game.jLabel51::getForeground));
        assertEquals(Color.red, onEdt(game.jLabel49::getForeground));

        // Every pair now scores for Bob, who keeps the turn; the pair is cleared.
        for (int pair = 1; pair <= 30; pair++) {
            pair();
            assertEquals(String.valueOf(pair), text(game.jLabel52));
        }
        // Ann's score stays 0, since Bob scored all 30 pairs.
        assertEquals("0", text(game.jLabel50));
        assertTrue(onEdt(game.jMenuItem7::isEnabled));
        assertTrue(onEdt(game.jButton1::isEnabled));
    }

    @Test
    @Order(2)
    void replayShowsTheGameAgainFromItsStartingLayoutAndScores() throws Exception {
        // replay holds the layout the game started with, which Replay must copy back into
        // position.
        int[] layout = game.replay.clone();
        menu("Replay");
        assertEquals("Stop Replay", onEdt(game.jMenuItem7::getText));
        assertEquals("0", text(game.jLabel52));
        assertArrayEquals(layout, game.position);
        for (int cell = 0; cell < 60; cell++)
            assertSame(game.icon, game.cards[cell].getIcon());
        // The recording starts with Ann's miss, turned back, then Bob's first pair.
        int a = game.opname[1];
        waitFor(() -> game.cards[a].getIcon() == game.pictures[layout[a]]);
        waitFor(() -> "1".equals(game.jLabel52.getText()));
        menu("Stop Replay");
        assertEquals("Replay", onEdt(game.jMenuItem7::getText));
    }

    @Test
    @Order(3)
    void withoutAutomaticClearThePlayerTurnsBackAndRemovesTheCards() throws Exception {
        // Waits until StopReplay is false before changing settings after the replay was stopped.
        waitFor(() -> !game.StopReplay);
        menu("Automatic Clear");
        assertFalse(onEdt(game.jCheckBoxMenuItem2::isSelected));
        startGame("Ann", "Bob");
        int a = first(), b = other(a);
        click(a);
        click(b);
        // Without Automatic Clear the missed cards stay face up after the interval.
        Thread.sleep(200);
        assertSame(game.pictures[game.position[a]], game.cards[a].getIcon());
        // Clicking the two cards again turns them back and passes the turn to Bob.
        click(a);
        click(b);
        assertSame(game.icon, game.cards[b].getIcon());
        assertEquals(Color.green, onEdt(game.jLabel51::getForeground));

        int c = first(), d = twin(c);
        click(c);
        click(d);
        Thread.sleep(200);
        assertEquals("1", text(game.jLabel52));
        // Position may already be 0 for the found pair, so its picture is looked up in replay.
        assertSame(game.pictures[game.replay[d]], game.cards[d].getIcon());
        // Clicking the pair again removes both cards, and Bob keeps the turn.
        click(c);
        click(d);
        assertSame(game.iconvoid, game.cards[c].getIcon());
        assertSame(game.iconvoid, game.cards[d].getIcon());
        assertEquals(Color.green, onEdt(game.jLabel51::getForeground));
    }
}
