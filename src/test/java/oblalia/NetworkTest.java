/*
 * Plays the remote side of a network game against the window: a socket on port 1200 sends lines as
 * the peer and reads each line the window writes, while the Ui helpers click cards and menus
 * locally. Layouts, scores and moves travel as characters holding a value plus 32, and a move adds
 * an action letter to its cell character. All tests share one socket, reader and writer and must
 * run in their order, since each starts from the board, scores, turn and connection the one before
 * left.
 */
package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The test is the peer on the other machine: a socket to the window's port 1200. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NetworkTest {
    static Socket peer;
    static BufferedReader in;
    static PrintWriter out;

    @BeforeAll
    static void connect() throws Exception {
        start();
        peer = new Socket("localhost", 1200);
        // A readLine that gets no line within ten seconds throws SocketTimeoutException instead of
        // stalling the run.
        peer.setSoTimeout(10000);
        in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        // Autoflush makes each println reach the window at once.
        out = new PrintWriter(peer.getOutputStream(), true);
    }

    /**
     * Cell 5 with action 'o' gives the character 37 followed by 'o'.
     */
    static String move(int cell, char action) {
        return (char) (cell + 32) + String.valueOf(action);
    }

    /** Sends lines as the peer and waits until the window has handled them. */
    static void send(String... lines) throws Exception {
        for (String line : lines)
            out.println(line);
        // An empty messages collection only shows the lines were taken; the pause and the empty
        // call on the event thread let their handling, and the updates it queued, finish first.
        waitFor(() -> game.messages.isEmpty());
        Thread.sleep(200);
        onEdt(() -> null);
    }

    /** How often the sound of this file was played. */
    static long played(String name) throws Exception {
        // Sounds are told apart only by frame length, so two files of equal length would count
        // together.
        long frames = SoundRecorder.frames(name);
        return SoundRecorder.played.stream().filter(n -> n == frames).count();
    }

    @Test
    @Order(1)
    void listenAcceptsThePeerShowsConnectedAndPlaysTheConnectionSound() throws Exception {
        waitFor(() -> "Connected".equals(game.jLabel53.getText()));
        waitFor(() -> played("robot.wav") == 1);
    }

    @Test
    @Order(2)
    void aNetworkGameMirrorsLayoutClicksScoresAndSoundsAndPassesTheTurn() throws Exception {
        act(game.jButton1::doClick);
        StringBuilder layout = new StringBuilder();
        for (int cell = 0; cell < 60; cell++)
            layout.append((char) (game.position[cell] + 32));
        // Start makes the window write its dealt layout as one line of 60 characters, each a
        // picture number plus 32.
        assertEquals(layout.toString(), in.readLine());

        int a = first(), b = twin(a);
        click(a);
        click(b);
        assertEquals("1", text(game.jLabel50));
        waitFor(() -> played("Chimes.wav") == 1);
        click(a);
        click(b);
        // A pair writes o then d, and the clicks that clear it write z twice; the miss below
        // writes o, o, then b.
        assertEquals(move(a, 'o'), in.readLine());
        assertEquals(move(b, 'd'), in.readLine());
        assertEquals(move(a, 'z'), in.readLine());
        assertEquals(move(b, 'z'), in.readLine());

        int c = first(), d = other(c);
        click(c);
        click(d);
        click(c);
        click(d);
        assertTrue(game.ignoreClicks, "after a miss the turn is the peer's");
        assertEquals(move(c, 'o'), in.readLine());
        assertEquals(move(d, 'o'), in.readLine());
        assertEquals(move(c, 'b'), in.readLine());

        // The peer finds a pair and keeps its turn, then misses and gives the turn back.
        int e = first(), f = twin(e);
        send(move(e, 'o'), move(f, 'd'));
        assertEquals("1", text(game.jLabel52));
        waitFor(() -> played("yourscore.wav") == 1);
        // Position may already be 0 for a found card, so the picture is looked up in replay, the
        // starting layout.
        assertSame(game.pictures[game.replay[f]], game.cards[f].getIcon());
        send(move(e, 'z'), move(f, 'z'));
        assertSame(game.iconvoid, game.cards[f].getIcon());
        assertTrue(game.ignoreClicks);
        int g = first(), h = other(g);
        send(move(g, 'o'), move(h, 'o'), move(g, 'b'), move(h, 'b'));
        assertFalse(game.ignoreClicks, "after the peer's miss the turn is back");
    }

    @Test
    @Order(3)
    void sendWritesTheBoardAndTheScoresAndReadsThemBackSwapped() throws Exception {
        // Drops lines still buffered from the previous test so the next read is the layout Send
        // writes.
        while (in.ready())
            in.readLine();
        menu("Send");
        String layout = in.readLine();
        assertEquals(60, layout.length());
        for (int cell = 0; cell < 60; cell++)
            assertEquals(game.position[cell], layout.charAt(cell) - 32);
        // Each side found one pair in the previous test, so both scores are 1 and go out as
        // characters of value 33.
        assertEquals("?" + (char) (1 + 32) + (char) (1 + 32), in.readLine());

        out.println("?" + (char) (10 + 32) + (char) (13 + 32));
        assertTrue(answer("").contains("A game was received.."));
        assertEquals("10", text(game.jLabel50));
        assertEquals("13", text(game.jLabel52));
    }

    @Test
    @Order(4)
    void aLayoutIsTakenOnlyWhenEveryCellIsZeroToSixty() throws Exception {
        int[] before = game.position.clone();
        StringBuilder layout = new StringBuilder();
        for (int cell = 0; cell < 60; cell++)
            layout.append((char) (cell / 2 + 1 + 32));
        // A 50-character line and a 60-character line ending in ']' (93, so value 61) are both
        // refused.
        send(layout.substring(0, 50), layout.substring(0, 59) + "]");
        assertArrayEquals(before, game.position);

        // Values cell / 2 + 1 give 1, 1, 2, 2 up to 30, 30; taking them resets jLabel50 and turns
        // the cards face down.
        send(layout.toString());
        for (int cell = 0; cell < 60; cell++)
            assertEquals(cell / 2 + 1, game.position[cell]);
        assertEquals("0", text(game.jLabel50));
        assertSame(game.icon, game.cards[59].getIcon());
    }

    @Test
    @Order(5)
    void theBoardBroughtBackFromTheHallOfFameKeepsListenAndTheConnection() throws Exception {
        menu("clicks");
        act(() -> game.jList1.dispatchEvent(new MouseEvent(game.jList1,
                MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false)));
        assertTrue(onEdt(game.jCheckBoxMenuItem1::isSelected));
        menu("Send");
        assertEquals(60, in.readLine().length());
        assertEquals('?', in.readLine().charAt(0));
    }

    @Test
    @Order(6)
    void aConnectionBrokenByThePeerEndsTheReader() throws Exception {
        assertTrue(running("TCPServer$ClientServiceThread"));
        // A zero linger makes close reset the connection, so the window's reader meets a broken
        // connection rather than an orderly end.
        peer.setSoLinger(true, 0);
        peer.close();
        waitFor(() -> !running("TCPServer$ClientServiceThread"));
    }
}
