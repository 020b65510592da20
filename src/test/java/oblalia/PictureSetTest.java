/*
 * Loads saved games written by hand under each picture set and checks which image, tooltip and
 * file name a set uses for given cells. The tests run in order, since the second switches the set
 * and the Hints setting for the rest of the window.
 */
package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The two picture sets decide the pictures, the hints and the file names. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PictureSetTest {
    @BeforeAll
    static void open() throws Exception {
        start();
    }

    /** Writes a saved solo game whose cells hold the pictures first, first, first + 1, ... */
    static void saveBoard(String file, int first) throws Exception {
        // Sixty cell bytes, then bytes 60 to 65 left at 0 except byte 64, the solo flag, set to 1.
        byte[] saved = new byte[66];
        for (int cell = 0; cell < 60; cell++)
            saved[cell] = (byte) (cell / 2 + first);
        saved[64] = 1;
        Files.write(Path.of(file), saved);
    }

    static String picture(int cell) throws Exception {
        return onEdt(() -> ((ImageIcon) game.cards[cell].getIcon()).getDescription());
    }

    @Test
    @Order(1)
    void animalsShowTheirPicturesAndHints() throws Exception {
        saveBoard("mem14game.dat", 1);
        menu("Load");
        click(50);
        // Cell 50 holds 50 / 2 + 1 = 26, hence pic26.
        assertTrue(picture(50).endsWith("/oblalia/resources/pic26.png"));
        assertEquals("dolphin", onEdt(game.cards[50]::getToolTipText));
    }

    @Test
    @Order(2)
    void europeanBirdsUseTheirOwnPicturesHintsAndFiles() throws Exception {
        menu("european birds");
        assertFalse(onEdt(game.jCheckBoxMenuItem4::isSelected));
        saveBoard("mem15game.dat", 31);
        menu("Load");
        assertTrue(picture(0).endsWith("/oblalia/resources2/card.png"));
        click(32);
        // With first 31, cell 32 holds 16 + 31 = 47, while cell 0, not yet clicked, showed the
        // set's card back.
        assertTrue(picture(32).endsWith("/oblalia/resources2/pic47.png"));
        assertEquals("Mute Swan", onEdt(game.cards[32]::getToolTipText));

        menu("Hints");
        click(40);
        assertTrue(picture(40).endsWith("/oblalia/resources2/pic51.png"));
        // With Hints turned off a card shown face up gets no tooltip.
        assertNull(onEdt(game.cards[40]::getToolTipText));
        menu("Save");
        assertTrue(Files.exists(Path.of("mem15play.dat")));
    }
}
