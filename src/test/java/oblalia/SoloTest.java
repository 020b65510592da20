package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Solo games, their clicks and seconds, and the hall of fame. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SoloTest {
    @BeforeAll
    static void open() throws Exception {
        start();
        interval("20");
    }

    /**
     * Plays the dealt board to its end: some misses first, then every pair, and answers the
     * hall of fame's question for a name.
     */
    static void play(int misses, String name) throws Exception {
        for (int miss = 0; miss < misses; miss++) {
            int a = first(), b = other(a);
            click(a);
            click(b);
            waitFor(() -> game.cards[b].getIcon() == game.icon && !game.ignoreClicks);
        }
        for (int pair = 1; pair < 30; pair++)
            pair();
        int c = first(), d = twin(c);
        click(c);
        click(d);
        // The counter adds its last second on the tick that sees 30 pairs, within a second; the
        // entry takes the seconds once the name is answered.
        Thread.sleep(1100);
        assertTrue(answer(name).contains("Name player"));
    }

    static List<String> shown() throws Exception {
        return onEdt(() -> {
            ListModel<?> model = game.jList1.getModel();
            List<String> lines = new ArrayList<String>();
            for (int i = 0; i < model.getSize(); i++)
                lines.add((String) model.getElementAt(i));
            return lines;
        });
    }

    @Test
    @Order(1)
    void aSoloGameCountsClicksAndSecondsAndEntersBothHallOfFameLists() throws Exception {
        menu("Solo Mode");
        act(game.jButton1::doClick);
        assertNull(showingDialog());
        assertEquals("Clicks:", text(game.jLabel51));
        waitFor(() -> Integer.parseInt(game.jLabel55.getText()) >= 1);
        play(1, "Zoe");
        assertEquals("62", text(game.jLabel52));
        int seconds = Integer.parseInt(text(game.jLabel55));

        assertEquals(Arrays.asList("062 clicks Zoe"), Files.readAllLines(Path.of("hof14.txt")));
        List<String> time = Files.readAllLines(Path.of("hof14b.txt"));
        assertEquals(1, time.size());
        assertTrue(time.get(0).endsWith(" seconds Zoe"));
        assertEquals(seconds, Integer.parseInt(time.get(0).split(" ")[0]));
        // The clicks list is shown in place of the board.
        assertEquals(Arrays.asList("062 clicks Zoe", "134 clicks Sam Example"), shown());
        assertTrue(onEdt(game.jScrollPane1::isShowing));
        assertFalse(onEdt(game.cards[0]::isShowing));
    }

    @Test
    @Order(2)
    void theListsAreReadFromTheirFilesInTextOrderWithTheirDefaultEntry() throws Exception {
        Files.write(Path.of("hof14.txt"), Arrays.asList("150 clicks Max", "070 clicks Amy"));
        Files.write(Path.of("hof14b.txt"), Arrays.asList("0400 seconds Max", "0090 seconds Amy"));
        menu("clicks");
        assertEquals(Arrays.asList("070 clicks Amy", "134 clicks Sam Example", "150 clicks Max"),
                shown());
        menu("time");
        assertEquals(Arrays.asList("0090 seconds Amy", "0303 seconds Sam Example",
                "0400 seconds Max"), shown());
        menu("european birds");
        menu("clicks");
        assertEquals(Arrays.asList("186 clicks Sam Example"), shown());
        menu("animals");

        // A click on the list brings the board back.
        act(() -> game.jList1.dispatchEvent(new MouseEvent(game.jList1,
                MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false)));
        assertTrue(onEdt(game.cards[0]::isShowing));
        assertTrue(onEdt(game.jButton1::isShowing));
    }

    @Test
    @Order(3)
    void aLoadedSoloGameGoesOnFromItsSecondsAndPadsClicksAndSeconds() throws Exception {
        byte[] saved = new byte[66];
        for (int cell = 0; cell < 60; cell++)
            saved[cell] = (byte) (cell / 2 + 1);
        saved[64] = 1;
        saved[65] = (byte) 150;
        Files.write(Path.of("mem14game.dat"), saved);
        // Bringing the board back set the interval to its start value again.
        interval("20");
        // A second solo game counts its seconds from 0, and a game loaded while it runs counts
        // on alone.
        act(game.jButton1::doClick);
        assertEquals("0", text(game.jLabel55));
        menu("Load");
        assertTrue(onEdt(game.jCheckBoxMenuItem3::isSelected));
        int loaded = Integer.parseInt(text(game.jLabel55));
        assertTrue(loaded >= 150);
        Thread.sleep(3000);
        assertTrue(Integer.parseInt(text(game.jLabel55)) - loaded <= 4, "one second a second");
        play(20, "Lea");
        assertEquals("100", text(game.jLabel52));
        int seconds = Integer.parseInt(text(game.jLabel55));

        assertTrue(Files.readAllLines(Path.of("hof14.txt")).contains("100 clicks Lea"));
        assertTrue(Files.readAllLines(Path.of("hof14b.txt"))
                .contains("0" + seconds + " seconds Lea"));
        assertEquals(Arrays.asList("070 clicks Amy", "100 clicks Lea", "134 clicks Sam Example",
                "150 clicks Max"), shown());
    }

    @Test
    @Order(4)
    void aLongSoloGameKeepsItsSecondsAndClicksThroughSaveAndLoad() throws Exception {
        act(game.jButton1::doClick);
        // Five minutes and 270 clicks into the game.
        act(() -> {
            game.jLabel55.setText("300");
            game.jLabel52.setText("270");
        });
        menu("Save");
        menu("Load");
        assertTrue(Integer.parseInt(text(game.jLabel55)) >= 300);
        assertEquals("270", text(game.jLabel52));
    }
}
