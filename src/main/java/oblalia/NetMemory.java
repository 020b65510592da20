/*
 * Runs a 60-card memory game of 30 picture pairs in one Swing window. It can be played solo
 * against a seconds counter and a click count, by two players sharing this PC, or by two peers
 * over a TCP link on port 1200. Board state lives in parallel arrays indexed by cell 0..59, and
 * clicks, received lines, replay steps and timer tasks all change the same turn fields. Local
 * clicks go through jLabelMouseReleased, which records them in opname for replay and queues short
 * text lines in MessagesOut. A writer thread sends those lines, while a reader thread and a
 * consumer pass incoming lines to ShowReceivedGame on the event thread.
 */
package oblalia;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Random;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NetMemory extends javax.swing.JFrame {
    /**
     * position[n] holds the picture number 1..60 of cell n, or 0 once that card has been cleared.
     * Zend, ShowReceivedGame and the save code all turn it into characters or bytes by this same
     * number.
     */
    int[] position = new int[60];
    /**
     * replay keeps the layout the game started with, copied whenever cards are dealt, loaded or
     * received. Replay restores position from it before stepping through opname, and saving a
     * finished game writes it instead of position.
     */
    int[] replay = new int[60];
    /**
     * temp holds the 60 cell bytes read from the game file before they are copied into position.
     * An IOException during that read therefore leaves the board as it was.
     */
    int[] temp = new int[60];
    /**
     * bezet[n] is true while card n lies face down and also after it has been cleared, and false
     * while its picture shows. While dealing it marks cells already taken, which is why every cell
     * ends face down after the deal.
     */
    boolean[] bezet = new boolean[60];
    /**
     * YourPair marks cards the peer or second player has matched that still show their picture,
     * until a 'z' line or a replay step clears them.
     */
    boolean[] YourPair = new boolean[60];
    /**
     * MyPair marks cards the local player has matched that still show their picture; a click on
     * one, or ZapThread, clears it.
     */
    boolean[] MyPair = new boolean[60];
    /**
     * opname is the move record for replay and saving: code 100 or 200 followed by one cell, code
     * 230 or 240 followed by two cells. tel is the write index during play and the read index
     * during replay, and l is the recorded length, so 2048 slots hold 1024 single clicks.
     */
    int[] opname = new int[2048];
    /**
     * table1[1..60] is used only while dealing: it starts as 1..60 and 30 entries are zeroed,
     * leaving the 30 picture numbers this game uses; index 0 is never read.
     */
    int[] table1 = new int[61];
    /**
     * table2[1..30] receives the surviving picture numbers from table1 in ascending order, and
     * each is then placed on two random cells.
     */
    int[] table2 = new int[31];
    /**
     * tel2 is the step counter of the demo animation in Timer2. It runs from 0 to 60 and goes back
     * to 0 when the animation ends.
     */
    int tel2 = 0;
    /**
     * The listening thread. jCheckBoxMenuItem1ActionPerformed replaces it with a new instance each
     * time listening starts, because a Thread object can be started only once.
     */
    TCPServer TCPServer1 = new TCPServer();
    /**
     * Keeps the Listen handler from starting a second listener; the accept loop also sets it when
     * a client connects.
     */
    boolean TCPServer1Active = false;
    /**
     * Set at the end of startclient unless the connection attempt threw an IOException.
     */
    boolean TCPClient1Active = false;
    /**
     * True before the board is built and while the hall of fame list replaces it. Start, Load,
     * Replay, Show Demo and Solo Mode then run initSomemore first, which rebuilds the cards.
     */
    boolean hofshow = true;
    /**
     * Checked by the replay task at its next tick, which then cancels its timer and clears the
     * flag.
     */
    boolean StopReplay = false;
    /**
     * The card back. initSomemore and the picture-set handlers reload it from whichever set is
     * selected.
     */
    ImageIcon icon = new ImageIcon(getClass().getResource(
            "/oblalia/resources/card.png"));
    /**
     * Shown on cleared and empty cells.
     */
    ImageIcon iconvoid = new ImageIcon(getClass().getResource(
            "/oblalia/resources/void.png"));
    /**
     * pictures[1..60] are the card faces of the selected set, filled by initSomemore; index 0 is
     * left empty.
     */
    ImageIcon[] pictures = new ImageIcon[61];
    /**
     * Outgoing line queue. Game code appends lines and the writer thread removes and sends them in
     * order; Vector methods synchronize on the vector itself.
     */
    public Vector MessagesOut = new Vector();
    /**
     * Incoming line queue, filled by the reader thread's putMessage and emptied by the consumer
     * through getMessage, bounded at 2048 lines.
     */
    public Vector messages = new Vector();
    /**
     * The card the mouse last entered, -1 before any. jLabelMouseReleased compares it with the
     * released card.
     */
    private byte FieldEntered = -1;
    /**
     * The 60 labels of the board in cell order; they exist only after initSomemore has built them.
     */
    JLabel[] cards;
    /**
     * The one game window, assigned in main before it is shown; every layout change in this class
     * goes through it.
     */
    public static JFrame frame1;

    /**
     * Rounds d to decimalPlace places with half-up rounding and returns the long value. For a
     * negative place, round(1250, -2) sets the scale to -2, giving 1.3E3 and returning 1300; for a
     * positive place the whole number comes back unchanged, since it has no fraction to round.
     */
    public static long round(long d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.longValue();
    }

    /**
     * Delays turning back two unmatched cards. After mseconds a one-shot timer task turns cards
     * last and z face down, ends the turn and records a 240 entry. jLabelMouseReleased sets
     * ignoreClicks before creating it, so no click can slip in during the wait; the task clears
     * ignoreClicks again.
     */
    public class WachtEnSluitKaarten {
         Timer timer;
        public WachtEnSluitKaarten(int mseconds) {
            timer = new Timer();
            // The task runs once on the Timer's own thread and cancels the timer at its end, which
            // lets that thread finish.
            timer.schedule(new WachtEnSluitTask(), mseconds);
        }

        class WachtEnSluitTask extends TimerTask {
            public void run() {
                // last and z name the two face-up cards: the click that showed the second card set
                // last to the first card's cell and z to its own. Setting bezet true marks both
                // face down again.
                cards[last].setIcon(icon);
                cards[last].setToolTipText(null);
                cards[last].repaint();
                cards[z].setIcon(icon);
                cards[z].setToolTipText(null);
                cards[z].repaint();
                bezet[last] = true;
                bezet[z] = true;
                // Clearing every turn counter returns the board to the state with no card shown,
                // the same state as after turning both cards back by hand.
                ignoreClicks = false;
                hold = false;
                vorige = 0;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
                x = 0;
                fx = 0;
                y = 0;
                fy = 0;
                // With two players on one PC, the turn passes after a miss: play1 flips and the
                // green labels move to the player now to move, unless solo mode is ticked.
                if (twoplayerpc) {
                    play1 = !play1;
                    if (play1 && !jCheckBoxMenuItem3.isSelected()) {
                        jLabel49.setForeground(Color.green);
                        jLabel50.setForeground(Color.green);
                        jLabel51.setForeground(Color.red);
                        jLabel52.setForeground(Color.red);

                    }
                    if (!play1 && !jCheckBoxMenuItem3.isSelected()) {
                        jLabel49.setForeground(Color.red);
                        jLabel50.setForeground(Color.red);
                        jLabel51.setForeground(Color.green);
                        jLabel52.setForeground(Color.green);
                    }
                }
                // Records the miss as code 240 with both cells, so replay turns the same two cards
                // back. tel advances by three and l grows by three to stay in step; last and z are
                // cleared only after they have been recorded.
                opname[tel] = 240;
                tel = tel + 1;
                opname[tel] = last;
                tel = tel + 1;
                opname[tel] = z;
                tel = tel + 1;
                l = l + 3;
                last = 0;
                z = 0;
                timer.cancel();
            }
        }
    }

    /**
     * Clears a matched pair after a delay when Automatic Clear is on. The one-shot task finds the
     * first cell flagged in MyPair and then the next flagged one, shows both as empty, marks them
     * bezet, unlocks clicks and records code 230 with the two cells.
     */
    public class ZapThread {
         Timer timer;

        public ZapThread(int mseconds) {
            timer = new Timer();
            timer.schedule(new ZapTask(), mseconds);

        }

        class ZapTask extends TimerTask {
            public void run() {
                // The first search stops at the first MyPair cell. MyPair[i] is cleared before the
                // second search, so j moves on to the other card of the pair; with a pair at cells
                // 7 and 23, i is 7 and j walks from 7 to 23.
                int i = 0;
                while (i < 60 && !MyPair[i])
                    i++;
                hold = false;
                vorige = 0;
                flipper = 0;
                flipped = 0;
                x = 0;
                fx = 0;
                last = 0;
                z = 0;
                MyPair[i] = false;
                bezet[i] = true;
                int j = i;
                while (j < 60 && (!MyPair[j]))
                    j++;
                MyPair[j] = false;
                bezet[j] = true;
                ignoreClicks = false;
                cards[i].setIcon(iconvoid);
                cards[i].setToolTipText(null);
                cards[i].repaint();
                cards[j].setIcon(iconvoid);
                cards[j].setToolTipText(null);
                cards[j].repaint();
                // Recording code 230 with both cells lets replay void the same two cards.
                opname[tel] = 230;
                tel = tel + 1;
                opname[tel] = i;
                tel = tel + 1;
                opname[tel] = j;
                tel = tel + 1;
                l = l + 3;
                timer.cancel();
            }
        }
    }

    /**
     * Drives replay. After mseconds, and then once a second, the task plays back one opname entry:
     * codes 100, 230 and 240 go through Demo, code 200 through Demo2, and any other code changes
     * nothing.
     */
    public class Timer1 {
         Timer timer;

        public Timer1(int mseconds) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new ReplayTask(), mseconds, 1000);
        }

        class ReplayTask extends TimerTask {
            public void run() {
                // skipcol is cleared on each tick and set only for 230 and 240 entries, so Demo
                // leaves the player colours alone while replaying a pair clear or a turn-back.
                skipcol = false;
                // A Stop Replay press sets StopReplay; the next tick cancels here, so stopping
                // takes effect within one second.
                if (StopReplay) {
                    timer.cancel();
                    StopReplay = false;
                    return;
                }
                // tel walks from 0 toward l. With entries 100 7 100 23 240 7 23 (l = 7), tel goes
                // 0, 2, 4 and then 7 over three ticks, and the fourth tick finds tel no longer
                // below l and ends the replay.
                if (tel < l) {
                    // recorded codes: 100 player 1 click, 200 player 2 click,
                    // 230 cleared pair, 240 pair turned back
                    switch (opname[tel]) {
                        case 100:
                            Demo(opname[tel + 1]);
                            tel = tel + 2;
                            break;
                        case 200:
                            Demo2(opname[tel + 1]);
                            tel = tel + 2;
                            break;
                        case 230:
                            skipcol = true;
                            Demo(opname[tel + 1]);
                            Demo(opname[tel + 2]);
                            tel = tel + 3;
                            break;
                        case 240:
                            skipcol = true;
                            Demo(opname[tel + 1]);
                            Demo(opname[tel + 2]);
                            tel = tel + 3;
                            break;
                        default:
                    }
                } else {
                    // At the end the menu returns to its idle state and toggle flips back, so the
                    // next Replay press starts over. In solo mode the time labels are removed and
                    // added again, then the score labels, so that order is restored at the end of
                    // the window.
                    tel = l;
                    toggle = !toggle;
                    jMenuItem7.setText("Replay");
                    jMenuItem6.setEnabled(true);
                    jMenuItem7.setEnabled(true);
                    jMenuItem11.setEnabled(true);
                    jCheckBoxMenuItem3.setEnabled(true);
                    if (jCheckBoxMenuItem3.isSelected()) {
                        frame1.remove(jLabel54);
                        frame1.remove(jLabel55);
                        frame1.remove(jLabel56);
                        frame1.remove(jLabel49);
                        frame1.remove(jLabel50);
                        frame1.remove(jLabel51);
                        frame1.remove(jLabel52);
                        frame1.add(jLabel54);
                        frame1.add(jLabel55);
                        frame1.add(jLabel56);
                        frame1.add(jLabel49);
                        frame1.add(jLabel50);
                        frame1.add(jLabel51);
                        frame1.add(jLabel52);
                        pack();
                    }
                    timer.cancel();
                }
            }
        }
    }

    /**
     * Runs the Show Demo animation. After mseconds, and then every 108 ms, Demo3 turns one cell,
     * visiting the 60 cells in blocks of ten whose order alternates forward and backward. For
     * example, tel2 = 12 shows cell 17 and tel2 = 31 shows cell 38; at tel2 = 60 the menu items
     * come back and the timer stops.
     */
    public class Timer2 {
         Timer timer;

        public Timer2(int mseconds) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new DemoTask(), mseconds, 108);
        }

        class DemoTask extends TimerTask {
            public void run() {
                // Blocks 0..9 and 20..29 run forward with the cell equal to tel2, while block
                // 10..19 runs backward as 29 minus tel2.
                if (tel2 < 10) {
                    Demo3(tel2);
                    tel2++;
                    return;
                } else if (tel2 > 9 && tel2 < 20) {
                    Demo3(29 - tel2);
                    tel2++;
                    return;
                } else if (tel2 > 19 && tel2 < 30) {
                    Demo3(tel2);
                    tel2++;
                    return;
                } else {
                    // The switch spells out the backward blocks 30..39 and 50..59; the default arm
                    // handles the forward block 40..49 and the end of the run.
                    switch (tel2) {
                        case 30:
                            Demo3(39);
                            tel2 = tel2 + 1;
                            break;
                        case 31:
                            Demo3(38);
                            tel2 = tel2 + 1;
                            break;
                        case 32:
                            Demo3(37);
                            tel2 = tel2 + 1;
                            break;
                        case 33:
                            Demo3(36);
                            tel2 = tel2 + 1;
                            break;
                        case 34:
                            Demo3(35);
                            tel2 = tel2 + 1;
                            break;
                        case 35:
                            Demo3(34);
                            tel2 = tel2 + 1;
                            break;
                        case 36:
                            Demo3(33);
                            tel2 = tel2 + 1;
                            break;
                        case 37:
                            Demo3(32);
                            tel2 = tel2 + 1;
                            break;
                        case 38:
                            Demo3(31);
                            tel2 = tel2 + 1;
                            break;
                        case 39:
                            Demo3(30);
                            tel2 = tel2 + 1;
                            break;
                        case 50:
                            Demo3(59);
                            tel2 = tel2 + 1;
                            break;
                        case 51:
                            Demo3(58);
                            tel2 = tel2 + 1;
                            break;
                        case 52:
                            Demo3(57);
                            tel2 = tel2 + 1;
                            break;
                        case 53:
                            Demo3(56);
                            tel2 = tel2 + 1;
                            break;
                        case 54:
                            Demo3(55);
                            tel2 = tel2 + 1;
                            break;
                        case 55:
                            Demo3(54);
                            tel2 = tel2 + 1;
                            break;
                        case 56:
                            Demo3(53);
                            tel2 = tel2 + 1;
                            break;
                        case 57:
                            Demo3(52);
                            tel2 = tel2 + 1;
                            break;
                        case 58:
                            Demo3(51);
                            tel2 = tel2 + 1;
                            break;
                        case 59:
                            Demo3(50);
                            tel2 = tel2 + 1;
                            break;
                        default:
                            if (tel2 > 39 && tel2 < 50) {
                                Demo3(tel2);
                                tel2++;
                                return;
                            }
                            // Reaching 60 re-enables Start, the picture sets and the button,
                            // cancels the timer and resets tel2, so the next demo begins again at
                            // cell 0.
                            if (tel2 >= 60) {
                                jMenuItem4.setEnabled(true);
                                jCheckBoxMenuItem4.setEnabled(true);
                                jCheckBoxMenuItem5.setEnabled(true);
                                jButton1.setEnabled(true);
                                timer.cancel();
                                tel2 = 0;
                            }

                    }
                }
            }

        }
    }

    /**
     * Counts solo seconds. After mseconds, and then once a second, it adds one to the number in
     * jLabel55, and it stops once the score in jLabel50 reaches 30, so the label keeps the
     * finishing time.
     */
    public class Timer3 {
         Timer timer;

        public Timer3(int mseconds) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new IncrementTimeTask(), mseconds, 1000);
        }

        class IncrementTimeTask extends TimerTask {
            public void run() {
                // The count lives only in the label text. Saving reads it back from jLabel55, and
                // loading writes the saved value there for a new counter to continue from.
                int h = Integer.parseInt(jLabel55.getText());
                h++;
                jLabel55.setText(String.valueOf(h));
                if (Integer.parseInt(jLabel50.getText()) >= 30)
                    timer.cancel();
            }
        }
    }

    /**
     * Reads and writes the serialized side files: player names and turn state as a Person object,
     * and the last server address as a Server1 object. Each method opens its own object stream on
     * the named file, prints the stack trace of any failure and closes the stream in finally.
     */
    public class Main {
        /**
         * Stores the two name labels, whether two players share the PC and whose turn it is, as
         * one Person object. FileOutputStream truncates the file, so the old content is replaced
         * each time.
         */
        public void writePersons(String filename) {
            ObjectOutputStream outputStream = null;

            try {
                outputStream = new ObjectOutputStream(new FileOutputStream(
                        filename));
                // Write person objects to file
                Person person = new Person();
                person.setPlayer1(jLabel49.getText());
                person.setPlayer2(jLabel51.getText());
                person.setPlayIt(twoplayerpc);
                person.setPlay1(play1);
                outputStream.writeObject(person);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Restores names, the two-player flag and the turn. Each Person object read overwrites the
         * labels, so the last one in the file wins. readObject throws EOFException when the stream
         * ends, which makes that catch the normal way out of the loop.
         */
        public void readPersons(String filename) {
            ObjectInputStream inputStream = null;
            try {
                // Outside solo mode, or once connected, the time labels are taken out and the
                // score labels added back, so only the scores stay in the status row.
                if (!jCheckBoxMenuItem3.isSelected() || toemaar) {
                    frame1.remove(jLabel54);
                    frame1.remove(jLabel55);
                    frame1.remove(jLabel56);
                    frame1.remove(jLabel49);
                    frame1.remove(jLabel50);
                    frame1.remove(jLabel51);
                    frame1.remove(jLabel52);
                    frame1.add(jLabel49);
                    frame1.add(jLabel50);
                    frame1.add(jLabel51);
                    frame1.add(jLabel52);
                    pack();
                }
                inputStream = new ObjectInputStream(new FileInputStream(filename));
                Object obj = null;
                while ((obj = inputStream.readObject()) != null) {
                    if (obj instanceof Person) {
                        jLabel49.setText(((Person) obj).getPlayer1().toString());
                        jLabel51.setText(((Person) obj).getPlayer2().toString());
                        twoplayerpc = ((Person) obj).getPlayIt();
                        play1 = ((Person) obj).getPlay1();
                        // With two players on one PC, clicks are unlocked because no peer will
                        // hand the turn over.
                        if (twoplayerpc)
                            ignoreClicks = false;
                        if (play1 && !jCheckBoxMenuItem3.isSelected()) {
                            jLabel49.setForeground(Color.green);
                            jLabel50.setForeground(Color.green);
                            jLabel51.setForeground(Color.red);
                            jLabel52.setForeground(Color.red);
                        }
                        if (!play1 && !jCheckBoxMenuItem3.isSelected()) {
                            jLabel49.setForeground(Color.red);
                            jLabel50.setForeground(Color.red);
                            jLabel51.setForeground(Color.green);
                            jLabel52.setForeground(Color.green);
                        }

                    }
                }
            } catch (EOFException ex) {
                System.out.println("End of file reached.");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }


        }

        /**
         * Saves the address the user typed, so the next Connect dialog offers it again.
         */
        public void writeServer(String filename, String server) {
            ObjectOutputStream outputStream = null;

            try {
                outputStream = new ObjectOutputStream(new FileOutputStream(
                        filename));
                Server1 server1 = new Server1();
                server1.setPlayer1(server);
                outputStream.writeObject(server1);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Returns the address from the last Server1 object in the file, or null when the file is
         * missing or holds none; TCPClient then falls back to localhost.
         */
        public String readServer(String filename) {
            String server = null;
            ObjectInputStream inputStream = null;
            try {
                inputStream = new ObjectInputStream(new FileInputStream(filename));
                Object obj = null;
                while ((obj = inputStream.readObject()) != null) {
                    if (obj instanceof Server1)
                        server = ((Server1) obj).getPlayer1().toString();
                }
            } catch (EOFException ex) {
                System.out.println("End of file reached.");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return server;
        }
    }
    /**
     * Listens on port 1200 on its own thread. Each accepted socket gets three threads: a reader
     * that queues incoming lines in messages, a writer that sends lines from MessagesOut, and a
     * consumer that hands each queued line to ShowReceivedGame on the event thread. stopserver
     * ends the accept loop.
     */
    public class TCPServer extends Thread {
        ServerSocket m_ServerSocket;
        public boolean stopped = false;

        public void run() {
            startserver();
        }

        /**
         * If port 1200 cannot be opened, the whole program exits with status -1.
         */
        public void startserver() {
            try {
                m_ServerSocket = new ServerSocket(1200);
            } catch (IOException ioe) {
                System.out
                        .println("Could not create server socket at 1200. Quitting.");
                System.exit(-1);
            }

            // Successfully created Server Socket. Now wait for connections.
            System.out.println("Listening for clients on 1200");
            // id stays 0, so every connection is reported as client 0.
            int id = 0;
            // The flag is checked only between accepts, so the loop notices stopserver only after
            // accept has returned or failed.
            while (!stopped) {
                try {
                    Socket clientSocket = m_ServerSocket.accept();
                    // Marks the listener active before the threads start, so the Listen handler
                    // does not start a second server.
                    TCPServer1Active = true;
                    // The reader uses the socket's input stream and the writer its output stream,
                    // so receiving and sending run independently on the one connection.
                    ClientServiceThread cliThread = new ClientServiceThread(
                            clientSocket, id);
                    cliThread.start();
                    ClientServiceThread2 cliThread2 = new ClientServiceThread2(
                            clientSocket, id);
                    cliThread2.start();
                    // Create the Consumer
                    Consumer con = new Consumer(cliThread);
                    // start th Consumer
                    con.start();
                } catch (IOException ioe) {
                    System.out
                            .println("Exception encountered on accept. Ignoring. Stack Trace :");
                    ioe.printStackTrace();
                }
            }
        }

        /**
         * After stopserver the socket field is null; a later Listen creates a new TCPServer rather
         * than restarting this one.
         */
        public void stopserver() {
            stopped = true;
            // Closing the socket frees port 1200 and ends the accept in startserver.
            try {
                if (m_ServerSocket != null)
                    m_ServerSocket.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            m_ServerSocket = null;
        }

        public void main() {
        }

        /**
         * Reader thread. It reads lines from the socket and queues them with putMessage, sleeping
         * 10 ms between reads. It also sets toemaar, which the game code treats as being
         * connected, shows Connected and plays the connection sound.
         */
        class ClientServiceThread extends Thread {
            Socket m_clientSocket;
            int m_clientID = -1;
            boolean m_bRunThread = true;
            final static int MAXQUEUE = 2048;

            ClientServiceThread(Socket s, int clientID) {
                m_clientSocket = s;
                m_clientID = clientID;
            }

            public void run() {
                BufferedReader in = null;
                System.out.println("Accepted Client : ID - " + m_clientID
                        + " : Address - "
                        + m_clientSocket.getInetAddress().getHostName());
                playSound("connection");
                jLabel53.setText("Connected");
                toemaar = true;
                // readLine blocks until a line arrives. A null at the end of the stream is skipped
                // and the loop keeps polling every 10 ms.
                while (true) {
                    try {
                        in = new BufferedReader(new InputStreamReader(m_clientSocket
                                .getInputStream()));
                        while (m_bRunThread) {
                            if (in != null) {
                                String clientCommand = in.readLine();
                                if (clientCommand != null) {
                                    putMessage(clientCommand);
                                }
                            }
                            sleep(10);
                        }
                    } catch (IOException | InterruptedException e) {
                        // The connection is gone: the finally block closes the socket once and
                        // the reader ends.
                        break;
                    } finally {
                        try {
                            in.close();
                            m_bRunThread = false;
                            m_clientSocket.close();
                            System.out.println(" Client : ID - " + m_clientID
                                    + "...Stopped");
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                }
            }

            /**
             * Bounded handoff: blocks while 2048 lines are waiting, then appends the line and
             * wakes the consumer. Both methods synchronize on this reader object, and Consumer
             * calls getMessage on the same object, so wait and notify meet on one monitor.
             */
            private synchronized void putMessage(String s)
                    throws InterruptedException {
                while (messages.size() == MAXQUEUE) {
                    wait();
                }
                messages.addElement(s);
                notify();
            }

            // Called by Consumer
            public synchronized String getMessage() throws InterruptedException {
                // notify runs first to wake a putMessage that is waiting on a full queue. The
                // caller then waits while the queue is empty and takes the oldest line;
                // removeElement drops the first equal string, which is the one just read.
                notify();
                while (messages.size() == 0) {
                    wait();
                }
                String message = (String) messages.firstElement();
                messages.removeElement(message);
                return message;
            }
        }

        /**
         * Takes one line at a time from the reader and posts it to the event thread, so
         * ShowReceivedGame and the Swing calls inside it run there. The loop ends only on an
         * interrupt.
         */
        class Consumer extends Thread {
            ClientServiceThread producer;

            Consumer(ClientServiceThread p) {
                producer = p;
            }

            public void run() {
                try {
                    while (true) {

                        // message is final because the Runnable built next reads it after this
                        // method frame has moved on.
                        final String message = producer.getMessage();
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                ShowReceivedGame(message);
                            }
                        });
                        // The 20 ms pause spaces out the handling of lines that arrive together.
                        sleep(20);

                    }
                } catch (InterruptedException e) {
                }
            }

        }

        /**
         * Writer thread. Every 10 ms it takes the oldest line from MessagesOut, writes it with a
         * line ending and flushes, so the peer's readLine receives each message straight away.
         */
        class ClientServiceThread2 extends Thread {
            Socket m_clientSocket;
            int m_clientID = -1;
            boolean m_bRunThread = true;
            final static int MAXQUEUE = 2048;

            ClientServiceThread2(Socket s, int clientID) {
                m_clientSocket = s;
                m_clientID = clientID;
            }

            /**
             * The writer never waits on the queue; it polls MessagesOut and sleeps between checks.
             */
            public synchronized void run() {
                PrintWriter out = null;
                System.out.println("Accepted Client : ID - " + m_clientID
                        + " : Address - "
                        + m_clientSocket.getInetAddress().getHostName());
                jLabel53.setText("Connected");
                toemaar = true;
                while (true) {
                    try {
                        out = new PrintWriter(new OutputStreamWriter(m_clientSocket
                                .getOutputStream()));
                        while (m_bRunThread) {
                            if (!MessagesOut.isEmpty()) {
                                String message = (String) MessagesOut.firstElement();
                                MessagesOut.removeElement(message);
                                out.println(message);
                                out.flush();
                            }
                            sleep(10);
                        }
                    } catch (IOException | InterruptedException e) {
                        // After an I/O error or an interrupt, the finally block sets m_bRunThread
                        // back to true and the outer loop opens a new writer on the same socket.
                        System.out.println("multicatched");
                    } finally {
                        System.out.println("finally block");
                        m_bRunThread = true;
                    }
                }

            }

            /**
             * The same bounded append as the reader's putMessage, applied to MessagesOut.
             */
            private synchronized void putMessage(String s)
                    throws InterruptedException {
                while (MessagesOut.size() == MAXQUEUE) {
                    wait();
                }
                MessagesOut.addElement(s);
                notify();
            }

            /**
             * The same removal as the reader's getMessage, applied to MessagesOut.
             */
            public synchronized String getMessage() throws InterruptedException {
                notify();
                while (MessagesOut.size() == 0) {
                    wait();
                }
                String message = (String) MessagesOut.firstElement();
                MessagesOut.removeElement(message);
                return message;
            }
        }
    }
    /**
     * Client side of the link. It asks for a server address, connects to port 1200 and starts the
     * same reader, writer and consumer threads as the server, sharing messages and MessagesOut.
     * Both sides use one line format, so either side can deal a game or send it.
     */
    public class TCPClient extends Thread {
        ServerSocket m_ServerSocket;
        public boolean stopped = false;

        public void run() {
            startclient();
        }

        public void startclient() {
            String message = null;
            String server = null;
            int id = 0;
            boolean connected = true;
            try {
                // The file is resolved against the working directory.
                String filename = "memserver.dat";
                // The last address comes from memserver.dat; null there means no file or no stored
                // address, and localhost is offered instead.
                server = new Main().readServer(filename);
                if (server == null) server = "localhost";
                // The dialog returns null on Cancel, and then no socket is opened.
                server = (String) JOptionPane.showInputDialog(
                        new javax.swing.JDialog(),
                        "Server address to connect to:", "IP-address",
                        JOptionPane.PLAIN_MESSAGE, null, null, server);
                if (server != null) {
                    // The address is saved before connecting, so it is offered again even if this
                    // attempt fails.
                    new Main().writeServer(filename, server);
                    // The Socket constructor connects at once; an unknown host or a refused
                    // connection reaches the catch below as an IOException.
                    Socket clientSocket = new Socket(server, 1200);

                    ClientServiceThread cliThread = new ClientServiceThread(
                            clientSocket, id);
                    cliThread.start();
                    ClientServiceThread2 cliThread2 = new ClientServiceThread2(
                            clientSocket, id);
                    cliThread2.start();
                    // Create the Consumer
                    Consumer cons = new Consumer(cliThread);
                    // start th Consumer
                    cons.start();
                }
            } catch (IOException ioe) {
                connected = false;
                message = ioe.toString();
                JOptionPane.showMessageDialog(new javax.swing.JDialog(), message,
                        "Could not connect", JOptionPane.ERROR_MESSAGE);
            }
            if (connected)
                TCPClient1Active = true;
        }

        public void stopserver() {
            stopped = true;
            m_ServerSocket = null;
        }

        public void main() {
        }

        /**
         * The same reader as the server's, except that an interrupt restarts reading and the
         * socket is not closed when reading ends.
         */
        class ClientServiceThread extends Thread {
            Socket m_clientSocket;
            int m_clientID = -1;
            boolean m_bRunThread = true;
            final static int MAXQUEUE = 2048;

            ClientServiceThread(Socket s, int clientID) {
                m_clientSocket = s;
                m_clientID = clientID;
            }

            public void run() {
                BufferedReader in = null;
                System.out.println("Accepted Client : ID - " + m_clientID
                        + " : Address - "
                        + m_clientSocket.getInetAddress().getHostName());
                playSound("connection");
                jLabel53.setText("Connected");
                toemaar = true;
                while (true) {
                    try {
                        in = new BufferedReader(new InputStreamReader(m_clientSocket
                                .getInputStream()));
                        while (m_bRunThread) {
                            if (in != null) {
                                String clientCommand = in.readLine();
                                if (clientCommand != null) {
                                    putMessage(clientCommand);
                                }
                            }
                            sleep(10);
                        }
                    } catch (IOException e) {
                        // The connection is gone, so the reader ends.
                        break;
                    } catch (InterruptedException e) {
                    } finally {

                        m_bRunThread = true;
                    }
                }
            }

            private synchronized void putMessage(String s)
                    throws InterruptedException {
                while (messages.size() == MAXQUEUE) {
                    wait();
                }
                messages.addElement(s);
                notify();
            }

            // Called by Consumer
            public synchronized String getMessage() throws InterruptedException {
                notify();
                while (messages.size() == 0) {
                    wait();
                }
                String message = (String) messages.firstElement();
                messages.removeElement(message);
                return message;
            }
        }

        /**
         * The same consumer as the server's: each line goes to ShowReceivedGame on the event
         * thread.
         */
        class Consumer extends Thread {
            ClientServiceThread producer;

            Consumer(ClientServiceThread p) {
                producer = p;
            }

            public void run() {
                try {
                    while (true) {

                        final String message = producer.getMessage();
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                ShowReceivedGame(message);
                            }
                        });
                        sleep(20);

                    }
                } catch (InterruptedException e) {
                }
            }

        }

        /**
         * The same writer as the server's, polling the shared MessagesOut.
         */
        class ClientServiceThread2 extends Thread {
            Socket m_clientSocket;
            int m_clientID = -1;
            boolean m_bRunThread = true;
            final static int MAXQUEUE = 2048;

            ClientServiceThread2(Socket s, int clientID) {
                m_clientSocket = s;
                m_clientID = clientID;
            }

            public synchronized void run() {
                PrintWriter out = null;
                System.out.println("Accepted Client : ID - " + m_clientID
                        + " : Address - "
                        + m_clientSocket.getInetAddress().getHostName());
                jLabel53.setText("Connected");
                toemaar = true;
                while (true) {
                    try {
                        out = new PrintWriter(new OutputStreamWriter(m_clientSocket
                                .getOutputStream()));
                        while (m_bRunThread) {
                            if (!MessagesOut.isEmpty()) {
                                String message = (String) MessagesOut.firstElement();
                                MessagesOut.removeElement(message);
                                out.println(message);
                                out.flush();
                            }
                            sleep(10);
                        }
                    } catch (IOException | InterruptedException e) {
                        System.out.println("multicatched");
                    } finally {
                        System.out.println("finally block");
                        m_bRunThread = true;
                    }
                }

            }

            private synchronized void putMessage(String s)
                    throws InterruptedException {
                while (MessagesOut.size() == MAXQUEUE) {
                    wait();
                }
                MessagesOut.addElement(s);
                notify();
            }

            public synchronized String getMessage() throws InterruptedException {
                notify();
                while (MessagesOut.size() == 0) {
                    wait();
                }
                String message = (String) MessagesOut.firstElement();
                MessagesOut.removeElement(message);
                return message;
            }
        }

    }

    /**
     * Plays one of three bundled sounds on a new thread so the caller does not wait: "myscore" for
     * a local match, "yourscore" for a peer match and "connection" when a link comes up. Any other
     * name prints "no sound", and errors are printed rather than thrown.
     */
    private static void playSound(String s) {
        Runnable soundPlayer = new Runnable() {
            public void run() {
                try {
                    BufferedInputStream is = null;
                    // equalsIgnoreCase accepts the three names in any letter case.
                    if (s.equalsIgnoreCase("myscore")) {
                        is = new BufferedInputStream(getClass().getResourceAsStream(
                                "/oblalia/resources/Chimes.wav"));

                    } else if (s.equalsIgnoreCase("yourscore")) {
                        is = new BufferedInputStream(getClass().getResourceAsStream(
                                "/oblalia/resources/yourscore.wav"));
                    } else if (s.equalsIgnoreCase("connection")) {
                        is = new BufferedInputStream(getClass().getResourceAsStream(
                                "/oblalia/resources/robot.wav"));
                    } else {
                        System.out.println("no sound");
                        return;

                    }
                    AudioInputStream audioInputStream = AudioSystem
                            .getAudioInputStream(is);
                    AudioFormat audioFormat = audioInputStream.getFormat();
                    DataLine.Info dataLineInfo = new DataLine.Info(Clip.class,
                            audioFormat);
                    // A Clip holds the whole decoded sound in memory; the line is requested in the
                    // stream's own format.
                    Clip clip = (Clip) AudioSystem.getLine(dataLineInfo);
                    clip.open(audioInputStream);
                    // The clip holds the whole sound now. It is closed once it has played.
                    audioInputStream.close();
                    // The listener closes the clip when playback stops, which releases the audio
                    // line.
                    clip.addLineListener(new LineListener() {
                        public void update(LineEvent event) {
                            if (event.getType() == LineEvent.Type.STOP)
                                clip.close();
                        }
                    });
                    clip.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Thread soundPlayingThread = new Thread(soundPlayer);
        soundPlayingThread.start();
    }

    /**
     * Sends the whole game to the peer: first the 60-cell layout line, then the score line.
     * Sending also ends the local hold on the board, so clicks unlock, Send stays enabled and peer
     * moves are accepted again.
     */
    private void Zend() {
        String s = "";
        // l2 is the own score from jLabel50 and l4 the opponent's from jLabel52. When they total
        // 30 the game is over, and the start and option items come back.
        int l2 = Integer
                .parseInt(jLabel50.getText());
        int l4 = Integer
                .parseInt(jLabel52.getText());
        if (l2 + l4 == 30) {
            jMenuItem4.setEnabled(true);
            jCheckBoxMenuItem4.setEnabled(true);
            jCheckBoxMenuItem5.setEnabled(true);
            jCheckBoxMenuItem3.setEnabled(true);
            jCheckBoxMenuItem2.setEnabled(true);
            jButton1.setEnabled(true);

        }
        // Each cell becomes one character, its picture number plus 32, so an empty cell becomes a
        // space and picture 60 becomes '\'. The line is exactly 60 characters, which
        // ShowReceivedGame tells apart from short lines by a length above 44.
        for (int i = 0; i < 60; i++) {
            char a = (char) (position[i] + 32);
            s = s + a;
        }

        // The layout line is queued before the score line. Receiving a layout sets both score
        // labels to 0, so the scores that follow land on the new board.
        MessagesOut.addElement(s);
        // The score line is '?', then the opponent score, then the own score, each as its value
        // plus 32 like the cells. The receiver reads the first value into its own score label and
        // the second into its opponent label, because the two sides see each other's roles
        // swapped.
        s = "?";
        // For example, an own score of 12 and an opponent score of 7 give the characters 39 and 44
        // after '?', and the peer shows 7 as its own score and 12 as its opponent's.
        char myChar = (char) (l4 + 32);
        char myChar2 = (char) (l2 + 32);
        s = s + myChar + myChar2;
        MessagesOut.addElement(s);
        ignoreClicks = false;
        jMenuItem6.setEnabled(true);
        ignorePeerMoves = false;
    }

    /**
     * Builds only the widgets; the board, the pictures and the listener start in initSomemore when
     * the window opens.
     */
    public NetMemory() {
        initComponents();
    }

    /**
     * Creates the status row, the hall of fame list and the menus, and wires each menu action to
     * its handler. The cards are not made here; initSomemore adds them once frame1 is set.
     */
    private void initComponents() {

        jLabel53 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel54 = new javax.swing.JLabel();
        jLabel55 = new javax.swing.JLabel();
        jLabel56 = new javax.swing.JLabel();
        jLabel49 = new javax.swing.JLabel();
        jLabel50 = new javax.swing.JLabel();
        jLabel51 = new javax.swing.JLabel();
        jLabel52 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem8 = new javax.swing.JMenuItem();
        jMenuItem9 = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jCheckBoxMenuItem1 = new javax.swing.JCheckBoxMenuItem();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        jCheckBoxMenuItem3 = new javax.swing.JCheckBoxMenuItem();
        jCheckBoxMenuItem2 = new javax.swing.JCheckBoxMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        jMenuItem4 = new javax.swing.JMenuItem();
        jMenuItem6 = new javax.swing.JMenuItem();
        jMenuItem11 = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenuItem7 = new javax.swing.JMenuItem();
        jMenuItem10 = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JPopupMenu.Separator();
        jMenu4 = new javax.swing.JMenu();
        jMenuItem12 = new javax.swing.JMenuItem();
        jMenuItem13 = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JPopupMenu.Separator();
        jCheckBoxMenuItem4 = new javax.swing.JCheckBoxMenuItem();
        jCheckBoxMenuItem5 = new javax.swing.JCheckBoxMenuItem();
        jMenu3 = new javax.swing.JMenu();
        jMenuItem5 = new javax.swing.JMenuItem();
        jCheckBoxMenuItem6 = new javax.swing.JCheckBoxMenuItem();

        // Closing the window ends the program, as Exit does.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Net Memory-60 ©2013 by Sam Example");
        setBackground(new java.awt.Color(236, 236, 236));
        setForeground(new java.awt.Color(240, 240, 240));
        // The window cannot be resized, so the FlowLayout wraps the cards and the status row at
        // the same width each time.
        setPreferredSize(new java.awt.Dimension(1160, 788));
        setResizable(false);
        // The board is built only when the window first opens, because initSomemore works on
        // frame1, which main assigns before showing the window.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                initSomemore(evt);
            }
        });
        getContentPane().setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.CENTER, 8, 8));

        jLabel53.setFont(new java.awt.Font("Tahoma", 0, 18));
        jLabel53.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel53.setText("No Connection");
        jLabel53.setHorizontalTextPosition(jLabel53.getHorizontalTextPosition());
        getContentPane().add(jLabel53);

        jButton1.setText("Start");
        // The Start button runs the same handler as the Start menu item.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1);

        jLabel54.setFont(new java.awt.Font("Tahoma", 0, 20));
        jLabel54.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel54.setText("Time:");
        getContentPane().add(jLabel54);

        jLabel55.setFont(new java.awt.Font("Tahoma", 0, 20));
        jLabel55.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel55.setText("0");
        getContentPane().add(jLabel55);

        jLabel56.setFont(new java.awt.Font("Tahoma", 0, 20));
        jLabel56.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel56.setText("Seconds");
        getContentPane().add(jLabel56);

        jLabel49.setFont(new java.awt.Font("Tahoma", 0, 20));
        jLabel49.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel49.setText("Score:");
        getContentPane().add(jLabel49);

        jLabel50.setFont(new java.awt.Font("Tahoma", 0, 20));
        jLabel50.setText("0");
        getContentPane().add(jLabel50);

        jLabel51.setFont(new java.awt.Font("Tahoma", 0, 20));
        jLabel51.setText("Opponent:");
        getContentPane().add(jLabel51);

        jLabel52.setFont(new java.awt.Font("Tahoma", 0, 20));
        jLabel52.setText("0");
        getContentPane().add(jLabel52);

        jScrollPane1
                .setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1
                .setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 500));

        // The list starts with a fixed placeholder model; the hall of fame actions replace it with
        // model.
        jList1.setModel(new javax.swing.AbstractListModel() {
            String[] strings = {"Sam Example", "person 2", "person 3",
                    "Item 4", "Item 5", "person 6", "person 7", "person 8",
                    "person 9", "person 10"};

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        jList1.setPreferredSize(new java.awt.Dimension(78, 250));
        jList1.setVisibleRowCount(25);
        // Releasing the mouse on the hall of fame list goes back to the board through
        // initSomemore.
        jList1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jList1MouseReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        getContentPane().add(jScrollPane1);

        jMenu1.setText("File");

        jMenuItem8.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_L, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem8.setText("Load");
        jMenuItem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem8);

        jMenuItem9.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_F4, 0));
        jMenuItem9.setText("Save");
        // Save starts disabled. A deal, a load, a received layout or a recorded click enables it.
        jMenuItem9.setEnabled(false);
        jMenuItem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem9ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem9);
        jMenu1.add(jSeparator1);

        // Listen starts ticked, so initSomemore starts the server as soon as the window opens.
        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText("Listen");
        jCheckBoxMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jCheckBoxMenuItem1);

        jMenuItem1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem1.setText("Connect...");
        jMenuItem1.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuItem3.setText("Disconnect");
        jMenuItem3.setEnabled(false);
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem3);
        jMenu1.add(jSeparator3);

        jMenuItem2.setText("Exit");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Game");

        // Solo Mode: when ticked, the second label counts clicks, a seconds counter runs and
        // unmatched cards turn back by themselves after the interval.
        jCheckBoxMenuItem3.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_F1, 0));
        jCheckBoxMenuItem3.setText("Solo Mode");
        jCheckBoxMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMenuItem3ActionPerformed(evt);
            }
        });
        jMenu2.add(jCheckBoxMenuItem3);

        jCheckBoxMenuItem2.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_F2, 0));
        // Automatic Clear starts ticked. In solo and two-player games, matched pairs then vanish
        // after the interval instead of waiting for clicks on them.
        jCheckBoxMenuItem2.setSelected(true);
        jCheckBoxMenuItem2.setText("Automatic Clear");
        jMenu2.add(jCheckBoxMenuItem2);
        jMenu2.add(jSeparator2);

        jMenuItem4.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem4.setText("Start");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem4);

        jMenuItem6.setText("Send");
        // Send starts disabled until a game is dealt, loaded or received.
        jMenuItem6.setEnabled(false);
        jMenuItem6.setName("Send1");
        jMenuItem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem6);

        jMenuItem11.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_D, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem11.setText("Show Demo");
        jMenuItem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem11ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem11);
        jMenu2.add(jSeparator4);

        jMenuItem7.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem7.setText("Replay");
        // Replay starts disabled; a finished game or a loaded finished game enables it.
        jMenuItem7.setEnabled(false);
        jMenuItem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem7ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem7);

        jMenuItem10.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem10.setText("Change Interval");
        jMenuItem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem10ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem10);
        jMenu2.add(jSeparator5);

        jMenu4.setText("Hall Of Fame");

        jMenuItem12.setText("clicks");
        jMenuItem12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem12ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem12);

        jMenuItem13.setText("time");
        jMenuItem13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem13ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem13);

        jMenu2.add(jMenu4);
        jMenu2.add(jSeparator6);

        // The two picture-set items act as a pair of choices: picking one unticks the other, and
        // the animal set is the default.
        jCheckBoxMenuItem4.setSelected(true);
        jCheckBoxMenuItem4.setText("animals");
        jCheckBoxMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMenuItem4ActionPerformed(evt);
            }
        });
        jMenu2.add(jCheckBoxMenuItem4);

        jCheckBoxMenuItem5.setText("european birds");
        jCheckBoxMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMenuItem5ActionPerformed(evt);
            }
        });
        jMenu2.add(jCheckBoxMenuItem5);

        jMenuBar1.add(jMenu2);

        jMenu3.setText("Help");

        jMenuItem5.setText("About");
        jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem5);

        // Hints decides whether a picture shown by a local click gets its name as a tooltip.
        jCheckBoxMenuItem6.setSelected(true);
        jCheckBoxMenuItem6.setText("Hints");
        jMenu3.add(jCheckBoxMenuItem6);

        jMenuBar1.add(jMenu3);

        setJMenuBar(jMenuBar1);

        pack();
    }

    /**
     * Connect stops listening and unticks Listen, then starts a new client thread, which asks for
     * the address.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        TCPServer1.stopserver();
        jCheckBoxMenuItem1.setSelected(false);
        TCPServer1Active = false;
        TCPClient TCPClient1 = new TCPClient();
        TCPClient1.start();

    }

    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Exit ends the program with status -1, the same status as a failed server start.
        System.exit(-1);
    }

    /**
     * Applies one line from the peer. A 3-character line starting with '?' carries the scores, a
     * line longer than 44 characters carries a new layout, and any other line of two or more
     * characters is a move: the cell plus 32, then 'o' for face up, 'b' for face down, 'd' for
     * completing a pair or 'z' for clearing a matched card. Moves are recorded as code 200 entries
     * so replay can show them.
     */
    private void ShowReceivedGame(String r) {
        hold = false;
        // While ignorePeerMoves is set, move and score lines are dropped and only a new layout gets
        // through. Every line that passes this check sets ignoreClicks, so jLabelMouseReleased
        // ignores local clicks; the branches below clear it again once the peer's turn is over.
        if (ignorePeerMoves && r.length() <= 44)
            return;
        else
            ignoreClicks = true;
        jMenuItem6.setEnabled(true);
        String s = jLabel50.getText();
        String s2 = jLabel52.getText();
        // The first line after a load or a score line starts a fresh record: tel and l go to 0,
        // and the scores on screen become the starting scores for replay.
        if (justloaded) {
            justloaded = false;
            tel = 0;
            l = 0;
            prelab2 = Integer.parseInt(s);
            prelab4 = Integer.parseInt(s2);
        }
        char[] c = r.toCharArray();
        // In a score line, c[1] and c[2] minus 32 are this side's score and the opponent's,
        // already swapped by the sender.
        if (r.length() == 3 && c[0] == '?') {
            int sc = c[1] - 32;
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(new javax.swing.JDialog(),
                    "A game was received..");
            // justloaded makes the next line or click start a fresh record from these scores.
            justloaded = true;
            int op = c[2] - 32;
            jLabel50.setText(Integer.toString(sc));
            jLabel52.setText(Integer.toString(op));
            // A total of 30 means every pair is gone: all cards show empty and the start, replay
            // and option items come back.
            if (sc + op == 30) {
                for (byte n = 0; n < 60; n++) {
                    cards[n].setIcon(iconvoid);
                    cards[n].repaint();

                }
                jMenuItem7.setEnabled(true);
                jMenuItem4.setEnabled(true);
                jButton1.setEnabled(true);
                jCheckBoxMenuItem2.setEnabled(true);
                jMenuItem11.setEnabled(true);
                jCheckBoxMenuItem3.setEnabled(true);
                jCheckBoxMenuItem5.setEnabled(true);
                jCheckBoxMenuItem4.setEnabled(true);
                ignoreClicks = false;
                jMenuItem6.setEnabled(true);
                ignorePeerMoves = false;
                flipper = 0;
                hold = false;
            }
            // In every case the turn goes to this side: clicks unlock, the hold state clears and
            // Save becomes available.
            ignoreClicks = false;
            jMenuItem6.setEnabled(false);
            flipper = 0;
            hold = false;
            vorige = 0;
            jMenuItem9.setEnabled(true);
            return;
        }
        // For a layout line, once the check passes, the whole game state resets to a new game on
        // the received board, with solo mode turned off and locked and the layout copied into
        // replay.
        if (r.length() > 44) {
            // A malformed layout is dropped before anything changes.
            if (!isValidLayout(c)) {
                return;
            }
            x1 = 0;
            x2 = 0;
            y1 = 0;
            y2 = 0;
            tel = 0;
            l = 0;
            toggle = false;
            jMenuItem7.setText("Replay");
            jMenuItem7.setEnabled(false);
            jLabel50.setText("0");
            jLabel52.setText("0");
            z = 0;
            last = 0;
            x = 0;
            fx = 0;
            flipped = 0;
            y = 0;
            fy = 0;
            flippedb = 0;
            hold = false;
            flipper = 0;
            ignoreClicks = false;
            jMenuItem6.setEnabled(true);
            ignorePeerMoves = false;
            jMenuItem4.setEnabled(false);
            jCheckBoxMenuItem4.setEnabled(false);
            jCheckBoxMenuItem5.setEnabled(false);
            jCheckBoxMenuItem3.setEnabled(false);
            jCheckBoxMenuItem3.setSelected(false);
            jCheckBoxMenuItem2.setEnabled(false);
            jMenuItem11.setEnabled(false);
            jMenuItem6.setEnabled(true);
            jButton1.setEnabled(false);
            for (int n = 0; n < 60; n++) {
                // Each character minus 32 is the picture number, 0 for an empty cell; 'A' (65)
                // gives picture 33.
                position[n] = c[n] - 32;
                replay[n] = position[n];
                if (position[n] == 0) {
                    cards[n].setIcon(iconvoid);
                    cards[n].repaint();

                }
                if (position[n] > 0) {
                    cards[n].setIcon(icon);
                    cards[n].repaint();
                }
                bezet[n] = true;
                YourPair[n] = false;
                MyPair[n] = false;
            }
            // The receiving side may move first on the new board.
            ignoreClicks = false;
            jMenuItem6.setEnabled(true);
            flipper = 0;
            flipped = 0;
            flippedb = 0;
            hold = false;
            jMenuItem9.setEnabled(true);
            return;
        }
        // A move needs a cell character and a letter, so shorter lines are dropped.
        if (c.length < 2) {
            return;
        }
        // The cell index is checked against 0..59 before any array is touched, so a stray line
        // cannot index outside the board.
        int i = c[0] - 32;
        if (i < 0 || i >= position.length) {
            return;
        }

        // The record grows only while two more entries fit in the 2048 slots; past that, moves are
        // still applied but not recorded.
        if (tel >= 0 && tel + 2 <= opname.length) {
            opname[tel] = 200;
            tel++;
            opname[tel] = i;
            tel++;
            l = l + 2;
        }
        jMenuItem9.setEnabled(true);
        // A 'z' on a peer-matched card clears that card. If no picture shows any more and the peer
        // has turned back two cards, the peer's turn is over: ignorePeerMoves is set and clicks
        // unlock.
        if (YourPair[i] && c[1] == 'z') {
            YourPair[i] = false;
            bezet[i] = true;
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (YourPair[k])
                    FaceUp++;
            }
            if (FaceUp == 0 && flippedb >= 2) {
                ignorePeerMoves = true;
                vorige = 0;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
                hold = false;
                ignoreClicks = false;
                jMenuItem6.setEnabled(true);
            }
            cards[i].setIcon(iconvoid);
            cards[i].repaint();
            return;
        }
        // A move that names one of the local player's matched cards only resets the turn state and
        // unlocks clicks.
        if (MyPair[i]) {
            ignoreClicks = false;
            jMenuItem6.setEnabled(true);
            flipper = 0;
            hold = false;
            vorige = 0;
            return;
        }
        // Empty cells ignore moves.
        if (position[i] <= 0) {
            return;
        }
        // A 'd' on a card whose picture equals fy, the picture of the peer's previous face-up card
        // y, at another cell completes the peer's pair. Both cells empty their position and join
        // YourPair, the opponent score grows by one and the yourscore sound plays; at a total of
        // 30 the game ends.
        if (position[i] == fy && i != y && c[1] == 'd' && !YourPair[i]
                && position[i] > 0) {
            if (hold) {
                return;
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].repaint();
            position[i] = 0;
            YourPair[i] = true;
            bezet[i] = false;
            hold = false;
            flipper = 0;
            position[y] = 0;
            YourPair[y] = true;
            bezet[y] = false;
            i = Integer.parseInt(jLabel52.getText());
            i++;
            playSound("yourscore");
            jLabel52.setText(Integer.toString(i));
            int op = i;
            int sc = Integer.parseInt(jLabel50.getText());
            if (sc + op == 30) {
                vorige = 0;
                jMenuItem7.setEnabled(true);
                jMenuItem4.setEnabled(true);
                jCheckBoxMenuItem4.setEnabled(true);
                jCheckBoxMenuItem5.setEnabled(true);
                jButton1.setEnabled(true);
                ignoreClicks = false;
                jMenuItem6.setEnabled(false);
                ignorePeerMoves = false;
                flipper = 0;
                hold = false;
            }
            fy = 0;
            y = 0;
            flippedb = 0;
        }

        // fy and y track the peer's latest card so the next 'd' can be checked against it. After
        // the match branch, position[i] is already 0, so fy becomes 0 here.
        fy = position[i];
        y = i;
        // 'b' turns the card face down. flippedb counts only cards whose picture differs from
        // vorige, the picture handled just before, so a repeated 'b' for the same card does not
        // count twice; at 2 the peer has turned back both cards.
        if (c[1] == 'b') {
            cards[i].setIcon(icon);
            cards[i].repaint();
            if (position[i] != vorige)
                flippedb++;

            vorige = position[i];
            if (flippedb >= 2) {
                hold = false;
                flipper = 0;
                flipped = 0;
                flippedb = 2;
            }
            bezet[i] = true;
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (YourPair[k])
                    FaceUp++;
            }
            // With no picture left showing, the peer's turn ends and the local player may click;
            // ignorePeerMoves then drops further moves until this side hands the turn back.
            if (FaceUp == 0) {
                hold = false;
                vorige = 0;
                ignoreClicks = false;
                jMenuItem6.setEnabled(true);
                ignorePeerMoves = true;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
        }
        // 'o' shows the card's picture unless hold is set, counts it in flippedb by the same rule
        // as 'b' and marks the card face up. Once two different pictures have shown, the counters
        // reset for the turn-back phase.
        if (c[1] == 'o') {
            if (hold) {
                return;
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].repaint();
            if (position[i] != vorige)
                flippedb++;

            vorige = position[i];
            if (flippedb >= 2) {
                hold = false;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
                vorige = 0;
            }
            bezet[i] = false;
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (YourPair[k])
                    FaceUp++;
            }
            if (FaceUp == 0 && hold) {
                hold = false;
                vorige = 0;
                ignoreClicks = false;
                jMenuItem6.setEnabled(true);
                ignorePeerMoves = true;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
        }
    }

    /**
     * True only if c has at least 60 characters and each of the first 60 decodes (minus 32) to
     * 0..60, the valid indexes into pictures. For example, '\' (92) gives 60 and passes, while ']'
     * (93) gives 61 and fails. Characters after the 60th are not checked.
     */
    private boolean isValidLayout(char[] c) {
        if (c.length < position.length) {
            return false;
        }
        for (int n = 0; n < position.length; n++) {
            int v = c[n] - 32;
            if (v < 0 || v >= pictures.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replays one local-player entry the way jLabelMouseReleased handles a click, but without
     * sending or recording: it clears a matched card, completes a pair, turns a card back or shows
     * it. With two players on one PC, the first player's labels turn green unless skipcol is set.
     */
    private void Demo(int i) {
        if (twoplayerpc && !skipcol) {
            jLabel49.setForeground(Color.green);
            jLabel50.setForeground(Color.green);

            jLabel51.setForeground(Color.red);
            jLabel52.setForeground(Color.red);
        }
        // Sets ignorePeerMoves the way a live local click does, so peer moves are dropped during
        // the replayed turn.
        ignorePeerMoves = true;

        // A matched card of either side is voided here, which is where each card of a replayed 230
        // entry lands.
        if (MyPair[i] || YourPair[i]) {
            MyPair[i] = false;
            cards[i].setIcon(iconvoid);
            cards[i].repaint();
            bezet[i] = true;
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (MyPair[k])
                    FaceUp++;
            }
            if (FaceUp == 0 && flipped >= 2) {
                if (!jCheckBoxMenuItem3.isSelected())
                    ignoreClicks = true;
                hold = false;
                vorige = 0;
                jMenuItem6.setEnabled(true);
                ignorePeerMoves = false;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
            return;
        }
        if (YourPair[i]) {
            return;
        }
        if (position[i] <= 0) {
            return;
        }
        // Second card of a pair: its picture equals fx, the picture of the card shown before, at a
        // different cell. Both cells join MyPair and the score grows by one; in solo mode the
        // click label grows by two.
        if (position[i] == fx && i != x && position[i] != 0 && !MyPair[i]) {
            if (hold) {
                return;
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].repaint();
            position[i] = 0;
            MyPair[i] = true;
            YourPair[i] = false;
            bezet[i] = false;
            hold = false;
            flipper = 0;
            position[x] = 0;
            MyPair[x] = true;
            YourPair[x] = false;
            bezet[x] = false;
            playSound("myscore");
            if (jCheckBoxMenuItem3.isSelected()) {
                int clicks = Integer.parseInt(jLabel52
                        .getText());
                clicks++;
                clicks++;
                jLabel52.setText(String
                        .valueOf(clicks));
            }
            i = Integer.parseInt(jLabel50.getText());
            i++;
            jLabel50.setText(String.valueOf(i));
            int sc = i;
            int op;
            if (!jCheckBoxMenuItem3.isSelected()) {
                op = Integer.parseInt(jLabel52.getText());
            } else {
                op = 0;
            }
            // The game ends when the scores total 30, or when the score alone is 30, which covers
            // solo mode, where op is taken as 0.
            if (sc + op == 30 || sc == 30) {
                jLabel49.setForeground(Color.black);
                jLabel50.setForeground(Color.black);
                jLabel51.setForeground(Color.black);
                jLabel52.setForeground(Color.black);
                vorige = 0;
                jMenuItem7.setEnabled(true);
                jMenuItem4.setEnabled(true);
                jCheckBoxMenuItem3.setEnabled(true);
                jMenuItem11.setEnabled(true);
                jCheckBoxMenuItem4.setEnabled(true);
                jCheckBoxMenuItem5.setEnabled(true);
                jMenuItem11.setEnabled(true);
                ignoreClicks = false;
                jButton1.setEnabled(true);
                jCheckBoxMenuItem2.setEnabled(true);
                jMenuItem6.setEnabled(true);
                ignorePeerMoves = false;
                flipper = 0;
                hold = false;
            }
            fx = 0;
            x = 0;
            flipped = 0;
            return;
        }
        // Any other card becomes the latest one: last keeps the previous card, while fx, x and z
        // take the new one.
        last = x;
        fx = position[i];
        x = i;
        z = x;
        // A face-up card clicked while it is the only one shown is left as it is.
        if (!bezet[i] && flipper == 1) {
            return;
        }
        // A face-up card turns back and flipped counts it; after the second one the turn's
        // shown-card memory is cleared and flipped stays at 2.
        if (!bezet[i]) {
            cards[i].setIcon(icon);
            cards[i].repaint();
            if (jCheckBoxMenuItem3.isSelected()) {
                int clicks = Integer.parseInt(jLabel52
                        .getText());
                clicks++;
                jLabel52.setText(String
                        .valueOf(clicks));
            }
            flipped++;
            if (flipped >= 2) {
                hold = false;
                fx = 0;
                x = 0;
                flippedb = 0;
                flipped = 2;
            }
        } else if (!ctrl) {
            // A face-down card is shown only while hold is clear and fewer than two pictures are
            // up; the second picture sets hold until both are turned back.
            if (hold) {
                return;
            }
            if (flipper >= 2 && flipped >= 2) {
                return;
            }
            if (jCheckBoxMenuItem3.isSelected()) {
                int clicks = Integer.parseInt(jLabel52
                        .getText());
                if (flipper == 2)
                    clicks++;
                jLabel52.setText(String
                        .valueOf(clicks));
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].repaint();
            flipper++;
            if (flipper >= 2) {
                hold = true;
                flipper = 2;
            }
            if (flipper >= 2) {
                flippedb = 0;
                flipped = 0;
            }
        }
        // bezet flips to match the new face; with ctrl set the card is forced face down instead.
        if (!ctrl) {
            bezet[i] = !bezet[i];
        } else {
            bezet[i] = true;
        }
        // Once a card turns back, a board with no picture showing and two cards turned back ends
        // the local turn. Outside solo mode that locks clicks, as the live click handler does when
        // the turn passes to the peer.
        if (bezet[i]) {
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (!jCheckBoxMenuItem3.isSelected()) {
                    if (MyPair[k])
                        FaceUp++;
                }
            }
            if (FaceUp == 0 && flipped >= 2) {
                if (!jCheckBoxMenuItem3.isSelected())
                    ignoreClicks = true;
                hold = false;
                vorige = 0;
                jMenuItem6.setEnabled(true);
                ignorePeerMoves = false;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
        }
        if (ctrl) {
            ignorePeerMoves = false;
        }

    }

    /**
     * Replays one entry of the second player or the peer. It mirrors Demo but uses flippedb, fy
     * and y in place of flipped, fx and x, YourPair in place of MyPair, and jLabel52 as the score
     * it raises. With two players on one PC the second player's labels turn green.
     */
    private void Demo2(int i) {
        if (twoplayerpc) {
            jLabel49.setForeground(Color.red);
            jLabel50.setForeground(Color.red);
            jLabel51.setForeground(Color.green);
            jLabel52.setForeground(Color.green);
        }
        if (MyPair[i] || YourPair[i]) {
            MyPair[i] = false;
            YourPair[i] = false;
            cards[i].setIcon(iconvoid);
            cards[i].repaint();
            bezet[i] = true;
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (YourPair[k])
                    FaceUp++;
            }
            if (FaceUp == 0 && flippedb >= 2) {
                ignoreClicks = true;
                hold = false;
                vorige = 0;
                ignorePeerMoves = false;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
            return;
        }
        if (MyPair[i]) {
            return;
        }
        if (position[i] <= 0) {
            return;
        }
        if (position[i] == fy && i != y && position[i] != 0 && !YourPair[i]
                && !MyPair[i]) {
            if (hold) {
                return;
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].repaint();
            position[i] = 0;
            MyPair[i] = false;
            YourPair[i] = true;
            bezet[i] = false;
            hold = false;
            flipper = 0;
            position[y] = 0;
            MyPair[y] = false;
            YourPair[y] = true;
            bezet[y] = false;
            playSound("yourscore");
            i = Integer.parseInt(jLabel52.getText());
            i++;
            jLabel52.setText(String.valueOf(i));
            int sc = i;
            int op = Integer.parseInt(jLabel50.getText());
            if (sc + op == 30) {
                jLabel49.setForeground(Color.black);
                jLabel50.setForeground(Color.black);
                jLabel51.setForeground(Color.black);
                jLabel52.setForeground(Color.black);
                vorige = 0;
                jMenuItem7.setEnabled(true);
                jMenuItem4.setEnabled(true);
                jCheckBoxMenuItem3.setEnabled(true);
                jMenuItem11.setEnabled(true);
                jCheckBoxMenuItem4.setEnabled(true);
                jCheckBoxMenuItem5.setEnabled(true);
                jMenuItem11.setEnabled(true);
                ignoreClicks = false;
                jButton1.setEnabled(true);
                jCheckBoxMenuItem2.setEnabled(true);
                jMenuItem6.setEnabled(true);
                ignoreClicks = false;
                ignorePeerMoves = false;
                flipper = 0;
                hold = false;
            }
            fy = 0;
            y = 0;
            flippedb = 0;
            return;
        }
        last = y;
        fy = position[i];
        y = i;
        z = y;
        // Turning back follows the peer flow in ShowReceivedGame: flippedb counts the cards turned
        // back, and the second one clears the peer's card memory.
        if (!bezet[i]) {
            cards[i].setIcon(icon);
            cards[i].repaint();
            flippedb++;
            if (flippedb >= 2) {
                hold = false;
                fy = 0;
                y = 0;
                flippedb = 2;
                flipped = 0;
            }
        } else if (!ctrl) {
            if (hold) {
                return;
            }
            if (flipper >= 2 && flippedb >= 2) {
                return;
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].repaint();
            flipper++;
            // Unlike the local click path, the second shown card leaves hold false here, so the
            // replay does not stop on it.
            if (flipper >= 2) {
                hold = false;
                flipper = 2;
            }
            if (flipper >= 2) {
                flippedb = 0;
                flipped = 0;
            }
        }
        if (!ctrl) {
            bezet[i] = !bezet[i];
        } else {
            bezet[i] = true;
        }
        if (bezet[i]) {
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (YourPair[k])
                    FaceUp++;
            }
            if (FaceUp == 0 && flippedb >= 2) {
                ignoreClicks = true;
                hold = false;
                vorige = 0;
                ignorePeerMoves = false;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
        }
        if (ctrl) {
            ignorePeerMoves = false;
        }

    }

    /**
     * One Show Demo step: the same logic as Demo2, plus hint tooltips on shown pictures and no
     * sound. A card whose picture equals the one shown at the previously visited cell counts as a
     * pair; if cells 3 and 4 both hold picture 12, the visit to cell 4 completes it.
     */
    private void Demo3(int i) {
        if (twoplayerpc) {
            jLabel49.setForeground(Color.red);
            jLabel50.setForeground(Color.red);
            jLabel51.setForeground(Color.green);
            jLabel52.setForeground(Color.green);
        }
        if (MyPair[i] || YourPair[i]) {
            MyPair[i] = false;
            YourPair[i] = false;
            cards[i].setIcon(iconvoid);
            cards[i].repaint();
            bezet[i] = true;
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (YourPair[k])
                    FaceUp++;
            }
            if (FaceUp == 0 && flippedb >= 2) {
                ignoreClicks = true;
                hold = false;
                vorige = 0;
                ignorePeerMoves = false;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
            return;
        }
        if (MyPair[i]) {
            return;
        }
        if (position[i] <= 0) {
            return;
        }
        if (position[i] == fy && i != y && position[i] != 0 && !YourPair[i]
                && !MyPair[i]) {
            if (hold) {
                return;
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].setToolTipText(FHint(position[i]));
            cards[i].repaint();
            position[i] = 0;
            MyPair[i] = false;
            YourPair[i] = true;
            bezet[i] = false;
            hold = false;
            flipper = 0;
            position[y] = 0;
            MyPair[y] = false;
            YourPair[y] = true;
            bezet[y] = false;
            i = Integer.parseInt(jLabel52.getText());
            i++;
            jLabel52.setText(String.valueOf(i));
            int sc = i;
            int op = Integer.parseInt(jLabel50.getText());
            if (sc + op == 30) {
                jLabel49.setForeground(Color.black);
                jLabel50.setForeground(Color.black);
                jLabel51.setForeground(Color.black);
                jLabel52.setForeground(Color.black);
                vorige = 0;
                jMenuItem7.setEnabled(true);
                jMenuItem4.setEnabled(true);
                jCheckBoxMenuItem3.setEnabled(true);
                jMenuItem11.setEnabled(true);
                jCheckBoxMenuItem4.setEnabled(true);
                jCheckBoxMenuItem5.setEnabled(true);
                jMenuItem11.setEnabled(true);
                ignoreClicks = false;
                jButton1.setEnabled(true);
                jCheckBoxMenuItem2.setEnabled(true);
                jMenuItem6.setEnabled(true);
                ignoreClicks = false;
                ignorePeerMoves = false;
                flipper = 0;
                hold = false;
            }
            fy = 0;
            y = 0;
            flippedb = 0;
            return;
        }
        last = y;
        fy = position[i];
        y = i;
        z = y;
        if (!bezet[i]) {
            cards[i].setIcon(icon);
            cards[i].repaint();
            flippedb++;
            if (flippedb >= 2) {
                hold = false;
                fy = 0;
                y = 0;
                flippedb = 2;
                flipped = 0;
            }
        } else if (!ctrl) {
            if (hold) {
                return;
            }
            if (flipper >= 2 && flippedb >= 2) {
                return;
            }
            cards[i].setIcon(pictures[position[i]]);
            cards[i].setToolTipText(FHint(position[i]));
            cards[i].repaint();
            flipper++;
            if (flipper >= 2) {
                hold = false;
                flipper = 2;
            }
            if (flipper >= 2) {
                flippedb = 0;
                flipped = 0;
            }
        }
        if (!ctrl) {
            bezet[i] = !bezet[i];
        } else {
            bezet[i] = true;
        }
        if (bezet[i]) {
            int FaceUp = 0;
            for (int k = 0; k < 60; k++) {
                if (position[k] > 0 && bezet[k] == false)
                    FaceUp++;
                if (YourPair[k])
                    FaceUp++;
            }
            if (FaceUp == 0 && flippedb >= 2) {
                ignoreClicks = true;
                hold = false;
                vorige = 0;
                ignorePeerMoves = false;
                flipper = 0;
                flipped = 0;
                flippedb = 0;
            }
        }
        if (ctrl) {
            ignorePeerMoves = false;
        }

    }

    /**
     * Deals a new game. It asks for two names when the game is neither solo nor connected, resets
     * the scores and turn state, places 30 random pictures in pairs on random cells, and in a
     * connected non-solo game sends the layout to the peer.
     */
    private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt) {

        if (hofshow)
            initSomemore(null);
        jCheckBoxMenuItem3.setEnabled(false);
        String player1 = null;
        String player2 = null;
        play1 = true;
        twoplayerpc = false;
        // Neither solo nor connected means two players share this PC: player 1 starts, and green
        // labels mark the player to move.
        if (!jCheckBoxMenuItem3.isSelected() && !toemaar) {
            jLabel49.setForeground(Color.green);
            jLabel50.setForeground(Color.green);
            jLabel51.setForeground(Color.red);
            jLabel52.setForeground(Color.red);
            play1 = true;
            twoplayerpc = true;
            // The dialog repeats until the name has 1 to 14 characters; Cancel returns null and
            // leaves the default label.
            do {
                player1 = (String) JOptionPane.showInputDialog(
                        new javax.swing.JDialog(),
                        "Name player 1 (max 14 characters)",
                        "What is your name?", JOptionPane.PLAIN_MESSAGE,
                        null, null, null);
            } while (player1 != null && (player1.length() > 14 || player1.isEmpty()));
            jLabel49.setText(player1 + ":");
            if (player1 == null)
                jLabel49.setText("Score:");

            do {
                player2 = (String) JOptionPane.showInputDialog(
                        new javax.swing.JDialog(),
                        "Name player 2 (max 14 characters)",
                        "What is your name?", JOptionPane.PLAIN_MESSAGE,
                        null, null, null);
            } while (player2 != null && (player2.length() > 14 || player2.isEmpty()));

            jLabel51.setText(player2 + ":");
            if (player2 == null)
                jLabel51.setText("Opponent:");
        }
        if (!twoplayerpc) {
            jLabel49.setForeground(Color.black);
            jLabel50.setForeground(Color.black);
            jLabel51.setForeground(Color.black);
            jLabel52.setForeground(Color.black);
            jLabel49.setText("Score:");
            if (jCheckBoxMenuItem3.isSelected()) {
                jLabel51.setText("Clicks:");
            } else {
                jLabel51.setText("Opponent:");
            }
        }
        x1 = 0;
        x2 = 0;
        y1 = 0;
        y2 = 0;
        // Automatic Clear can be changed only in solo mode; in the other modes it is locked for
        // the whole game.
        if (jCheckBoxMenuItem3.isSelected()) {
            jCheckBoxMenuItem2.setEnabled(true);
            // Solo mode counts seconds in jLabel55 from 0, on one counter only. The first tick
            // comes after one second.
            jLabel55.setText("0");
            if (IncrTimer != null)
                IncrTimer.timer.cancel();
            IncrTimer = new Timer3(1000);
        } else {
            jCheckBoxMenuItem2.setEnabled(false);
        }
        // Clearing tel, l and the starting scores empties the record, so a replay shows only this
        // game.
        offset = 0;
        tel = 0;
        l = 0;
        prelab2 = 0;
        prelab4 = 0;
        toggle = false;
        jMenuItem7.setText("Replay");
        jLabel50.setText("0");
        jLabel52.setText("0");
        z = 0;
        last = 0;
        x = 0;
        fx = 0;
        flipped = 0;
        y = 0;
        fy = 0;
        flippedb = 0;
        hold = false;
        flipper = 0;
        vorige = 0;
        jMenuItem4.setEnabled(false);
        jCheckBoxMenuItem4.setEnabled(false);
        jCheckBoxMenuItem5.setEnabled(false);
        jButton1.setEnabled(false);
        jMenuItem6.setEnabled(true);
        jMenuItem7.setEnabled(false);
        // Every cell is marked free first, so the dealing loop below can use bezet to find empty
        // cells.
        for (int i = 0; i < 60; i++) {
            bezet[i] = false;
            MyPair[i] = false;
            YourPair[i] = false;
            cards[i].setIcon(icon);
            cards[i].setToolTipText(null);
            cards[i].repaint();
        }
        Random generator = new Random();
        // Picks 30 of the 60 pictures. Each round draws until it hits a picture not yet removed
        // and then zeroes it, so 30 rounds leave 30 nonzero entries; drawing r = 4 zeroes
        // table1[5], and a later draw of 4 is simply drawn again.
        for (int i = 1; i < 61; i++) {
            table1[i] = i;
        }
        int r;
        for (int k = 1; k < 31; k++) {
            do {
                r = generator.nextInt(60);
            } while (table1[r + 1] == 0);
            table1[r + 1] = 0;
        }
        int i = 1;
        int k = 1;
        // Compacts the survivors into table2[1..30] in ascending order, ending with i at 61 and k
        // at 31. If pictures 1 and 2 were removed and 3 kept, table2[1] becomes 3.
        do {
            if (table1[i] == 0) {
                i++;
            } else {
                table2[k] = table1[i];
                k++;
                i++;
            }
        } while (i <= 60 || k <= 30);
        Random generator2 = new Random();
        // Each chosen picture goes to two random free cells, so every picture appears exactly
        // twice. bezet true then marks the cell as taken and leaves it face down for play; a draw
        // repeats until it hits a free cell, so the last pair finds the two cells still left.
        for (i = 1; i < 31; i++) {

            do {
                r = generator2.nextInt(60);
            } while (bezet[r]);
            position[r] = table2[i];
            replay[r] = table2[i];
            bezet[r] = true;
            do {
                r = generator2.nextInt(60);
            } while (bezet[r]);
            position[r] = table2[i];
            replay[r] = table2[i];
            bezet[r] = true;

        }
        // Builds the same 60-character layout line as Zend.
        String s = "";
        for (i = 0; i < 60; i++) {
            char a = (char) (position[i] + 32);
            s = s + a;
        }
        // Only a connected game outside solo mode sends the layout; the peer then resets to the
        // same board.
        if (!jCheckBoxMenuItem3.isSelected() && toemaar)
            MessagesOut.addElement(s);

        ignoreClicks = false;
        jMenuItem6.setEnabled(true);
        ignorePeerMoves = false;
        jMenuItem9.setEnabled(true);
        jMenuItem11.setEnabled(false);
        // Outside solo mode the seconds labels leave the status row.
        if (!jCheckBoxMenuItem3.isSelected()) {
            frame1.remove(jLabel54);
            frame1.remove(jLabel55);
            frame1.remove(jLabel56);
            pack();

        }
    }

    /**
     * Resets the turn state, starts listening if Listen is ticked and loads the selected picture
     * set and card back. It then rebuilds the window content: when hofshow is set it makes 60 new
     * card labels and puts them first, and it always adds the status row after them. A new
     * SortedListModel replaces the hall of fame model.
     */
    private void initSomemore(java.awt.event.WindowEvent evt) {
        interval = 1000;
        twoplayerpc = false;
        ctrl = false;
        shft = false;
        x1 = 0;
        x2 = 0;
        y1 = 0;
        y2 = 0;
        justloaded = false;
        cl = false;
        prelab2 = 0;
        prelab4 = 0;
        toggle = false;
        // The Listen handler does not read its event argument, so null is passed.
        jCheckBoxMenuItem1ActionPerformed(null);
        x = 0;
        fx = 0;
        y = 0;
        fy = 0;
        flipped = 0;
        flippedb = 0;
        hold = false;
        flipper = 0;
        vorige = 0;
        ctrl = false;
        shft = false;
        interval = 1000;
        // Clicks stay locked until a game is dealt, loaded or received.
        ignoreClicks = true;
        ignorePeerMoves = false;
        // pictures[1..60] holds the picture set. Index 0 stays empty, because a position of 0 means
        // an empty cell.
        for (int nr = 1; nr < 61; nr++) {
            if (jCheckBoxMenuItem4.isSelected())
                pictures[nr] = new ImageIcon(getClass().getResource(
                        "/oblalia/resources/pic" + nr + ".png"));
            else {
                pictures[nr] = new ImageIcon(getClass().getResource(
                        "/oblalia/resources2/pic" + nr + ".png"));
            }
        }
        if (jCheckBoxMenuItem4.isSelected())
            icon = new ImageIcon(getClass().getResource(
                    "/oblalia/resources/card.png"));
        else
            icon = new ImageIcon(getClass().getResource(
                    "/oblalia/resources2/card.png"));

        // The status row is removed first so that new cards can be added ahead of it and the row
        // added again after them, keeping the cards first in the FlowLayout.
        frame1.remove(jLabel53);
        frame1.remove(jLabel49);
        frame1.remove(jLabel50);
        frame1.remove(jLabel51);
        frame1.remove(jLabel52);
        frame1.remove(jButton1);
        frame1.remove(jScrollPane1);
        frame1.remove(jLabel54);
        frame1.remove(jLabel55);
        frame1.remove(jLabel56);
        if (hofshow) {
            cards = new JLabel[60];
            for (byte i = 0; i < 60; i++) {
                cards[i] = new JLabel();
                cards[i]
                        .setTransferHandler(new javax.swing.TransferHandler(null));
                cards[i].setIcon(iconvoid);
                // cell is a final copy of the loop index, so each listener keeps its own card
                // number.
                final byte cell = i;
                cards[i].addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseReleased(java.awt.event.MouseEvent evt) {
                        jLabelMouseReleased(evt, cell);
                    }
                });
                cards[i].addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseEntered(java.awt.event.MouseEvent evt) {
                        jLabelMouseEntered(evt, cell);
                    }
                });
                frame1.add(cards[i]);
            }
        }
        frame1.add(jLabel53);
        frame1.add(jButton1);
        // The seconds labels appear only in solo mode.
        if (jCheckBoxMenuItem3.isSelected()) {
            frame1.add(jLabel54);
            frame1.add(jLabel55);
            frame1.add(jLabel56);
        }
        frame1.add(jLabel49);
        frame1.add(jLabel50);
        frame1.add(jLabel51);
        frame1.add(jLabel52);
        model = new SortedListModel();

        frame1.repaint();
        pack();
        // Clearing hofshow keeps later actions from rebuilding the board again.
        hofshow = false;
    }
    
    /**
     * Applies the Listen check box. Ticked starts a new TCPServer thread, because a Thread may be
     * started only once, unless TCPServer1Active says one is already listening; unticked stops the
     * server.
     */
    private void jCheckBoxMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (!TCPServer1Active && jCheckBoxMenuItem1.isSelected()) {
            TCPServer1 = new TCPServer();
            TCPServer1.start();
            TCPServer1Active = true;

        } else if (!jCheckBoxMenuItem1.isSelected()) {
            TCPServer1.stopserver();
            TCPServer1Active = false;
        }
    }

    /**
     * Stops the listener if one is active and shows a notice.
     */
    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {
        if (TCPServer1Active) {
            TCPServer1.stopserver();
        }
        JOptionPane.showMessageDialog(new javax.swing.JDialog(),
                "disconnecting");
    }

    /**
     * Asks until the interval is 1..20000 ms. "abc" fails to parse and is asked again, "25000"
     * parses but is out of range and is asked again, and "500" is accepted; Cancel keeps the
     * current interval when that is in range.
     */
    private void jMenuItem10ActionPerformed(java.awt.event.ActionEvent evt) {
        boolean boolnfe = false;
        do {
            boolnfe = false;
            String s = (String) JOptionPane
                    .showInputDialog(
                            new javax.swing.JDialog(),
                            "Interval in millisecs (the higher the interval the more slower a game)",
                            "Type an interval", JOptionPane.PLAIN_MESSAGE, null,
                            null, "1000");

            try {
                interval = Integer.parseInt(s);
            } catch (NumberFormatException nfe) {
                boolnfe = true;
                if (s == null)
                    boolnfe = false;
            }
        } while (interval > 20000 || interval <= 0 || boolnfe);
    }

    /**
     * Saves three files named by the picture set: the game file, the move record and the player
     * file.
     */
    private void jMenuItem9ActionPerformed(java.awt.event.ActionEvent evt) {
        int l2;
        int l4;
        int i;
        try {
            FileOutputStream f;
            if (jCheckBoxMenuItem4.isSelected()) {
                f = new FileOutputStream("mem14game.dat");
            } else {
                f = new FileOutputStream("mem15game.dat");
            }

            l2 = Integer.parseInt(jLabel50.getText());
            l4 = Integer.parseInt(jLabel52.getText());
            // A finished game saves its starting layout from replay, so loading it shows the game
            // from the beginning; an unfinished one saves the board as it stands.
            for (i = 0; i < 60; i++) {
                if (((l2 + l4 == 30) && !jCheckBoxMenuItem3
                        .isSelected())
                        || ((l2 == 30) && jCheckBoxMenuItem3.isSelected())) {
                    f.write(replay[i]);
                } else {
                    f.write(position[i]);
                }
            }
            l2 = Integer.parseInt(jLabel50.getText());
            l4 = Integer.parseInt(jLabel52.getText());
            // The game file is 69 bytes: 60 cells, the starting scores prelab2 and prelab4, the
            // current scores, the solo flag (1 or 0) and the elapsed seconds. write(int) keeps
            // only the low 8 bits, so the high bytes of prelab4, l4 and the seconds, which count
            // solo clicks and time past 255, follow at the end.
            f.write(prelab2);
            f.write(prelab4);
            f.write(l2);
            f.write(l4);
            int alone;
            if (jCheckBoxMenuItem3.isSelected())
                alone = 1;
            else
                alone = 0;
            f.write(alone);
            offset = Integer.parseInt(jLabel55.getText());
            f.write(offset);
            f.write(prelab4 >> 8);
            f.write(l4 >> 8);
            f.write(offset >> 8);
            f.close();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(new javax.swing.JDialog(), e.toString(),
                    "Could not save", JOptionPane.ERROR_MESSAGE);
            return;
        }
        hold = false;
        flipper = 0;
        vorige = 0;
        l2 = Integer.parseInt(jLabel50.getText());
        l4 = Integer.parseInt(jLabel52.getText());
        // The move record is written for a finished game or in solo mode; otherwise the record
        // file is truncated to empty.
        if ((((l2 + l4 == 30) && !jCheckBoxMenuItem3.isSelected()) || jCheckBoxMenuItem3
                .isSelected())) {
            try {
                FileOutputStream f;
                if (jCheckBoxMenuItem4.isSelected()) {
                    f = new FileOutputStream("mem14repl.dat");
                } else {
                    f = new FileOutputStream("mem15repl.dat");
                }
                for (i = 0; i < l; i++) {
                    // Each entry goes out as one byte; codes up to 240 and cells up to 59 both
                    // fit.
                    f.write(opname[i]);
                }
                f.close();
            } catch (IOException e) {
            }
        } else {
            try {
                FileOutputStream f;
                if (jCheckBoxMenuItem4.isSelected()) {
                    f = new FileOutputStream("mem14repl.dat");
                } else {
                    f = new FileOutputStream("mem15repl.dat");
                }

                f.close();
            } catch (IOException e) {
            }
        }

        jMenuItem9.setEnabled(false);
        String filename;
        if (jCheckBoxMenuItem4.isSelected())
            filename = "mem14play.dat";
        else
            filename = "mem15play.dat";
        // Names and the turn go to the player file through writePersons.
        new Main().writePersons(filename);
    }

    /**
     * Loads the game file, then the move record when the game was finished, then the names. A
     * connected non-solo game is sent to the peer straight away.
     */
    private void jMenuItem8ActionPerformed(
            java.awt.event.ActionEvent evt) {

        if (hofshow)
            initSomemore(null);
        int l2 = 0;
        int l4 = 0;
        int alone = 0;
        x1 = 0;
        x2 = 0;
        y1 = 0;
        y2 = 0;
        x = 0;
        fx = 0;
        flipped = 0;
        y = 0;
        fy = 0;
        flippedb = 0;
        flipper = 0;
        hold = false;
        vorige = 0;
        z = 0;
        last = 0;
        try {

            InputStream h;
            if (jCheckBoxMenuItem4.isSelected()) {
                h = new FileInputStream("mem14game.dat");
            } else {
                h = new FileInputStream("mem15game.dat");
            }
            int i;
            for (i = 0; i < 60; i++) {
                temp[i] = h.read();
            }
            // helpa and helpb are the saved starting scores for replay; helpb gets its high byte
            // further down.
            int helpa = h.read();
            int helpb = h.read();
            l2 = h.read();
            l4 = h.read();
            alone = h.read();
            // A nonzero solo flag turns on solo mode and relabels the second score as the click
            // count.
            if (alone > 0) {
                jCheckBoxMenuItem3.setSelected(true);
                jLabel51.setText("Clicks");
                ignoreClicks = false;
            } else {
                jCheckBoxMenuItem3.setSelected(false);
                jLabel51.setText("Opponent:");
            }
            // The saved seconds go back into jLabel55, so the solo timer continues counting from
            // there. A 66-byte file has no high bytes, and read gives -1 for them.
            offset = h.read();
            // For example, 300 solo clicks are saved as the bytes 44 and 1, and 44 + (1 << 8)
            // gives 300 again.
            helpb += Math.max(h.read(), 0) << 8;
            l4 += Math.max(h.read(), 0) << 8;
            offset += Math.max(h.read(), 0) << 8;
            jLabel55.setText(String.valueOf(offset));
            h.close();

            // A finished game releases the start and option items.
            if (l2 + l4 == 30) {
                jMenuItem4.setEnabled(true);
                jCheckBoxMenuItem4.setEnabled(true);
                jCheckBoxMenuItem5.setEnabled(true);
                jCheckBoxMenuItem3.setEnabled(true);
                jButton1.setEnabled(true);
                jCheckBoxMenuItem2.setEnabled(true);

            }
            // A non-solo file loaded while not connected cannot be sent, so clicks lock and the
            // user is told to connect first; readPersons below unlocks clicks again for a
            // two-player game on one PC.
            if (alone == 0 && !toemaar) {
                jMenuItem6.setEnabled(false);
                ignoreClicks = true;
                JOptionPane
                        .showMessageDialog(
                                new javax.swing.JDialog(),
                                "Try to connect first & load again if you want to send this game!",
                                null, JOptionPane.ERROR_MESSAGE);
            }
            // All loaded cards start face down with no pair flags.
            for (i = 0; i < 60; i++) {
                MyPair[i] = false;
                YourPair[i] = false;
                position[i] = temp[i];
                replay[i] = position[i];
                bezet[i] = true;
            }
            prelab2 = helpa;
            prelab4 = helpb;
            jLabel50.setText(String.valueOf(l2));
            jLabel52.setText(String.valueOf(l4));
            // In a finished two-player game every cell shows empty. Otherwise each card that still
            // holds a picture shows its back, except in a finished solo game, where such cards
            // keep their current icon.
            for (i = 0; i < 60; i++) {
                if (position[i] == 0 || ((l2 + l4 == 30) && !jCheckBoxMenuItem3.isSelected())) {
                    cards[i].setIcon(iconvoid);
                    cards[i].repaint();
                } else if (position[i] > 0 && (l2 != 30 || !jCheckBoxMenuItem3.isSelected())) {
                    cards[i].setIcon(icon);
                    cards[i].repaint();
                }
            }

            tel = 0;
            l = 0;

            if (jCheckBoxMenuItem4.isSelected()) {
                h = new FileInputStream("mem14repl.dat");
            } else {
                h = new FileInputStream("mem15repl.dat");
            }
            // On this freshly opened file, available gives the number of bytes to read, which is
            // the record length.
            int size = h.available();
            if (size > 0 && (((l2 + l4 == 30) && alone == 0) || ((alone == 1) && (l2 == 30)))) {

                tel = 0;
                l = 0;
                // Each byte becomes one entry; afterwards tel and l are both set to one less than
                // the number of bytes read.
                while (tel < size) {
                    int b = h.read();
                    opname[tel] = b;
                    tel++;
                }
                l = tel - 1;
                tel--;
            }
            h.close();
            // A connected non-solo load goes to the peer at once.
            if (toemaar && !jCheckBoxMenuItem3.isSelected())
                Zend();
            if (((l2 + l4 == 30) && alone == 0) || ((alone > 0) && (l2 == 30))) {
                jMenuItem7.setEnabled(true);
                jLabel49.setForeground(Color.black);
                jLabel50.setForeground(Color.black);
                jLabel51.setForeground(Color.black);
                jLabel52.setForeground(Color.black);
            }
        } catch (IOException e) {
        }
        String filename;
        if (jCheckBoxMenuItem4.isSelected())
            filename = "mem14play.dat";
        else
            filename = "mem15play.dat";
        // readPersons may change the names, the two-player flag and the turn, so the colouring and
        // click lock below are applied after it.
        new Main().readPersons(filename);
        // A finished game is shown for replay only: clicks lock and the labels turn black.
        if (((l2 + l4 == 30) && alone == 0) || ((alone > 0) && (l2 == 30))) {
            ignoreClicks = true;
            jMenuItem7.setEnabled(true);
            jLabel49.setForeground(Color.black);
            jLabel50.setForeground(Color.black);
            jLabel51.setForeground(Color.black);
            jLabel52.setForeground(Color.black);
        }
        ignorePeerMoves = false;
        // justloaded makes the first click or received line start a new record from the loaded
        // scores.
        justloaded = true;
        jMenuItem9.setEnabled(true);
        // In solo mode the seconds labels are put back ahead of the scores.
        if (jCheckBoxMenuItem3.isSelected()) {
            frame1.remove(jLabel54);
            frame1.remove(jLabel55);
            frame1.remove(jLabel56);
            frame1.remove(jLabel49);
            frame1.remove(jLabel50);
            frame1.remove(jLabel51);
            frame1.remove(jLabel52);
            frame1.add(jLabel54);
            frame1.add(jLabel55);
            frame1.add(jLabel56);
            frame1.add(jLabel49);
            frame1.add(jLabel50);
            frame1.add(jLabel51);
            frame1.add(jLabel52);
            pack();
            // Solo mode restarts the seconds counter in place of a running one. The first tick
            // comes after interval ms.
            if (IncrTimer != null)
                IncrTimer.timer.cancel();
            IncrTimer = new Timer3(interval);

        }
    }

    /**
     * With a connection, turns every remaining card face down, sends layout and scores through
     * Zend and clears the turn state; without one it beeps and refuses.
     */
    private void jMenuItem6ActionPerformed(java.awt.event.ActionEvent evt) {
        toggle = false;
        jMenuItem7.setText("Replay");
        if (!toemaar) {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(new javax.swing.JDialog(),
                    "You are not connected!", null, JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
        for (int i = 0; i < 60; i++) {
            if (position[i] == 0) {
                cards[i].setIcon(iconvoid);
                cards[i].repaint();
            }
            if (position[i] > 0) {
                cards[i].setIcon(icon);
                cards[i].repaint();
            }
            bezet[i] = true;
        }
        Zend();
        hold = false;
        flipper = 0;
        vorige = 0;
        flipped = 0;
        flippedb = 0;
        x = 0;
        fx = 0;
        y = 0;
        fy = 0;
        z = 0;
        last = 0;
    }

    /**
     * The first press restores the starting scores and layout and starts Timer1; the second press
     * asks the running replay to stop at its next tick.
     */
    private void jMenuItem7ActionPerformed(java.awt.event.ActionEvent evt) {
        if (hofshow)
            initSomemore(null);
        jMenuItem6.setEnabled(false);
        toggle = !toggle;
        if (toggle) {
            jMenuItem7.setText("Stop Replay");
            tel = 0;
            hold = false;
            // An l of 0 means nothing was recorded, so Replay disables itself.
            if (l == 0) {
                jMenuItem7.setEnabled(false);
                jMenuItem7.setText("Replay");
                return;
            }
            jLabel50.setText(String.valueOf(prelab2));
            jLabel52.setText(String.valueOf(prelab4));
            z = 0;
            last = 0;
            x = 0;
            fx = 0;
            flipped = 0;
            y = 0;
            fy = 0;
            flippedb = 0;
            hold = false;
            flipper = 0;
            vorige = 0;
            jMenuItem4.setEnabled(true);
            jCheckBoxMenuItem4.setEnabled(true);
            jCheckBoxMenuItem5.setEnabled(true);
            jCheckBoxMenuItem3.setEnabled(false);
            jButton1.setEnabled(true);
            jCheckBoxMenuItem2.setEnabled(true);
            jMenuItem11.setEnabled(false);
            for (int i = 0; i < 60; i++) {
                bezet[i] = true;
                MyPair[i] = false;
                YourPair[i] = false;
                position[i] = replay[i];
                if (position[i] == 0) {
                    System.out.println("void");
                    cards[i].setIcon(iconvoid);
                    cards[i].repaint();
                }
                if (position[i] > 0) {
                    cards[i].setIcon(icon);
                    cards[i].repaint();
                }
            }
            ignoreClicks = false;
            jMenuItem6.setEnabled(false);
            ignorePeerMoves = false;
            // Replay begins after interval ms and then takes one entry per second.
            new Timer1(interval);
            frame1.remove(jLabel54);
            frame1.remove(jLabel55);
            frame1.remove(jLabel56);
            pack();

        } else {
            jMenuItem7.setText("Replay");
            // The replay task sees StopReplay at its next tick and clears it.
            StopReplay = true;
            jMenuItem11.setEnabled(true);
        }
    }

    /**
     * Loads the clicks list for the selected set, adds the built-in entry if the file lacks it,
     * and shows the list in place of the board and the status row. Setting hofshow makes the next
     * game action rebuild the board.
     */
    private void jMenuItem12ActionPerformed(java.awt.event.ActionEvent evt) {
        hofshow = true;
        if (jCheckBoxMenuItem4.isSelected())
            LoadFromFile("hof14.txt");
        else
            LoadFromFile("hof15.txt");
        if (jCheckBoxMenuItem4.isSelected()) {
            // The iterator only counts the entries; each one is read by index through
            // getElementAt.
            Iterator i = model.iterator();
            int index = 0;
            boolean found = false;
            while (i.hasNext()) {

                String s = (String) model.getElementAt(index);
                if (s.equals("134 clicks Sam Example"))
                    found = true;
                i.next();
                index++;
            }
            if (found == false)
                model.add("134 clicks Sam Example");
        } else {
            Iterator i = model.iterator();
            int index = 0;
            boolean found = false;
            while (i.hasNext()) {

                String s = (String) model.getElementAt(index);
                if (s.equals("186 clicks Sam Example"))
                    found = true;
                i.next();
                index++;
            }
            if (found == false)
                model.add("186 clicks Sam Example");
        }
        jList1.setModel(model);

        frame1.remove(jLabel53);
        frame1.remove(jLabel49);
        frame1.remove(jLabel50);
        frame1.remove(jLabel51);
        frame1.remove(jLabel52);
        frame1.remove(jButton1);
        frame1.remove(jLabel54);
        frame1.remove(jLabel55);
        frame1.remove(jLabel56);
        for (byte n = 0; n < 60; n++)
            frame1.remove(cards[n]);
        frame1.add(jScrollPane1);
        frame1.repaint();
        pack();
        jCheckBoxMenuItem3.setEnabled(true);
    }

    /**
     * The same as the clicks view, for the seconds list.
     */
    private void jMenuItem13ActionPerformed(java.awt.event.ActionEvent evt) {
        hofshow = true;
        if (jCheckBoxMenuItem4.isSelected()) {
            LoadFromFile("hof14b.txt");
            Iterator i = model.iterator();
            int index = 0;
            boolean found = false;
            while (i.hasNext()) {

                String s = (String) model.getElementAt(index);
                if (s.equals("0303 seconds Sam Example"))
                    found = true;
                i.next();
                index++;
            }
            if (found == false)
                model.add("0303 seconds Sam Example");
        } else {
            LoadFromFile("hof15b.txt");
            Iterator i = model.iterator();
            int index = 0;
            boolean found = false;
            while (i.hasNext()) {

                String s = (String) model.getElementAt(index);
                if (s.equals("0416 seconds Sam Example"))
                    found = true;
                i.next();
                index++;
            }
            if (found == false)
                model.add("0416 seconds Sam Example");
        }
        jList1.setModel(model);

        frame1.remove(jLabel53);
        frame1.remove(jLabel49);
        frame1.remove(jLabel50);
        frame1.remove(jLabel51);
        frame1.remove(jLabel52);
        frame1.remove(jButton1);
        frame1.remove(jLabel54);
        frame1.remove(jLabel55);
        frame1.remove(jLabel56);
        for (byte n = 0; n < 60; n++)
            frame1.remove(cards[n]);
        frame1.add(jScrollPane1);
        frame1.repaint();
        pack();
        jCheckBoxMenuItem3.setEnabled(true);
    }

    /**
     * Clicking the list returns to the board.
     */
    private void jList1MouseReleased(java.awt.event.MouseEvent evt) {
        initSomemore(null);
    }

    /**
     * When ticked, puts the seconds labels into the status row ahead of the scores; when unticked,
     * removes them.
     */
    private void jCheckBoxMenuItem3ActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (hofshow)
            initSomemore(null);
        if (jCheckBoxMenuItem3.isSelected()) {
            frame1.remove(jLabel54);
            frame1.remove(jLabel55);
            frame1.remove(jLabel56);
            frame1.remove(jLabel49);
            frame1.remove(jLabel50);
            frame1.remove(jLabel51);
            frame1.remove(jLabel52);
            frame1.add(jLabel54);
            frame1.add(jLabel55);
            frame1.add(jLabel56);
            frame1.add(jLabel49);
            frame1.add(jLabel50);
            frame1.add(jLabel51);
            frame1.add(jLabel52);
            pack();
        } else {
            frame1.remove(jLabel54);
            frame1.remove(jLabel55);
            frame1.remove(jLabel56);
            frame1.remove(jLabel49);
            frame1.remove(jLabel50);
            frame1.remove(jLabel51);
            frame1.remove(jLabel52);
            frame1.add(jLabel49);
            frame1.add(jLabel50);
            frame1.add(jLabel51);
            frame1.add(jLabel52);
            pack();
        }
    }

    /**
     * Picking the animal set unticks the bird set. The pictures and card back reload on the event
     * thread after this handler returns, choosing by the animal tick alone, so unticking it loads
     * the bird set.
     */
    private void jCheckBoxMenuItem4ActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (jCheckBoxMenuItem4.isSelected())
            jCheckBoxMenuItem5.setSelected(false);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int nr = 1; nr < 61; nr++) {
                    if (jCheckBoxMenuItem4.isSelected())
                        pictures[nr] = new ImageIcon(getClass().getResource(
                                "/oblalia/resources/pic" + nr + ".png"));
                    else {
                        pictures[nr] = new ImageIcon(getClass().getResource(
                                "/oblalia/resources2/pic" + nr + ".png"));
                    }
                }
                if (jCheckBoxMenuItem4.isSelected())
                    icon = new ImageIcon(getClass().getResource(
                            "/oblalia/resources/card.png"));
                else
                    icon = new ImageIcon(getClass().getResource(
                            "/oblalia/resources2/card.png"));
            }
        });
    }

    /**
     * The same reload, started from the bird item.
     */
    private void jCheckBoxMenuItem5ActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (jCheckBoxMenuItem5.isSelected())
            jCheckBoxMenuItem4.setSelected(false);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int nr = 1; nr < 61; nr++) {
                    if (jCheckBoxMenuItem4.isSelected())
                        pictures[nr] = new ImageIcon(getClass().getResource(
                                "/oblalia/resources/pic" + nr + ".png"));
                    else {
                        pictures[nr] = new ImageIcon(getClass().getResource(
                                "/oblalia/resources2/pic" + nr + ".png"));
                    }
                }
                if (jCheckBoxMenuItem4.isSelected())
                    icon = new ImageIcon(getClass().getResource(
                            "/oblalia/resources/card.png"));
                else
                    icon = new ImageIcon(getClass().getResource(
                            "/oblalia/resources2/card.png"));
            }
        });
    }

    /**
     * Deals a fresh random board like Start, without asking names or sending anything, and starts
     * the Timer2 animation 200 ms later, which turns over every card.
     */
    private void jMenuItem11ActionPerformed(java.awt.event.ActionEvent evt) {
        if (hofshow)
            initSomemore(null);

        jLabel50.setText("0");
        jLabel52.setText("0");
        z = 0;
        last = 0;
        x = 0;
        fx = 0;
        flipped = 0;
        y = 0;
        fy = 0;
        flippedb = 0;
        hold = false;
        flipper = 0;
        vorige = 0;
        jMenuItem4.setEnabled(false);
        jCheckBoxMenuItem4.setEnabled(false);
        jCheckBoxMenuItem5.setEnabled(false);
        jButton1.setEnabled(false);
        jMenuItem6.setEnabled(true);
        jMenuItem7.setEnabled(false);
        for (int i = 0; i < 60; i++) {
            bezet[i] = false;
            MyPair[i] = false;
            YourPair[i] = false;
            cards[i].setIcon(icon);
            cards[i].repaint();
        }
        Random generator = new Random();
        for (int i = 1; i < 61; i++) {
            table1[i] = i;

        }

        int r;
        for (int k = 1; k < 31; k++) {
            do {
                r = generator.nextInt(60);
            } while (table1[r + 1] == 0);
            table1[r + 1] = 0;
        }
        int i = 1;
        int k = 1;
        do {
            if (table1[i] == 0) {
                i++;
            } else {
                table2[k] = table1[i];
                k++;
                i++;
            }
        } while (i <= 60 || k <= 30);
        Random generator2 = new Random();
        for (i = 1; i < 31; i++) {

            do {
                r = generator2.nextInt(60);
            } while (bezet[r]);
            position[r] = table2[i];
            replay[r] = table2[i];
            bezet[r] = true;
            do {
                r = generator2.nextInt(60);
            } while (bezet[r]);
            position[r] = table2[i];
            replay[r] = table2[i];
            bezet[r] = true;

        }
        ignoreClicks = false;
        jMenuItem6.setEnabled(true);
        ignorePeerMoves = false;
        jMenuItem9.setEnabled(true);
        if (!jCheckBoxMenuItem3.isSelected()) {
            frame1.remove(jLabel54);
            frame1.remove(jLabel55);
            frame1.remove(jLabel56);
            pack();
        }
        new Timer2(200);
    }

    private void jMenuItem5ActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane
                .showMessageDialog(new javax.swing.JDialog(),
                        "Net Memory was programmed by Sam Example"
                                + System.getProperty("line.separator")
                                + "©2013 website: www.netmemory.example");
    }

    javax.swing.JButton jButton1;
    javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem1;
    javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem2;
    javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem3;
    javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem4;
    javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem5;
    javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem6;
    javax.swing.JLabel jLabel49;
    javax.swing.JLabel jLabel50;
    javax.swing.JLabel jLabel51;
    javax.swing.JLabel jLabel52;
    javax.swing.JLabel jLabel53;
    javax.swing.JLabel jLabel54;
    javax.swing.JLabel jLabel55;
    javax.swing.JLabel jLabel56;
    javax.swing.JList jList1;
    javax.swing.JMenu jMenu1;
    javax.swing.JMenu jMenu2;
    javax.swing.JMenu jMenu3;
    javax.swing.JMenu jMenu4;
    javax.swing.JMenuBar jMenuBar1;
    javax.swing.JMenuItem jMenuItem1;
    javax.swing.JMenuItem jMenuItem10;
    javax.swing.JMenuItem jMenuItem11;
    javax.swing.JMenuItem jMenuItem12;
    javax.swing.JMenuItem jMenuItem13;
    javax.swing.JMenuItem jMenuItem2;
    javax.swing.JMenuItem jMenuItem3;
    javax.swing.JMenuItem jMenuItem4;
    javax.swing.JMenuItem jMenuItem5;
    javax.swing.JMenuItem jMenuItem6;
    javax.swing.JMenuItem jMenuItem7;
    javax.swing.JMenuItem jMenuItem8;
    javax.swing.JMenuItem jMenuItem9;
    javax.swing.JScrollPane jScrollPane1;
    javax.swing.JPopupMenu.Separator jSeparator1;
    javax.swing.JPopupMenu.Separator jSeparator2;
    javax.swing.JPopupMenu.Separator jSeparator3;
    javax.swing.JPopupMenu.Separator jSeparator4;
    javax.swing.JPopupMenu.Separator jSeparator5;
    javax.swing.JPopupMenu.Separator jSeparator6;
    /**
     * True while local clicks must be ignored: during the peer's turn, during a timer delay, or
     * while a finished loaded game is shown.
     */
    boolean ignoreClicks;
    /**
     * True during the local turn; ShowReceivedGame then drops move and score lines but still
     * accepts a new layout.
     */
    boolean ignorePeerMoves;
    /**
     * True while two unmatched pictures show in the local turn; no face-down card can be shown
     * until both are turned back.
     */
    boolean hold;
    /**
     * Set when a reader or writer thread starts on a socket; Send, Start and Load treat it as
     * being connected.
     */
    boolean toemaar;
    int x1;
    int x2;
    int y1;
    int y2;
    /**
     * fx and x are the picture and cell of the local player's latest shown card, 0 when none; a
     * later card with the same picture at another cell completes a pair.
     */
    int fx;
    int x;
    /**
     * fy and y play the same role for the peer or the second player.
     */
    int fy;
    int y;
    /**
     * flipped counts the cards the local player turned back this turn and flippedb those of the
     * other side; 2 marks a completed miss.
     */
    int flipped;
    int flippedb;
    /**
     * Counts the pictures shown this turn, capped at 2.
     */
    int flipper;
    /**
     * last and z are the two cards a delayed turn-back closes.
     */
    int last;
    int z;
    /**
     * Delay in ms for automatic turn-back and clear, for the first replay step and for a solo
     * counter restarted by Load; initSomemore sets it to 1000.
     */
    int interval;
    /**
     * Picture of the last card counted in flipped or flippedb, so repeats of one card count only
     * once.
     */
    int vorige;
    int t;
    int tel;
    int l;
    /**
     * prelab2 and prelab4 are the scores at the start of the recorded part; replay resets the
     * labels to them.
     */
    int prelab2;
    int prelab4;
    /**
     * Seconds read from or written to the game file.
     */
    int offset;
    /**
     * The solo seconds counter that runs now, if any.
     */
    Timer3 IncrTimer;
    boolean IsServer1;
    boolean ctrl;
    boolean shft;
    boolean cl;
    /**
     * True while a replay started from the Replay item is running.
     */
    boolean toggle;
    /**
     * Set after a load or a received score line; the next local click or received line restarts
     * the record from the scores then shown.
     */
    boolean justloaded;
    /**
     * True when two players share this PC; play1 tells whose turn it is, true for player 1.
     */
    boolean twoplayerpc;
    boolean play1;
    boolean skipcol;
    /**
     * Hall of fame list model, loaded from and saved to text files one entry per line.
     */
    SortedListModel model;

    /**
     * Records the card under the mouse so the release handler can tell a click from a drag.
     */
    private void jLabelMouseEntered(java.awt.event.MouseEvent evt, byte cell) {
        FieldEntered = cell;
    }

    /**
     * Handles a click on the card at index cell. The release counts only if the mouse last entered
     * this same card. A press on one card dragged onto another is dropped, because the release goes
     * to the pressed label while FieldEntered names the other one.
     */
    private void jLabelMouseReleased(java.awt.event.MouseEvent evt, byte cell) {
        if (FieldEntered == cell) {
            // ignoreClicks blocks local clicks while the peer, or a delayed timer task, owns the
            // board.
            if (ignoreClicks)
                return;
            // Setting ignorePeerMoves makes ShowReceivedGame drop peer moves while the local turn
            // is in progress.
            ignorePeerMoves = true;
            // After a load or a received game, the first click begins a fresh record whose
            // starting scores are those now shown.
            if (justloaded) {
                justloaded = false;
                tel = 0;
                l = 0;
                prelab2 = Integer.parseInt(jLabel50.getText());
                prelab4 = Integer.parseInt(jLabel52.getText());
            }
            int i = cell;
            // A click on one of the player's own matched cards clears it, records it and sends it
            // as 'z'. A match resets flipped outside solo mode, so the turn ends here only if two
            // cards were also turned back afterwards; clearing a fresh pair lets the matching
            // player go on.
            if (MyPair[i]) {
                MyPair[i] = false;
                cards[i].setIcon(iconvoid);
                cards[i].setToolTipText(null);
                cards[i].repaint();
                char a = (char) (i + 32);
                String s = String.valueOf(a) + 'z';
                bezet[i] = true;
                if (play1)
                    opname[tel] = 100;
                else
                    opname[tel] = 200;
                tel++;
                opname[tel] = i;
                tel++;
                l = l + 2;
                jMenuItem9.setEnabled(true);
                MessagesOut.addElement(s);
                int FaceUp = 0;
                for (int k = 0; k < 60; k++) {
                    if (position[k] > 0 && bezet[k] == false)
                        FaceUp++;
                    if (MyPair[k])
                        FaceUp++;

                }

                if (FaceUp == 0 && flipped >= 2) {
                    // Two players on one PC without Automatic Clear: the turn passes to the other
                    // player.
                    if (twoplayerpc && !jCheckBoxMenuItem2.isSelected()) {
                        play1 = !play1;
                        flipped = 0;
                        flippedb = 0;
                        flipper = 0;
                        vorige = 0;
                        hold = false;
                        if (play1 && !jCheckBoxMenuItem3.isSelected()) {
                            jLabel49.setForeground(Color.green);
                            jLabel50.setForeground(Color.green);

                            jLabel51.setForeground(Color.red);
                            jLabel52.setForeground(Color.red);

                        }
                        if (!play1 && !jCheckBoxMenuItem3.isSelected()) {
                            jLabel49.setForeground(Color.red);
                            jLabel50.setForeground(Color.red);

                            jLabel51.setForeground(Color.green);
                            jLabel52.setForeground(Color.green);

                        }
                        ignoreClicks = false;
                    }
                    // In a network game the turn goes to the peer, so clicks lock until its lines
                    // hand the turn back.
                    if (!jCheckBoxMenuItem3.isSelected() && !twoplayerpc)
                        ignoreClicks = true;
                    hold = false;
                    vorige = 0;
                    jMenuItem6.setEnabled(true);
                    ignorePeerMoves = false;
                    flipper = 0;
                    flipped = 0;
                    flippedb = 0;
                }
                return;
            }
            if (YourPair[i]) {
                return;
            }
            // An empty cell does nothing, except in solo mode, where the click is recorded for
            // replay and the cell redrawn empty.
            if (position[i] <= 0) {
                if (jCheckBoxMenuItem3.isSelected()) {
                    MyPair[i] = false;
                    bezet[i] = true;
                    if (play1)
                        opname[tel] = 100;
                    else
                        opname[tel] = 200;
                    tel++;
                    opname[tel] = i;
                    tel++;
                    l = l + 2;
                    jMenuItem9.setEnabled(true);
                    cards[i].setIcon(iconvoid);
                    cards[i].setToolTipText(null);
                    cards[i].repaint();
                }
                return;
            }
            // Second card of a pair, found by the same test as in Demo. Scoring depends on the
            // mode: solo adds a click, two players on one PC raise the mover's score, and a
            // network game raises jLabel50. With Automatic Clear in solo or two-player mode,
            // ZapThread clears the pair after interval.
            if (position[i] == fx && i != x && position[i] != 0 && !MyPair[i]) {
                if (hold) {
                    return;
                }
                cards[i].setIcon(pictures[position[i]]);
                cards[i].setToolTipText(FHint(position[i]));
                if (!jCheckBoxMenuItem6.isSelected())
                    cards[i].setToolTipText(null);
                cards[i].repaint();
                if (play1)
                    opname[tel] = 100;
                else
                    opname[tel] = 200;
                tel++;
                opname[tel] = i;
                tel++;
                l = l + 2;
                jMenuItem9.setEnabled(true);
                position[i] = 0;
                MyPair[i] = true;
                YourPair[i] = false;
                bezet[i] = false;
                hold = false;
                flipper = 0;
                // The 'd' line names the second card; the peer matches it against the card its
                // last 'o' showed.
                char a = (char) (i + 32);
                String s = String.valueOf(a) + 'd';
                MessagesOut.addElement(s);
                position[x] = 0;
                MyPair[x] = true;
                YourPair[x] = false;
                bezet[x] = false;
                playSound("myscore");
                if (jCheckBoxMenuItem3.isSelected()) {
                    int clicks = Integer.parseInt(jLabel52
                            .getText());
                    clicks++;
                    jLabel52.setText(String
                            .valueOf(clicks));
                    if (jCheckBoxMenuItem2.isSelected()) {
                        ignoreClicks = true;
                        new ZapThread(interval);
                    }
                }
                if (twoplayerpc) {
                    if (play1) {
                        i = Integer
                                .parseInt(jLabel50.getText());
                        i++;
                        jLabel50.setText(String
                                .valueOf(i));
                    } else {
                        i = Integer
                                .parseInt(jLabel52.getText());
                        i++;
                        jLabel52.setText(String
                                .valueOf(i));
                    }
                    if (jCheckBoxMenuItem2.isSelected()) {
                        ignoreClicks = true;
                        new ZapThread(interval);
                    }
                } else {
                    i = Integer
                            .parseInt(jLabel50.getText());
                    i++;
                    jLabel50.setText(String.valueOf(i));
                }

                int sc = Integer.parseInt(jLabel50.getText());
                int op = Integer.parseInt(jLabel52.getText());
                // The game ends when both sides together have found 30 pairs, or when this player
                // alone has 30.
                if ((sc + op == 30 && !jCheckBoxMenuItem3.isSelected()) || sc == 30) {
                    ignoreClicks = false;
                    jMenuItem7.setEnabled(true);
                    jLabel49.setForeground(Color.black);
                    jLabel50.setForeground(Color.black);
                    jLabel51.setForeground(Color.black);
                    jLabel52.setForeground(Color.black);
                    vorige = 0;
                    jMenuItem4.setEnabled(true);
                    jCheckBoxMenuItem3.setEnabled(true);
                    jMenuItem11.setEnabled(true);
                    jButton1.setEnabled(true);
                    jCheckBoxMenuItem2.setEnabled(true);
                    jCheckBoxMenuItem4.setEnabled(true);
                    jCheckBoxMenuItem5.setEnabled(true);
                    jMenuItem11.setEnabled(true);
                    jMenuItem6.setEnabled(true);
                    ignorePeerMoves = false;
                    flipper = 0;
                    hold = false;
                }
                // Runs when the score is 30 and jLabel52 holds at least 30, as the solo click
                // count does at the end. The player's entry then goes into both hall of fame
                // lists.
                if (sc == 30 && op >= 30) {
                    hofshow = false;
                    if (jCheckBoxMenuItem4.isSelected())
                        LoadFromFile("hof14.txt");
                    else
                        LoadFromFile("hof15.txt");
                    String player1 = null;
                    do {
                        player1 = (String) JOptionPane.showInputDialog(
                                new javax.swing.JDialog(),
                                "Name player : (max 14 characters)",
                                "Hall Of Fame", JOptionPane.PLAIN_MESSAGE, null,
                                null, null);
                    } while (player1 != null && player1.length() > 14);
                    // Cancel enters the score without a name.
                    if (player1 == null)
                        player1 = "";
                    String hofappend;
                    // The click count is padded to three digits, so 87 becomes "087 clicks".
                    if (op < 100) {
                        hofappend = "0" + String.valueOf(op) + " clicks "
                                + player1;
                    } else {
                        hofappend = String.valueOf(op) + " clicks " + player1;
                    }
                    model.add(hofappend);
                    if (jCheckBoxMenuItem4.isSelected())
                        SaveToFile("hof14.txt");
                    else
                        SaveToFile("hof15.txt");
                    if (jCheckBoxMenuItem4.isSelected())
                        LoadFromFile("hof14b.txt");
                    else
                        LoadFromFile("hof15b.txt");
                    // Seconds get a leading "0" below 1000 and "00" below 100, so 250 becomes
                    // "0250 seconds" and 42 becomes "0042 seconds".
                    int sec = Integer.parseInt(jLabel55.getText());
                    if (sec < 1000) {
                        if (sec < 100) {
                            hofappend = "00" + String.valueOf(sec) + " seconds "
                                    + player1;
                        } else {
                            hofappend = "0" + String.valueOf(sec) + " seconds "
                                    + player1;
                        }
                    } else
                        hofappend = String.valueOf(sec) + " seconds " + player1;
                    model.add(hofappend);
                    if (jCheckBoxMenuItem4.isSelected())
                        SaveToFile("hof14b.txt");
                    else
                        SaveToFile("hof15b.txt");
                    if (jCheckBoxMenuItem4.isSelected())
                        LoadFromFile("hof14.txt");
                    else
                        LoadFromFile("hof15.txt");
                    hofshow = true;
                    jMenuItem12ActionPerformed(null);
                }
                // Outside solo mode, the pair clears the local shown-card memory.
                if (!jCheckBoxMenuItem3.isSelected()) {
                    fx = 0;
                    x = 0;
                    flipped = 0;
                }
                return;
            }
            // Any other click updates the latest card: last gets the previous one and z the new
            // one, which WachtEnSluitKaarten later turns back.
            last = x;
            fx = position[i];
            x = i;
            z = x;
            // Clicking the single shown card again does nothing.
            if (!bezet[i] && flipper == 1) {
                return;
            } else if (!bezet[i]) {
                // A face-up card is turned back, recorded and, in solo mode, counted as a click. A
                // second turn-back ends the miss and clears the shown-card memory.
                cards[i].setIcon(icon);
                cards[i].setToolTipText(null);
                cards[i].repaint();
                if (play1)
                    opname[tel] = 100;
                else
                    opname[tel] = 200;
                tel++;
                opname[tel] = i;
                tel++;
                l = l + 2;
                if (jCheckBoxMenuItem3.isSelected()) {
                    int clicks = Integer.parseInt(jLabel52
                            .getText());
                    clicks++;
                    jLabel52.setText(String
                            .valueOf(clicks));
                }
                flipped++;
                jMenuItem9.setEnabled(true);
                if (flipped >= 2) {
                    hold = false;
                    fx = 0;
                    x = 0;
                    flippedb = 0;
                    flipped = 2;
                }
            } else if (!ctrl) {
                // A face-down card is shown only if fewer than two pictures are up and the turn is
                // not in its turn-back phase. The second picture sets hold, and in solo mode, or
                // with two players and Automatic Clear, a WachtEnSluitKaarten turns both back
                // after interval while clicks stay locked.
                if (hold) {
                    return;
                }
                if (flipper >= 2) {
                    flipper = 2;
                    return;
                }
                if (flipped >= 2) {
                    flipped = 2;
                    return;
                }

                if (jCheckBoxMenuItem3.isSelected()) {
                    int clicks = Integer.parseInt(jLabel52
                            .getText());
                    clicks++;
                    jLabel52.setText(String
                            .valueOf(clicks));
                }
                cards[i].setIcon(pictures[position[i]]);
                cards[i].setToolTipText(FHint(position[i]));
                if (!jCheckBoxMenuItem6.isSelected())
                    cards[i].setToolTipText(null);
                cards[i].repaint();
                if (play1)
                    opname[tel] = 100;
                else
                    opname[tel] = 200;
                tel++;
                opname[tel] = i;
                tel++;
                l = l + 2;
                jMenuItem9.setEnabled(true);
                flipper++;
                if (flipper >= 2) {
                    hold = true;
                    flipper = 2;
                }
                if (flipper >= 2) {
                    flippedb = 0;
                    flipped = 0;
                    if (jCheckBoxMenuItem3.isSelected() || (twoplayerpc && jCheckBoxMenuItem2.isSelected())) {
                        ignoreClicks = true;
                        new WachtEnSluitKaarten(interval);
                    }
                }
            }
            if (!ctrl) {
                bezet[i] = !bezet[i];
            } else {
                bezet[i] = true;
            }
            // The line sent is the cell plus 32, followed by 'b' when the card is now face down or
            // 'o' when it is face up. Showing cell 7 sends "'o", since 7 + 32 is 39, an
            // apostrophe.
            char a2 = (char) (i + 32);
            String s;
            if (bezet[i]) {
                s = String.valueOf(a2) + 'b';
                MessagesOut.addElement(s);
                if (!jCheckBoxMenuItem3.isSelected()) {
                    int FaceUp = 0;
                    for (int k = 0; k < 60; k++) {
                        if (position[k] > 0 && bezet[k] == false)
                            FaceUp++;

                        if (MyPair[k])
                            FaceUp++;
                    }

                    // In a network game, once no picture shows and both cards are turned back, the
                    // turn passes to the peer.
                    if (FaceUp == 0 && flipped >= 2) {
                        ignoreClicks = true;
                        hold = false;
                        vorige = 0;
                        jMenuItem6.setEnabled(true);
                        ignorePeerMoves = false;
                        flipper = 0;
                        flipped = 0;
                        flippedb = 0;
                    }
                }
            } else {
                s = String.valueOf(a2) + 'o';
            }
            if (!ctrl) {
                MessagesOut.addElement(s);
            }
            if (ctrl) {
                ignorePeerMoves = false;
            }
            // The peer's card memory is cleared on each local click that gets this far.
            y = 0;
            fy = 0;
            flippedb = 0;
            // Two players on one PC without Automatic Clear: the lock set above becomes a change
            // of player instead.
            if (ignoreClicks) {
                if (twoplayerpc) {
                    if (!jCheckBoxMenuItem2.isSelected()) {
                        play1 = !play1;
                        if (play1 && !jCheckBoxMenuItem3.isSelected()) {
                            jLabel49.setForeground(Color.green);
                            jLabel50.setForeground(Color.green);

                            jLabel51.setForeground(Color.red);
                            jLabel52.setForeground(Color.red);
                        }
                        if (!play1 && !jCheckBoxMenuItem3.isSelected()) {
                            jLabel49.setForeground(Color.red);
                            jLabel50.setForeground(Color.red);

                            jLabel51.setForeground(Color.green);
                            jLabel52.setForeground(Color.green);
                        }
                        ignoreClicks = false;
                        hold = false;
                        vorige = 0;
                        flipped = 0;
                        flippedb = 0;
                        flipper = 0;
                        x = 0;
                        fx = 0;
                        y = 0;
                        fy = 0;
                    }
                }
            }
        }
        FieldEntered = cell;
    }

    /**
     * Returns the name of picture i in the selected set, or null for any number outside 1..60; the
     * result becomes the card's tooltip.
     */
    private String FHint(int i) {
        String hint = null;
        if (jCheckBoxMenuItem4.isSelected()) {
            switch (i) {
                case 1:
                    hint = "elephant Faa Mai";
                    break;
                case 2:
                    hint = "lion";
                    break;
                case 3:
                    hint = "orang utan";
                    break;
                case 4:
                    hint = "panther";
                    break;
                case 5:
                    hint = "seal";
                    break;
                case 6:
                    hint = "zebra";
                    break;
                case 7:
                    hint = "rhinoceros";
                    break;
                case 8:
                    hint = "penguin";
                    break;
                case 9:
                    hint = "polar bear";
                    break;
                case 10:
                    hint = "squirrel";
                    break;
                case 11:
                    hint = "wallaby";
                    break;
                case 12:
                    hint = "hedgehog";
                    break;
                case 13:
                    hint = "hare";
                    break;
                case 14:
                    hint = "cat";
                    break;
                case 15:
                    hint = "lory";
                    break;
                case 16:
                    hint = "tiger";
                    break;
                case 17:
                    hint = "dog";
                    break;
                case 18:
                    hint = "hamster";
                    break;
                case 19:
                    hint = "bear";
                    break;
                case 20:
                    hint = "cock";
                    break;
                case 21:
                    hint = "cow";
                    break;
                case 22:
                    hint = "hippopotamus";
                    break;
                case 23:
                    hint = "turtle";
                    break;
                case 24:
                    hint = "kangaroo";
                    break;
                case 25:
                    hint = "panda";
                    break;
                case 26:
                    hint = "dolphin";
                    break;
                case 27:
                    hint = "koala";
                    break;
                case 28:
                    hint = "butterfly";
                    break;
                case 29:
                    hint = "crocodile";
                    break;
                case 30:
                    hint = "goldfish";
                    break;
                case 31:
                    hint = "guinea pig";
                    break;
                case 32:
                    hint = "racoon";
                    break;
                case 33:
                    hint = "fox";
                    break;
                case 34:
                    hint = "wolf";
                    break;
                case 35:
                    hint = "gorilla";
                    break;
                case 36:
                    hint = "squirrel monkey";
                    break;
                case 37:
                    hint = "deer";
                    break;
                case 38:
                    hint = "parrot";
                    break;
                case 39:
                    hint = "crab";
                    break;
                case 40:
                    hint = "lobster";
                    break;
                case 41:
                    hint = "chameleon";
                    break;
                case 42:
                    hint = "cobra";
                    break;
                case 43:
                    hint = "goat";
                    break;
                case 44:
                    hint = "pig";
                    break;
                case 45:
                    hint = "orca or killer whale";
                    break;
                case 46:
                    hint = "donkey";
                    break;
                case 47:
                    hint = "bird spider";
                    break;
                case 48:
                    hint = "armadillo";
                    break;
                case 49:
                    hint = "seaotter";
                    break;
                case 50:
                    hint = "llama";
                    break;
                case 51:
                    hint = "horse";
                    break;
                case 52:
                    hint = "mara";
                    break;
                case 53:
                    hint = "cats";
                    break;
                case 54:
                    hint = "budgerigar";
                    break;
                case 55:
                    hint = "alpaca";
                    break;
                case 56:
                    hint = "chimpanzee";
                    break;
                case 57:
                    hint = "ibex";
                    break;
                case 58:
                    hint = "bumblebee";
                    break;
                case 59:
                    hint = "shell";
                    break;
                case 60:
                    hint = "elephant";
                    break;
                default:
                    break;
            }
        } else {
            switch (i) {
                case 1:
                    hint = "Barn Owl";
                    break;
                case 2:
                    hint = "Common Kingfisher";
                    break;
                case 3:
                    hint = "Bullfinch";
                    break;
                case 4:
                    hint = "Great Spotted Woodpecker";
                    break;
                case 5:
                    hint = "Great Crested Grebe";
                    break;
                case 6:
                    hint = "Atlantic Puffin or Common Puffin";
                    break;
                case 7:
                    hint = "Blue Tit";
                    break;
                case 8:
                    hint = "European Robin";
                    break;
                case 9:
                    hint = "Common Snipe";
                    break;
                case 10:
                    hint = "Common Kestrel";
                    break;
                case 11:
                    hint = "Mallard or Wild Duck";
                    break;
                case 12:
                    hint = "Great Tit";
                    break;
                case 13:
                    hint = "Crested Tit";
                    break;
                case 14:
                    hint = "Eurasian Wren";
                    break;
                case 15:
                    hint = "Blackbird";
                    break;
                case 16:
                    hint = "House Sparrow";
                    break;
                case 17:
                    hint = "European Herring Gull";
                    break;
                case 18:
                    hint = "Yellow Wagtail";
                    break;
                case 19:
                    hint = "Pied Avocet";
                    break;
                case 20:
                    hint = "Hoopoe";
                    break;
                case 21:
                    hint = "European Bee-eater";
                    break;
                case 22:
                    hint = "European Magpie";
                    break;
                case 23:
                    hint = "Bluethroat";
                    break;
                case 24:
                    hint = "White Stork";
                    break;
                case 25:
                    hint = "Long-tailed Tit or Long-tailed Bushtit";
                    break;
                case 26:
                    hint = "Eurasian Nuthatch";
                    break;
                case 27:
                    hint = "Song Thrush";
                    break;
                case 28:
                    hint = "Short-toed Treecreeper";
                    break;
                case 29:
                    hint = "Green Woodpecker";
                    break;
                case 30:
                    hint = "Greenfinch";
                    break;
                case 31:
                    hint = "Eurasian Jay";
                    break;
                case 32:
                    hint = "Chaffinch";
                    break;
                case 33:
                    hint = "European Goldfinch";
                    break;
                case 34:
                    hint = "Common Tern";
                    break;
                case 35:
                    hint = "Buzzard";
                    break;
                case 36:
                    hint = "Eurasian Bittern or Great Bittern";
                    break;
                case 37:
                    hint = "Bearded Reedling aka Bearded Tit";
                    break;
                case 38:
                    hint = "Hawfinch";
                    break;
                case 39:
                    hint = "Wood Pigeon";
                    break;
                case 40:
                    hint = "Collared Dove";
                    break;
                case 41:
                    hint = "Black Redstart";
                    break;
                case 42:
                    hint = "Little Grebe";
                    break;
                case 43:
                    hint = "Jackdaw";
                    break;
                case 44:
                    hint = "White Stork";
                    break;
                case 45:
                    hint = "Common Cranes";
                    break;
                case 46:
                    hint = "Barn Swallow";
                    break;
                case 47:
                    hint = "Mute Swan";
                    break;
                case 48:
                    hint = "Golden Oriole";
                    break;
                case 49:
                    hint = "Redwing";
                    break;
                case 50:
                    hint = "Egyptian Goose";
                    break;
                case 51:
                    hint = "Eurasian Spoonbill or Common Spoonbill";
                    break;
                case 52:
                    hint = "Flamingo";
                    break;
                case 53:
                    hint = "Oystercatcher";
                    break;
                case 54:
                    hint = "Common Moorhen";
                    break;
                case 55:
                    hint = "Starling";
                    break;
                case 56:
                    hint = "Coot";
                    break;
                case 57:
                    hint = "Eurasian Teal or Common Teal";
                    break;
                case 58:
                    hint = "Bohemian Waxwing";
                    break;
                case 59:
                    hint = "Grey Heron";
                    break;
                case 60:
                    hint = "Hooded Crow";
                    break;
                default:
                    break;
            }
        }
        return hint;
    }

    /**
     * Replaces the model content with the file's lines, one entry per line; a missing file leaves
     * the model empty after clear.
     */
    private void LoadFromFile(String filename) {
        model.clear();
        try {

            Scanner scanner = new Scanner(new FileInputStream(filename));
            while (scanner.hasNextLine()) {
                model.add(scanner.nextLine());
            }
            scanner.close();

        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Writes every model entry as one line, replacing the file; an IOException prints a short
     * message.
     */
    private void SaveToFile(String filename) {
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(filename));
            Iterator i = model.iterator();
            int index = 0;
            while (i.hasNext()) {

                String s = (String) model.getElementAt(index);
                out.write(s);
                out.newLine();
                i.next();
                index++;
            }
            out.close();
        } catch (IOException e) {
            System.out.println("Exception ");
        }
    }

    /**
     * Uses the Nimbus look and feel when it is installed and otherwise keeps the default, then
     * creates and shows the window on the event thread.
     */
    public static void main(String[] args) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager
                    .getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(NetMemory.class.getName()).log(
                    java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(NetMemory.class.getName()).log(
                    java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(NetMemory.class.getName()).log(
                    java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(NetMemory.class.getName()).log(
                    java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // frame1 is set before setVisible, because opening the window runs initSomemore,
                // which adds the cards to frame1.
                frame1 = new NetMemory();
                Color c = new Color(240, 240, 240);
                java.awt.Container con = frame1.getContentPane();
                con.setBackground(c);
                frame1.setVisible(true);
            }
        });
    }

}
