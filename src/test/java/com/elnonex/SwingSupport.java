package com.elnonex;

import com.elnonex.datastructure.Account;
import com.elnonex.datastructure.AccountInformation;
import com.elnonex.tables.PortfolioTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helpers: answering the modal dialogs the program opens, and finding components. */
public class SwingSupport {
    /**
     * Guarded by its own lock: whenShown adds to it and disposeAll empties it.
     */
    private static final List<Thread> watchers = new ArrayList<>();

    /**
     * Waits in the background for a dialog whose title contains the text, then hands it to the action on the EDT
     * and closes it. Its components stay readable after the call that showed it returns.
     */
    public static AtomicReference<JDialog> whenShown(String title, Consumer<JDialog> action) {
        AtomicReference<JDialog> shown = new AtomicReference<>();
        Thread watcher = new Thread(() -> {
            // Gives up after 30 seconds, polling every 50 ms. The title only has to contain the
            // text.
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().contains(title)) {
                        // Set before the action runs, so the caller sees the dialog as soon as it
                        // is found.
                        shown.set((JDialog) window);
                        // The action and dispose run on the event thread, which keeps pumping
                        // events while a modal dialog waits. dispose runs even when the action
                        // throws.
                        SwingUtilities.invokeLater(() -> {
                            try {
                                action.accept((JDialog) window);
                            } finally {
                                window.dispose();
                            }
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread, so a watcher left waiting never keeps the JVM running.
        watcher.setDaemon(true);
        watcher.start();
        synchronized (watchers) {
            watchers.add(watcher);
        }
        return shown;
    }

    /** Answers the JOptionPane titled so with the option. */
    public static AtomicReference<JDialog> answer(String title, int option) {
        return whenShown(title, dialog -> find(dialog, JOptionPane.class).setValue(option));
    }

    /** Picks the file in the file chooser titled so. */
    public static AtomicReference<JDialog> choose(String title, File file) {
        return whenShown(title, dialog -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /**
     * Runs the program's call on the event thread, as the program does: a modal dialog it opens is in its modal loop
     * before whenShown's action closes it.
     */
    public static void onEventThread(Runnable call) throws Exception {
        // Must not be called from the event thread itself. The cause is rethrown unwrapped so the
        // test sees the original failure. Errors, including assertion errors, pass through as they
        // are.
        try {
            SwingUtilities.invokeAndWait(call);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    public static void click(Container root, String text) {
        for (AbstractButton button : findAll(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                button.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Throws IndexOutOfBoundsException when nothing matches.
     */
    public static <T> T find(Container root, Class<T> type) {
        return findAll(root, type).get(0);
    }

    /**
     * Searches depth first in component order. The root itself is never included.
     */
    public static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(findAll((Container) child, type));
        }
        return found;
    }

    /** The visible window with that title, waiting for it a while. */
    public static Window showing(String title) throws InterruptedException {
        // Needs an exact title match here, unlike whenShown. Windows that are neither dialogs nor
        // frames give null and never match.
        return waitFor(window -> title.equals((window instanceof JDialog) ? ((JDialog) window).getTitle()
                                              : (window instanceof java.awt.Frame) ? ((java.awt.Frame) window).getTitle() : null),
                       "window " + title);
    }

    /** The visible frame of that class, waiting for it a while. */
    public static <T extends JFrame> T shownFrame(Class<T> type) throws InterruptedException {
        return type.cast(waitFor(type::isInstance, type.getSimpleName()));
    }

    private static Window waitFor(java.util.function.Predicate<Window> wanted, String what) throws InterruptedException {
        // 200 tries of 50 ms, about 10 seconds.
        for (int tries = 0; tries < 200; tries++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && wanted.test(window)) return window;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + what + " shown");
    }

    /** Closes every window and stops the watchers still waiting, so they answer no dialog of a later test. */
    public static void disposeAll() throws Exception {
        synchronized (watchers) {
            watchers.forEach(Thread::interrupt);
            watchers.clear();
        }
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) window.dispose();
        });
    }

    /** Runs the action and gives the status it asked System.exit for, or -1 when it did not. */
    public static int exitStatusOf(Runnable action) throws Exception {
        SecurityManager old = System.getSecurityManager();
        int[] status = {-1};
        // Allows everything except exit: checkExit records the status and throws, so the JVM keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission permission) {
            }

            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("exit");
            }
        });
        // The SecurityException thrown on the event thread comes back through onEventThread and is
        // caught here. The old manager is restored either way.
        try {
            onEventThread(action);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        return status[0];
    }

    /** Empties the portfolio the program works on. */
    public static void clearPortfolio() {
        Globals.portfolio.Clear(new PortfolioTableModel(Globals.portfolio));
        // Also drops the computed schedule, so no test sees one left by another.
        Globals.MIN_payoffSchedule = null;
    }

    /** Adds an account: amounts in cents, rates in thousandths of a percent. */
    public static Account addAccount(String name, long balance, long rate, int paymentType, long minimum, long absoluteMinimum)
            throws Exception {
        // Example: balance 250000 is 2500.00 and rate 19900 is 19.9%.
        Account account = new Account(null, null);
        AccountInformation info = new AccountInformation(balance, rate, minimum, absoluteMinimum, paymentType, account);
        info.setName(name);
        account.setAccountInformation(info);
        Globals.portfolio.addAccount(account);
        return account;
    }
}
