/*
 * Drives the main window's account table as a user would (typing into cells, picking a payment
 * type, pressing the options button, clicking column headers and using the Portfolio menu
 * actions), then checks what ends up in Globals.portfolio. Setup builds a fresh frame and starts a
 * new portfolio, which leaves one empty account row. Teardown disposes the windows and clears the
 * shared portfolio, so no test sees another's accounts. An action that opens a dialog runs on the
 * event thread after a handler for that dialog's title has been registered, and the handler's
 * result tells whether the dialog appeared.
 */
package com.elnonex.app;

import static com.elnonex.SwingSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elnonex.Globals;
import com.elnonex.customfields.DecimalField;
import com.elnonex.customfields.IconRenderer;
import com.elnonex.datastructure.AccountInformation;
import com.elnonex.panels.AccountOptionPanel_CompoundInterestDaily;
import com.elnonex.tables.SortTableCellRenderer;
import com.elnonex.utils.PortfolioValidator;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PortfolioEditingTest {
    private ElnoNexFrame frame;
    private JTable table;

    @BeforeEach
    void newPortfolio() {
        // Turned off before the frame is built, so building it does not load a previously saved
        // portfolio into the table.
        Globals.userPrefs.setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "false");
        frame = new ElnoNexFrame();
        table = find(frame.getContentPane(), JTable.class);
        // Cleared before the New Portfolio action so the portfolio being replaced counts as
        // unchanged.
        ElnoNexFrame.portfolioDirty = false;
        frame.jMenuItemNewPortfolio_actionPerformed(null);
    }

    @AfterEach
    void close() throws Exception {
        disposeAll();
        clearPortfolio();
    }

    /**
     * Commits a typed value the way the table does: open the cell's editor, replace its text and
     * stop editing, which hands the value to the model. Without the stop, the model keeps its old
     * value. The column's editor must be a JTextField.
     */
    private void edit(int row, int column, String text) {
        table.editCellAt(row, column);
        ((JTextField) table.getEditorComponent()).setText(text);
        table.getCellEditor().stopCellEditing();
    }

    // the combo editor stops editing itself once a type is chosen
    private void choosePaymentType(int type) {
        // Only the first row can be set this way. The type constant is used as the combo index, so
        // the constants must follow the order of the combo's items.
        table.editCellAt(0, 3);
        ((JComboBox) table.getEditorComponent()).setSelectedIndex(type);
    }

    @Test
    void accountsAreAddedEditedAndDeletedUpToTheUnregisteredLimit() throws Exception {
        assertEquals(1, table.getRowCount());
        edit(0, 0, "Visa");
        edit(0, 1, "1500.29");
        edit(0, 2, "4.35");
        choosePaymentType(Globals.PAYMENT_TYPE_FIXED);
        edit(0, 4, "45");
        edit(0, 5, "25.5");

        AccountInformation visa = Globals.portfolio.getAccountInformation(0);
        assertEquals("Visa", visa.getName());
        // Amounts are stored as cents, so 1500.29 becomes 150029, and the rate 4.35 is kept in
        // thousandths of a percent as 4350.
        assertEquals(150029L, visa.getBalance(), "cents are not lost to rounding");
        assertEquals(4350L, visa.getInterestRate());
        assertEquals(Globals.PAYMENT_TYPE_FIXED, visa.getMinimumPaymentType());
        // With a fixed payment type, 45 and 25.5 are dollar amounts, stored as 4500 and 2550
        // cents.
        assertEquals(4500L, visa.getMinimumPayment());
        assertEquals(2550L, visa.getAbsoluteMinimumPayment());

        table.editCellAt(0, 1);
        DecimalField balance = (DecimalField) table.getEditorComponent();
        balance.setText("");
        // Text goes in through the field's document, so the check is that each insert is filtered,
        // not just the committed value.
        balance.getDocument().insertString(0, "7", null);
        balance.getDocument().insertString(1, "x", null);
        assertEquals("7", balance.getText(), "letters are refused");
        // Cancelling drops the half-typed 7, so the balance stored above stays as it was.
        table.getCellEditor().cancelCellEditing();

        // Three new accounts bring the table to four rows. The fifth request shows Please Register
        // instead, and the row count stays at four.
        for (int loop = 0; loop < 3; loop++) frame.jMenuItemNewAccount_actionPerformed(null);
        var pleaseRegister = whenShown("Please Register", dialog -> dialog.dispose());
        onEventThread(() -> frame.jMenuItemNewAccount_actionPerformed(null));
        assertNotNull(pleaseRegister.get(), "a fifth account needs a licence");
        assertEquals(4, table.getRowCount());

        // Row 0 is selected so the delete acts on the edited account, and the Yes answer to the
        // confirmation is registered before the action runs.
        table.changeSelection(0, 0, false, false);
        answer("Confirm Delete", JOptionPane.YES_OPTION);
        onEventThread(() -> frame.jMenuItemDeleteAccount_actionPerformed(null));
        assertEquals(3, Globals.portfolio.size());
        assertNotEquals("Visa", Globals.portfolio.getAccountInformation(0).getName());

        // SavePortfolio returns the file it wrote, which is loaded straight back. mkdirs is needed
        // because the files folder under the home directory may not exist yet.
        File file = new File(System.getProperty("user.home"), "files/three-accounts");
        file.getParentFile().mkdirs();
        frame.LoadPortfolio(Globals.portfolio.SavePortfolio(file));
        assertEquals(3, table.getRowCount());
        // After loading, no row is selected, so the second item of the Portfolio menu is disabled.
        assertFalse(frame.getJMenuBar().getMenu(1).getItem(1).isEnabled(), "no account is selected to delete");
    }

    @Test
    void optionsButtonOpensTheOptionsAndFlagsTheEnabledOne() throws Exception {
        // The handler ticks the checkbox on the ninth tab, which the cast requires to be the
        // daily-compounding panel, then presses OK to keep the change.
        var options = whenShown("Account Options", dialog -> {
            JTabbedPane tabs = find(dialog.getContentPane(), JTabbedPane.class);
            AccountOptionPanel_CompoundInterestDaily daily = (AccountOptionPanel_CompoundInterestDaily) tabs.getComponentAt(8);
            find(daily, JCheckBox.class).setSelected(true);
            click(dialog.getContentPane(), "OK");
        });
        // Model events are collected so the test can see how much of the table the options dialog
        // refreshes.
        List<TableModelEvent> changes = new ArrayList<>();
        table.getModel().addTableModelListener(changes::add);
        // Set without being enabled, to check that pressing OK leaves an option the dialog did not
        // touch at its old value.
        Globals.portfolio.getAccountOptions(0).setLowedPayment_Amount(1000L);
        // Column 6 is edited with a button labelled Options rather than a text field.
        table.editCellAt(0, 6);
        JButton button = (JButton) table.getEditorComponent();
        assertEquals("Options", button.getText());
        onEventThread(button::doClick);

        assertEquals(12, find(options.get().getContentPane(), JTabbedPane.class).getTabCount());
        assertTrue(Globals.portfolio.getAccountOptions(0).isCompoundInterestDaily_Enabled());
        assertNotNull(flagIcon(0, 7), "column 7 flags daily compounding");
        assertNull(flagIcon(0, 8), "no annual fee, no flag");
        assertEquals(1000L, Globals.portfolio.getAccountOptions(0).getLowedPayment_Amount(), "an untouched lowered payment keeps its amount");
        assertTrue(changes.stream().anyMatch(change -> change.getFirstRow() == 0 && change.getColumn() == TableModelEvent.ALL_COLUMNS),
                   "the whole row, flags included, is repainted");
    }

    /**
     * Renders the cell through the column's IconRenderer the way the table would and returns the
     * label's icon; null means the flag is off.
     */
    private Object flagIcon(int row, int column) {
        IconRenderer renderer = (IconRenderer) table.getColumnModel().getColumn(column).getCellRenderer();
        return ((JLabel) renderer.getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column))
                .getIcon();
    }

    @Test
    void headerClickSortsAscendingThenDescending() throws Exception {
        // A second row is added so there is something to sort: the mortgage with a $200000 balance
        // at 3%, and the car with $9000 at 9%.
        frame.jMenuItemNewAccount_actionPerformed(null);
        edit(0, 0, "Mortgage");
        edit(0, 1, "200000");
        edit(0, 2, "3");
        edit(1, 0, "Car");
        edit(1, 1, "9000");
        edit(1, 2, "9");

        // The first click on the balance header sorts ascending, putting the $9000 car first; a
        // second click on the same header reverses the order.
        clickHeader(1);
        SortTableCellRenderer balanceHeader = (SortTableCellRenderer) table.getColumnModel().getColumn(1).getHeaderRenderer();
        assertTrue(balanceHeader.isAscending());
        assertEquals("Car", table.getValueAt(0, 0));
        clickHeader(1);
        assertFalse(balanceHeader.isAscending());
        assertEquals("Mortgage", table.getValueAt(0, 0));

        clickHeader(0);
        assertEquals("Car", table.getValueAt(0, 0), "names sort as text");

        // Moving the interest column to the front checks that sorting follows the model column,
        // not the view position. The mortgage's 3% comes before the car's 9%, and because the
        // check reads Globals.portfolio, the accounts themselves are reordered.
        table.moveColumn(2, 0);
        clickHeader(0);
        assertEquals("Mortgage", Globals.portfolio.getAccountInformation(0).getName(), "the dragged interest column sorts by interest");
    }

    /**
     * Builds a single click at the middle of the view column's header rectangle and hands it
     * straight to the frame's header handler. The rectangle is found by view position, so after a
     * column is moved the click lands on the moved column.
     */
    private void clickHeader(int column) {
        Rectangle header = table.getTableHeader().getHeaderRect(column);
        frame.HandleClickInTableHeader(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0,
                                                      (int) header.getCenterX(), 5, 1, false));
    }

    @Test
    void validateAcceptsGoodAccountsAndReportsABadMinimumPayment() throws Exception {
        // A $1000 balance at 12% with a minimum of 3% of the balance passes validation.
        edit(0, 1, "1000");
        edit(0, 2, "12");
        choosePaymentType(Globals.PAYMENT_TYPE_INTEREST);
        edit(0, 4, "3");
        var passed = answer("Validation Complete", JOptionPane.OK_OPTION);
        onEventThread(() -> frame.jMenuItemValidate_actionPerformed(null));
        assertNotNull(passed.get());

        // A minimum of 150 is rejected: validation shows the Problem with account dialog and
        // leaves the static canGenerate flag false.
        edit(0, 4, "150");
        var bad = whenShown("Problem with account", dialog -> click(dialog.getContentPane(), "Close"));
        onEventThread(() -> frame.jMenuItemValidate_actionPerformed(null));
        assertNotNull(bad.get());
        assertFalse(PortfolioValidator.canGenerate, "a bad account does not pass");

        // This time the problem dialog is answered with AUTO CORRECT, and the run counts as passed
        // only if Validation Complete then appears.
        whenShown("Problem with account", dialog -> click(dialog.getContentPane(), ">AUTO CORRECT<"));
        passed = answer("Validation Complete", JOptionPane.OK_OPTION);
        onEventThread(() -> frame.jMenuItemValidate_actionPerformed(null));
        assertNotNull(passed.get(), "auto correct mends the account");
        // 150 dollars on a $1000 balance is 15%, which is what the corrected cell shows.
        assertEquals("15.0", table.getValueAt(0, 4),
                     "auto correct reads 150 as an amount: 15% of the balance");
    }
}
