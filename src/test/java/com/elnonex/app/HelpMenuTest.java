/*
 * Checks the Help menu's tools through a new main frame in each test, with load-on-start turned
 * off, and disposes every window afterwards. The loan calculator and the about box are modal, so a
 * watcher fills them in before the action is called on the event thread, and their fields are read
 * after they close. The minimum payment calculator, the tips and the help window are found with
 * showing once they appear.
 */
package com.elnonex.app;

import static com.elnonex.SwingSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elnonex.Globals;
import com.elnonex.customfields.DecimalField;
import com.elnonex.customfields.WholeNumberField;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelpMenuTest {
    private ElnoNexFrame frame;

    @BeforeEach
    void mainWindow() {
        Globals.userPrefs.setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "false");
        frame = new ElnoNexFrame();
    }

    @AfterEach
    void close() throws Exception {
        disposeAll();
    }

    /**
     * Fills the loan calculator for 30 years at 6.0 percent and returns the amount and payment
     * fields read after the dialog closes. When a payment is given, the second radio button is
     * clicked first, so the amount is worked out; otherwise the payment is. The field not given is
     * set to null text.
     */
    private String[] loan(String amount, String payment) throws Exception {
        var calculator = whenShown("Loan Calculator", dialog -> {
            List<DecimalField> fields = findAll(dialog.getContentPane(), DecimalField.class);
            if (payment != null) findAll(dialog.getContentPane(), JRadioButton.class).get(1).doClick();
            fields.get(0).setText(amount);
            fields.get(1).setText(payment);
            find(dialog.getContentPane(), WholeNumberField.class).setText("30");
            fields.get(2).setText("6.0");
            click(dialog.getContentPane(), "Generate");
        });
        onEventThread(() -> frame.jMenuItemAmortizationCalculator_actionPerformed(null));
        List<DecimalField> fields = findAll(calculator.get().getContentPane(), DecimalField.class);
        return new String[] {fields.get(0).getText(), fields.get(1).getText()};
    }

    @Test
    void loanCalculatorWorksOutThePaymentOrTheLoan() throws Exception {
        try {
            // 100000 at 6 percent over 360 months gives 599.55. Feeding 599.55 back gives
            // 99999.91, short by the rounding of the payment.
            assertEquals("599.55", loan("100000", null)[1]);
            assertEquals("99999.91", loan(null, "599.55")[0]);
            Globals.userPrefs.setPref("CanadianAmortization", "ENABLED");
            // Half-yearly compounding gives a lower monthly rate than 6/12 percent, so the payment
            // drops to 594.82.
            assertEquals("594.82", loan("100000", null)[1], "interest compounded half-yearly");
        } finally {
            // The preference is global, so it is restored in finally.
            Globals.userPrefs.setPref("CanadianAmortization", "DISABLED");
        }
    }

    @Test
    void minimumInterestCalculatorGivesThePaymentAsAPercentOfTheBalance() throws Exception {
        // Called directly rather than on the event thread; showing then waits for the dialog to be
        // visible.
        frame.jMenuItemMinimumInterestCalculator_actionPerformed(null);
        JDialog calculator = (JDialog) showing("Min. Payment Calculator");
        List<DecimalField> fields = findAll(calculator.getContentPane(), DecimalField.class);
        fields.get(0).setText("2500");
        fields.get(1).setText("57.50");
        click(calculator.getContentPane(), "Calculate");
        // 57.50 on a balance of 2500 is 2.3 percent, shown to two decimals.
        assertEquals("2.30", fields.get(2).getText());
    }

    @Test
    void tipsShowOneTipAtATime() throws Exception {
        frame.jButtonTips.doClick();
        JDialog tips = (JDialog) showing("Debt Minder Tips");
        JTextArea tip = find(tips.getContentPane(), JTextArea.class);
        // The first tip is the first payoff method's description, and Next Tip moves on to the
        // second.
        assertEquals(Globals.payoffMethodDescriptions[0], tip.getText());
        click(tips.getContentPane(), "Next Tip");
        assertEquals(Globals.payoffMethodDescriptions[1], tip.getText());
    }

    @Test
    void helpOpensTheHelpSet() throws Exception {
        // The Help menu is the third menu, and its first item opens the help window.
        frame.getJMenuBar().getMenu(2).getItem(0).doClick();
        assertNotNull(showing("Debt Minder Help"));
    }

    @Test
    void aboutShowsTheVersion() throws Exception {
        // The OK click closes the dialog; its labels are read afterwards through the reference the
        // watcher returns.
        var about = whenShown("About Debt Minder", dialog -> click(dialog.getContentPane(), "OK"));
        onEventThread(() -> frame.jMenuHelpAbout_actionPerformed(null));
        assertTrue(findAll(about.get().getContentPane(), JLabel.class).stream()
                   .anyMatch(label -> ("Version " + Globals.version).equals(label.getText())));
    }

    @Test
    void pleaseRegisterButtonIsOnTheToolbarAndOpensTheSalesPage() throws Exception {
        JToolBar toolBar = find(frame.getContentPane(), JToolBar.class);
        assertTrue(Arrays.asList(toolBar.getComponents()).contains(frame.jButtonPleaseRegister));
        // Exactly one listener, so a click opens the page only once.
        assertEquals(1, frame.jButtonPleaseRegister.getActionListeners().length);
        // The file path comes from the XDG_OPEN_LOG environment variable. After the click, the
        // address is expected to be written into that file, which is polled up to 200 times at 50
        // ms intervals.
        File opened = new File(System.getenv("XDG_OPEN_LOG"));
        opened.delete();
        frame.jButtonPleaseRegister.doClick();
        for (int tries = 0; tries < 200 && opened.length() == 0; tries++) Thread.sleep(50);
        assertEquals("http://www.vendor.example/sales.htm", Files.readString(opened.toPath()).trim(), "the sales page reaches the browser");
    }
}
