/*
 * Saves and loads one two-player game between Ann and Bob at a 20 ms interval. The first test
 * saves after one pair and loads back over a later pair; the second plays that loaded game to its
 * end, saves, loads and replays it, so the order matters.
 */
package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** File > Save and File > Load of a two-player game, unfinished and finished. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SaveLoadTest {
    @BeforeAll
    static void open() throws Exception {
        start();
        interval("20");
        TwoPlayerTest.startGame("Ann", "Bob");
    }

    @Test
    @Order(1)
    void saveWritesTheGameAndLoadRestoresBoardScoresAndNames() throws Exception {
        pair();
        int[] board = game.position.clone();
        menu("Save");
        byte[] saved = Files.readAllBytes(Path.of("mem14game.dat"));
        // After Ann's one pair: 60 cells, starting scores 0 and 0, scores 1 and 0, solo flag 0,
        // seconds 0 and three zero bytes.
        assertEquals(69, saved.length);
        for (int cell = 0; cell < 60; cell++)
            assertEquals(board[cell], saved[cell]);
        // Starting scores, scores, the solo flag, the seconds, then three high bytes.
        assertArrayEquals(new byte[] {0, 0, 1, 0, 0, 0, 0, 0, 0},
                Arrays.copyOfRange(saved, 60, 69));
        // The replay file stays empty while the game is unfinished.
        assertEquals(0, Files.size(Path.of("mem14repl.dat")));
        assertTrue(Files.size(Path.of("mem14play.dat")) > 0);

        // c and d are taken before the second pair, so they are the cells that pair removes and
        // loading must turn face down again.
        int c = first(), d = twin(c);
        pair();
        act(() -> {
            game.jLabel49.setText("Score:");
            game.jLabel51.setText("Opponent:");
        });
        menu("Load");
        assertTrue(answer("").contains("Try to connect first"));
        assertArrayEquals(board, game.position);
        assertSame(game.icon, game.cards[d].getIcon());
        assertEquals("1", text(game.jLabel50));
        assertEquals("Ann:", text(game.jLabel49));
        assertEquals("Bob:", text(game.jLabel51));
        assertFalse(game.ignoreClicks, "a game of two players on this PC goes on after loading");
    }

    @Test
    @Order(2)
    void aFinishedGameIsSavedFromItsStartAndReplaysAfterLoading() throws Exception {
        int[] board = game.position.clone();
        int c = first(), d = twin(c);
        // Pairs 2 to 30 are the 29 still left after the loaded one, so the game ends.
        for (int pair = 2; pair <= 30; pair++)
            pair();
        menu("Save");
        assertTrue(Files.size(Path.of("mem14repl.dat")) > 0);
        menu("Load");
        answer("");
        assertTrue(onEdt(game.jMenuItem7::isEnabled));
        assertSame(game.iconvoid, game.cards[c].getIcon());

        // Replay starts from the loaded board with score 1 and repeats the next pair, bringing the
        // score to 2.
        menu("Replay");
        assertArrayEquals(board, game.position);
        assertSame(game.icon, game.cards[c].getIcon());
        assertEquals("1", text(game.jLabel50));
        waitFor(() -> "2".equals(game.jLabel50.getText()));
        assertSame(game.pictures[board[d]], game.cards[d].getIcon());
        menu("Stop Replay");
    }
}
