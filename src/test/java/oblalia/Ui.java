package oblalia;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;

/**
 * Drives the one window of a test JVM the way a user does: menu items, card clicks and the
 * answers to its dialogs.
 */
final class Ui {
    static NetMemory game;
    /** Everything the program printed on standard output since start. */
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Ui() {
    }

    /**
     * Removes the files that an earlier window wrote in the working folder, starts the program as
     * its main does and waits for the window with its card grid.
     */
    static NetMemory start() throws Exception {
        String written = "mem1[45](game|repl|play)\\.dat|hof1[45]b?\\.txt|memserver\\.dat";
        for (File file : new File(".").listFiles())
            if (file.getName().matches(written))
                Files.delete(file.toPath());
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true) {
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                console.write(b, off, len);
            }
        });
        NetMemory.main(new String[0]);
        waitFor(() -> NetMemory.frame1 != null && NetMemory.frame1.isShowing()
                && ((NetMemory) NetMemory.frame1).cards != null);
        game = (NetMemory) NetMemory.frame1;
        return game;
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!onEdt(check::ok)) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        Object[] result = new Object[1];
        EventQueue.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /**
     * Runs an action on the event thread and returns once it is done or waits in a dialog.
     */
    static void act(Runnable action) throws Exception {
        EventQueue.invokeLater(action);
        onEdt(() -> null);
    }

    /** Clicks the menu item with this text, as a user picks it from its menu. */
    static void menu(String text) throws Exception {
        JMenuItem item = onEdt(() -> find(game.getJMenuBar(), text));
        if (item == null)
            fail("no menu item " + text);
        act(item::doClick);
    }

    private static JMenuItem find(MenuElement parent, String text) {
        for (MenuElement e : parent.getSubElements()) {
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
                return (JMenuItem) e;
            JMenuItem found = find(e, text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Moves the mouse onto a card and releases the button there, which is a click. */
    static void click(int cell) throws Exception {
        act(() -> {
            JLabel card = game.cards[cell];
            card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0,
                    false));
            card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1,
                    false));
        });
    }

    /** Sets the interval of Game > Change Interval, which the automatic turns wait. */
    static void interval(String milliseconds) throws Exception {
        menu("Change Interval");
        answer(milliseconds);
    }

    /** Finds a pair, clicks both cards and waits until Automatic Clear has removed them. */
    static void pair() throws Exception {
        int c = first(), d = twin(c);
        click(c);
        click(d);
        waitFor(() -> game.cards[d].getIcon() == game.iconvoid && !game.ignoreClicks);
    }

    /** The other cell that holds the same picture as this one. */
    static int twin(int cell) throws Exception {
        return onEdt(() -> {
            for (int i = 0; i < 60; i++)
                if (i != cell && game.position[i] == game.position[cell])
                    return i;
            return -1;
        });
    }

    /** The first cell after this one whose picture differs from it and is still on the board. */
    static int other(int cell) throws Exception {
        return onEdt(() -> {
            for (int i = 0; i < 60; i++)
                if (i != cell && game.position[i] > 0 && game.position[i] != game.position[cell])
                    return i;
            return -1;
        });
    }

    /** The first cell that still holds a picture. */
    static int first() throws Exception {
        return onEdt(() -> {
            for (int i = 0; i < 60; i++)
                if (game.position[i] > 0)
                    return i;
            return -1;
        });
    }

    /** Whether a thread of this NetMemory class, such as "TCPServer$ClientServiceThread", runs. */
    static boolean running(String type) {
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getName().equals("oblalia.NetMemory$" + type));
    }

    static String text(JLabel label) throws Exception {
        return onEdt(label::getText);
    }

    /**
     * Waits for the showing dialog, types the answer into its field when it has one and presses
     * OK (or Cancel when the answer is null). Returns the dialog's title and message, and the
     * value its field held before, in brackets.
     */
    static String answer(String value) throws Exception {
        JDialog[] dialog = new JDialog[1];
        waitFor(() -> (dialog[0] = showingDialog()) != null);
        String said = onEdt(() -> {
            JOptionPane pane = (JOptionPane) findIn(dialog[0], JOptionPane.class, null);
            JTextField field = (JTextField) findIn(pane, JTextField.class, null);
            String told = dialog[0].getTitle() + " " + pane.getMessage();
            if (field != null && value != null) {
                told += " [" + field.getText() + "]";
                field.setText(value);
            }
            ((AbstractButton) findIn(pane, AbstractButton.class, value == null ? "Cancel" : "OK"))
                    .doClick();
            return told;
        });
        onEdt(() -> null);
        return said;
    }

    static JDialog showingDialog() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing())
                return (JDialog) w;
        return null;
    }

    private static Component findIn(Container parent, Class<?> type, String text) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)
                    && (text == null || text.equals(((AbstractButton) c).getText())))
                return c;
            if (c instanceof Container) {
                Component found = findIn((Container) c, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
