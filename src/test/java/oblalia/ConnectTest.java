package oblalia;

import static oblalia.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** File > Connect...: the address dialog, its memory and both outcomes, and Listen after it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConnectTest {
    @Test
    @Order(1)
    void connectAsksAnAddressRemembersItAndTellsAFailure() throws Exception {
        start();
        menu("Connect...");
        assertTrue(answer("[localhost]").endsWith("Server address to connect to: [localhost]"));
        assertTrue(answer("").startsWith("Could not connect"));
        assertEquals("No Connection", text(game.jLabel53));
        assertFalse(onEdt(game.jCheckBoxMenuItem1::isSelected));

        // Connect stopped the listener, so port 1200 is free for the other game on this machine.
        try (ServerSocket other = new ServerSocket(1200)) {
            menu("Connect...");
            assertTrue(answer("localhost").endsWith("[[localhost]]"));
            Socket accepted = other.accept();
            waitFor(() -> "Connected".equals(game.jLabel53.getText()));
            try (ObjectInputStream saved =
                    new ObjectInputStream(new FileInputStream("memserver.dat"))) {
                assertEquals("localhost", ((Server1) saved.readObject()).getPlayer1().toString());
            }

            // The other game breaks the connection off: the reader ends.
            accepted.setSoLinger(true, 0);
            accepted.close();
            waitFor(() -> !running("TCPClient$ClientServiceThread"));
        }
    }

    @Test
    @Order(2)
    void listenTickedAgainListensAnew() throws Exception {
        menu("Listen");
        waitFor(() -> out.toString().split("Listening for clients on 1200", -1).length == 3);
        assertTrue(onEdt(game.jCheckBoxMenuItem1::isSelected));
        new Socket("localhost", 1200).close();
    }
}
