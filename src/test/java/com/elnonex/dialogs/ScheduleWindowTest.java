/*
 * Generates payoff schedules from the main window's Generate Payoff Schedule dialog and checks the
 * schedule window that opens: how long an unlicensed schedule runs, its tabs of tables and charts,
 * the account graphs, the statistics window, export and printing. Each test starts from two
 * accounts added in setup. generate() registers the dialog handlers, fills in the method, a $600
 * amount, the number of months and the checkbox, runs the menu action on the event thread, and
 * returns the new PayoffScheduleFrame. The new schedule is left in Globals.payoffSchedule.
 * Teardown disposes the windows and clears the portfolio.
 */
package com.elnonex.dialogs;

import static com.elnonex.SwingSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elnonex.Globals;
import com.elnonex.app.ElnoNexFrame;
import com.elnonex.charts.LineChart_DebtIncomeRatio;
import com.elnonex.charts.PieChart_Balance;
import com.elnonex.customfields.DecimalField;
import com.elnonex.customfields.WholeNumberField;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.utils.LongTools;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScheduleWindowTest {
    private ElnoNexFrame mainWindow;

    @BeforeEach
    void portfolio() throws Exception {
        Globals.userPrefs.setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "false");
        mainWindow = new ElnoNexFrame();
        // $2000 at 19.9%, paying the larger of 3% and $25, and $5000 at 6.5%, paying a fixed $150:
        // $7000 of debt in all.
        addAccount("Visa", 200000, 19900, Globals.PAYMENT_TYPE_BOTH, 300, 2500);
        addAccount("Loan", 500000, 6500, Globals.PAYMENT_TYPE_FIXED, 15000, 0);
    }

    @AfterEach
    void close() throws Exception {
        disposeAll();
        clearPortfolio();
    }

    private PayoffScheduleFrame generate(int method, boolean compare) throws Exception {
        // Twelve months unless a test asks for another count.
        return generate(method, compare, "12");
    }

    private PayoffScheduleFrame generate(int method, boolean compare, String months) throws Exception {
        // Disposes a Please Register dialog if one appears.
        whenShown("Please Register", dialog -> dialog.dispose());
        var generateDialog = whenShown("Generate Payoff Schedule", dialog -> {
            for (JComboBox combo : findAll(dialog.getContentPane(), JComboBox.class)) {
                // The dialog has more than one combo; the method combo is the one holding exactly
                // as many items as there are payoff methods.
                if (combo.getItemCount() == Globals.payoffMethods.length) combo.setSelectedIndex(method);
            }
            find(dialog.getContentPane(), DecimalField.class).setText("600");
            find(dialog.getContentPane(), WholeNumberField.class).setText(months);
            // The first checkbox found receives the compare flag.
            find(dialog.getContentPane(), JCheckBox.class).setSelected(compare);
            click(dialog.getContentPane(), "Generate");
        });
        // The handler is in place before the action runs, so a null result would mean the dialog
        // never appeared.
        onEventThread(() -> mainWindow.jMenuGeneratePayoffSchedule_actionPerformed(null));
        assertNotNull(generateDialog.get());
        return shownFrame(PayoffScheduleFrame.class);
    }

    private static JTabbedPane tabs(PayoffScheduleFrame frame) {
        return find(frame.getContentPane(), JTabbedPane.class);
    }

    private static JFreeChart chart(Component tab) {
        // The tab must be a container that holds a ChartPanel.
        return find((java.awt.Container) tab, ChartPanel.class).getChart();
    }

    @Test
    void everyPayoffMethodProducesAScheduleCutAtSixMonths() throws Exception {
        for (int method = 0; method < Globals.payoffMethods.length; method++) {
            // With 12 months asked for, every method stops at 7 line items when unlicensed, and
            // the total of starting balances at line item 6 must be lower than at line item 0.
            PayoffScheduleFrame frame = generate(method, false);
            PayoffSchedule schedule = Globals.payoffSchedule;
            assertEquals(Globals.payoffScheduleName, frame.getTitle());
            assertEquals(7, schedule.getMonths(), Globals.payoffMethods[method] + " is cut unlicensed");
            assertTrue(schedule.GetLineItem(6).TotalLineItemStartingBalances() < schedule.GetFirstLineItem().TotalLineItemStartingBalances(),
                       Globals.payoffMethods[method] + " pays down the debt");
            // Disposed before the next method opens its window.
            frame.dispose();
        }
    }

    @Test
    void aPredeterminedScheduleTakesTheMonthsAskedFor() throws Exception {
        // For a method that runs a set number of months, asking for 4 gives 4, which is under the
        // unlicensed cut.
        generate(Globals.PAYOFF_METHOD_NUMBEROFMONTHSLOWESTBALANCE, false, "4");
        assertEquals(4, Globals.payoffSchedule.getMonths());
    }

    @Test
    void f8OpensGenerateWhileThePortfolioTableHasFocus() throws Exception {
        // The menus and buttons are set up and the window is shown before the key press, so the F8
        // binding is in place.
        mainWindow.initButtonsAndMenus();
        mainWindow.setVisible(true);
        var generateDialog = whenShown("Generate Payoff Schedule", dialog -> { });
        JTable table = find(mainWindow.getContentPane(), JTable.class);
        // The key press is fed through Swing's key-binding lookup as if it came from the table.
        // The handler only reports that the dialog opened.
        onEventThread(() -> SwingUtilities.processKeyBindings(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F8,
                                                                           KeyEvent.CHAR_UNDEFINED)));
        assertNotNull(generateDialog.get());
    }

    @Test
    void scheduleWindowShowsTablesAndChartsOfTheSchedule() throws Exception {
        PayoffScheduleFrame frame = generate(Globals.PAYOFF_METHOD_HIGHESTINTEREST, false);
        PayoffSchedule schedule = Globals.payoffSchedule;
        JTabbedPane tabs = tabs(frame);
        // Nine tabs, the last of which is the debt-to-income chart.
        assertEquals(9, tabs.getTabCount());
        assertEquals("Debt-to-Income Ratio", tabs.getTitleAt(8));
        List<JTable> tables = findAll(frame.getContentPane(), JTable.class);
        // The payoff table has 21 rows for the 7 months, and the payments table has one row per
        // month. Row 4 of the payoff table shows line item 1's payment on the first account as " -
        // " followed by the dollar amount.
        assertEquals(21, tables.get(0).getRowCount());
        assertEquals(7, tables.get(1).getRowCount());
        assertEquals(" - " + LongTools.LongToDollars(schedule.GetLineItem(1).getAccountPaymentInformation(0).getPayment()),
                     tables.get(0).getModel().getValueAt(4, 1));

        String firstMonth = schedule.ReturnCategories()[0];
        // Tabs 2 to 4 each hold a category chart whose first month shows the first account at
        // 2000.0, its $2000 balance in dollars.
        for (int tab = 2; tab <= 4; tab++) {
            assertEquals(2000.0, chart(tabs.getComponentAt(tab)).getCategoryPlot().getDataset().getValue("Visa", firstMonth).doubleValue(),
                         tabs.getTitleAt(tab));
        }

        PieChart_Balance pie = (PieChart_Balance) tabs.getComponentAt(5);
        // Choosing the fourth month in the pie tab's combo retitles the chart with that month's
        // category.
        find(pie, JComboBox.class).setSelectedIndex(3);
        assertTrue(chart(pie).getTitle().getText().endsWith(schedule.ReturnCategories()[3]));

        try {
            LineChart_DebtIncomeRatio ratio = (LineChart_DebtIncomeRatio) tabs.getComponentAt(8);
            DecimalField income = find(ratio, DecimalField.class);
            income.setText("35000");
            // postActionEvent fires the field's action listeners as Enter would. The first value
            // becomes 0.2: the $7000 of debt over an income of 35000.
            income.postActionEvent();
            assertEquals(0.2, chart(ratio).getCategoryPlot().getDataset().getValue(0, 0).doubleValue(), 1e-9);
            frame.jMenuItemClose_actionPerformed(null);

            // A new schedule shows 0.2 again, so the income was kept between windows.
            frame = generate(Globals.PAYOFF_METHOD_HIGHESTINTEREST, false);
            ratio = (LineChart_DebtIncomeRatio) tabs(frame).getComponentAt(8);
            assertEquals(0.2, chart(ratio).getCategoryPlot().getDataset().getValue(0, 0).doubleValue(), 1e-9,
                         "the income is kept for the next schedule");
            // Emptying the field and closing leaves the stored income in place, so the third
            // schedule still shows 0.2.
            find(ratio, DecimalField.class).setText("");
            frame.jMenuItemClose_actionPerformed(null);

            ratio = (LineChart_DebtIncomeRatio) tabs(generate(Globals.PAYOFF_METHOD_HIGHESTINTEREST, false)).getComponentAt(8);
            assertEquals(0.2, chart(ratio).getCategoryPlot().getDataset().getValue(0, 0).doubleValue(), 1e-9,
                         "an emptied income is not kept");
        } finally {
            // Removes the stored income so later tests start without it.
            Globals.userPrefs.remove(Globals.DEBT_TO_INCOME_PROPERTY);
        }
    }

    @Test
    void accountColumnOpensItsGraph() throws Exception {
        // The first window's schedule is kept, then a second schedule replaces
        // Globals.payoffSchedule. The graph opened from the first window must still read the first
        // schedule.
        PayoffScheduleFrame frame = generate(Globals.PAYOFF_METHOD_NUMBEROFMONTHSHIGHESTINTEREST, false);
        PayoffSchedule schedule = Globals.payoffSchedule;
        generate(Globals.PAYOFF_METHOD_HIGHESTINTEREST, false);
        JTable payoffTable = findAll(frame.getContentPane(), JTable.class).get(0);
        payoffTable.setColumnSelectionInterval(1, 1);
        String account = payoffTable.getColumnName(1);
        // The column's heading is the account name, which is turned back into the account's index.
        int accountNumber = schedule.ReturnAccountNumberByName(account);

        var graph = whenShown(account + " UNDETERMINED TYPE", dialog -> { });
        // With column 1 selected, a double click passed to the frame's click handler opens that
        // account's balance graph.
        onEventThread(() -> frame.jTablePayoffTable_mouseClicked(new MouseEvent(payoffTable, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        JFreeChart balance = chart(graph.get().getContentPane());
        assertEquals(7, balance.getCategoryPlot().getDataset().getColumnCount(), "every month of the schedule");
        // The expected balance is divided by 100 in whole-number arithmetic, so the chart is
        // expected to hold whole dollars. The point (0, 6) is the last of the 7 months.
        assertEquals(schedule.GetLineItem(6).getAccountPaymentInformation(accountNumber).getBalance() / 100,
                     balance.getCategoryPlot().getDataset().getValue(0, 6).doubleValue(), "the window's own schedule");

        tabs(frame).setSelectedIndex(1);
        JTable paymentsTable = findAll(frame.getContentPane(), JTable.class).get(1);
        paymentsTable.setColumnSelectionInterval(1, 1);
        var payments = whenShown(account + " Payments", dialog -> { });
        // The third item of the payments popup menu opens the payments graph for the selected
        // column.
        onEventThread(((JMenuItem) frame.CreatePopupAccountMenuForPayments().getComponent(2))::doClick);
        JFreeChart chart = chart(payments.get().getContentPane());
        assertEquals(schedule.GetLineItem(0).getAccountPaymentInformation(accountNumber).getPayment() / 100,
                     chart.getCategoryPlot().getDataset().getValue(0, 0).doubleValue());
        JButton print = findAll(payments.get().getContentPane(), JButton.class).stream()
                .filter(button -> button.getText().equals("Print")).findFirst().get();
        assertFalse(print.isEnabled(), "printing needs a licence");
    }

    @Test
    void statisticsShowTotalsBesideTheMinimumPaymentsSchedule() throws Exception {
        // With the preference on and the compare box ticked, a minimum-payments schedule is built
        // beside the chosen one in Globals.MIN_payoffSchedule.
        Globals.userPrefs.setPref(Globals.COMPARE_AGAINST_MINIMUM, "true");
        PayoffScheduleFrame frame = generate(Globals.PAYOFF_METHOD_LOWESTBALANCE, true);
        frame.jButtonCompare_actionPerformed(null);
        PayoffScheduleStatistics statistics = (PayoffScheduleStatistics) showing("Account Statistics");
        List<String> shown = findAll(statistics.getContentPane(), JLabel.class).stream().map(JLabel::getText).toList();

        PayoffSchedule schedule = Globals.payoffSchedule;
        assertTrue(shown.contains(LongTools.LongToDollars(schedule.GetTotalBalances())));
        assertTrue(shown.contains(LongTools.LongToDollars(schedule.GetTotalInterestOnPortfolio())));
        assertTrue(shown.contains(LongTools.LongToDollars(Globals.MIN_payoffSchedule.GetTotalInterestOnPortfolio())),
                   "the minimum payments schedule stands beside");
        assertTrue(shown.contains(LongTools.LongToDollars(schedule.GetTotalInterestOnAccount(0))));

        // The second entry of the combo switches the statistics to the second account.
        find(statistics.getContentPane(), JComboBox.class).setSelectedIndex(1);
        shown = findAll(statistics.getContentPane(), JLabel.class).stream().map(JLabel::getText).toList();
        assertTrue(shown.contains(LongTools.LongToDollars(schedule.GetTotalAmountPaidOnAccount(1))));

        // The minimum schedule's interest text is kept. Comparison is then turned off and the
        // first balance lowered to $1500, so fresh figures would differ.
        String minimumInterest = LongTools.LongToDollars(Globals.MIN_payoffSchedule.GetTotalInterestOnPortfolio());
        Globals.userPrefs.setPref(Globals.COMPARE_AGAINST_MINIMUM, "false");
        Globals.portfolio.getAccountInformation(0).setBalance(150000L);
        frame.dispose();
        generate(Globals.PAYOFF_METHOD_LOWESTBALANCE, false).jButtonCompare_actionPerformed(null);
        // Labels are read again from the statistics window found earlier, so the new compare is
        // expected to refresh that window. The old minimum interest must be gone.
        shown = findAll(statistics.getContentPane(), JLabel.class).stream().map(JLabel::getText).toList();
        assertFalse(shown.contains(minimumInterest), "no comparison was made with this schedule");
    }

    @Test
    void exportWritesTheScheduleBehindTheLicenceWall() throws Exception {
        PayoffScheduleFrame frame = generate(Globals.PAYOFF_METHOD_HIGHESTBALANCE, false);
        // The first item of the first menu is the Export submenu; it and the F7 item inside its
        // first submenu are disabled when unlicensed.
        JMenu export = (JMenu) frame.getJMenuBar().getMenu(0).getItem(0);
        assertFalse(export.isEnabled(), "exporting needs a licence, from the start");
        assertFalse(((JMenu) export.getItem(0)).getItem(0).isEnabled(), "nor does F7 export");

        File folder = new File(System.getProperty("user.home"), "export");
        folder.mkdirs();
        // The export methods are called directly, bypassing the disabled menu, and each adds its
        // own extension to the name given.
        frame.ExportPayoffScheduleToCSV(new File(folder, "schedule"));
        List<String> csv = Files.readAllLines(new File(folder, "schedule.csv").toPath());
        // A heading line plus the 21 rows of the payoff table.
        assertEquals(22, csv.size());
        assertTrue(csv.get(0).startsWith("Month; Year,"));
        assertTrue(csv.get(0).endsWith(",Grand Total"));

        frame.ExportPaymentsScheduleToTabDelimitted(new File(folder, "payments"));
        List<String> tab = Files.readAllLines(new File(folder, "payments.txt").toPath());
        assertEquals(8, tab.size());
        assertEquals(4, tab.get(1).split("\t").length);

        frame.ExportPayoffScheduleToXML(new File(folder, "schedule"));
        String xml = Files.readString(new File(folder, "schedule.xml").toPath());
        assertTrue(xml.contains("<PayoffScheduleExportation>"));
        assertTrue(xml.contains("<Week7>"));
        assertTrue(xml.contains("<Visa>"));
    }

    @Test
    void printingIsWalledAndThePayoffTablePrintsPageByPage() throws Exception {
        PayoffScheduleFrame frame = generate(Globals.PAYOFF_METHOD_LOWESTINTEREST, false);
        // The third item of the first menu, printing, is disabled from the start.
        assertFalse(frame.getJMenuBar().getMenu(0).getItem(2).isEnabled(), "printing needs a licence, from the start");

        Printable payoffTable = (Printable) findAll(frame.getContentPane(), JTable.class).get(0);
        Graphics2D g = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).createGraphics();
        PageFormat page = new PageFormat();
        // Works out the rows that fit on the default page, less 2 lines, and the page count
        // rounded up. With 10 rows a page, 21 rows make (21 + 9) / 10 = 3 pages, so page index 2
        // exists and index 3 does not.
        int rowsPerPage = (int) (page.getImageableHeight() / g.getFontMetrics().getHeight()) - 2;
        int pages = (21 + rowsPerPage - 1) / rowsPerPage;
        assertEquals(Printable.PAGE_EXISTS, payoffTable.print(g, page, pages - 1));
        assertEquals(Printable.NO_SUCH_PAGE, payoffTable.print(g, page, pages));

        // The preview shows one label per page.
        frame.jMenuItemPrintPreview_actionPerformed(null);
        com.absolutejava.PrintPreview preview = shownFrame(com.absolutejava.PrintPreview.class);
        assertEquals(pages, findAll(preview.getContentPane(), JLabel.class).size());
    }
}
