package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.junit.jupiter.api.Test;

/** File > Connect...: the address dialog, its memory and both outcomes. */
class ConnectTest {
    @Test
    void connectAsksAnAddressRemembersItAndTellsAFailure() throws Exception {
        start();
        menu("Connect...");
        assertTrue(answer("[localhost]").endsWith("Server address to connect to: [localhost]"));
        assertTrue(answer("").startsWith("Could not connect"));
        assertEquals("No Connection", text(game.jLabel53));
        assertFalse(onEdt(game.jCheckBoxMenuItem1::isSelected));

        // The address is remembered; on this machine the only game on port 1200 is this one.
        menu("Connect...");
        assertTrue(answer("localhost").endsWith("[[localhost]]"));
        waitFor(() -> "Connected".equals(game.jLabel53.getText()));
        try (ObjectInputStream saved =
                new ObjectInputStream(new FileInputStream("memserver.dat"))) {
            assertEquals("localhost", ((Server1) saved.readObject()).getPlayer1().toString());
        }
    }
}
