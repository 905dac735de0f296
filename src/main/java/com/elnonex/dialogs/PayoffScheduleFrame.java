/*
 * Shows one payoff schedule in a window with tabs: a full payoff table, a payments-only table and
 * seven charts, all built from the same PayoffSchedule passed to the constructor. The schedule
 * constructor builds the table models, tables and charts first, and only then does initComponents
 * configure the tables, menus and toolbar and lay them out, so those fields must exist before it
 * runs. Mouse and menu handlers read the selected tab and the selected table column to decide what
 * to graph, print or enable, and they rely on tabs 0 and 1 being the two tables. Exports write the
 * schedule as XML or the table models as CSV or tab-delimited text. Closing stores the window
 * geometry and the income figure in Globals.userPrefs.
 */
package com.elnonex.dialogs;

import com.absolutejava.PrintPreview;
import com.elnonex.Globals;
import com.elnonex.app.ElnoNexFrame;
import com.elnonex.charts.AreaChart_Balance;
import com.elnonex.charts.BarChart_Balance;
import com.elnonex.charts.LineChart_Balance;
import com.elnonex.charts.LineChart_DebtIncomeRatio;
import com.elnonex.charts.PieChart_Balance;
import com.elnonex.charts.PieChart_Interest;
import com.elnonex.charts.PieChart_Payment;
import com.elnonex.customfields.PaymentsOnlyScheduleTableCellRenderer;
import com.elnonex.customfields.PayoffScheduleTableCellRenderer;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.tables.PaymentsOnlyScheduleTableModel;
import com.elnonex.tables.PayoffPopupMouseAdapter;
import com.elnonex.tables.PayoffScheduleTableModel;
import com.elnonex.tables.PrintableStringifiedTable;
import com.elnonex.utils.ExampleFileFilter;
import com.ithinksolutions.JComponentVista;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * There are two constructors: the no-argument one leaves payoffSchedule, both table models and
 * both tables null, while the PayoffSchedule one fills them all before building the interface;
 * every handler below reads these fields.
 */
public class PayoffScheduleFrame extends JFrame
{
    /**
     * Spacer labels give fixed gaps between the toolbar buttons; their sizes are set in
     * initComponents.
     */
    private JLabel spacerLabel1 = new JLabel();
    private JLabel spacerLabel2 = new JLabel();
    private HelpSet helpSet;
    private HelpBroker helpBroker;
    private JToolBar toolBar = new JToolBar();
    private JMenuBar menuBar = new JMenuBar();
    private JMenu fileMenu = new JMenu();
    private GridBagLayout contentPaneLayout = new GridBagLayout();
    private JTabbedPane tabbedPane = new JTabbedPane();
    private JMenuItem closeMenuItem = new JMenuItem();
    private JButton closeButton = new JButton();
    /**
     * Source of every chart and table model; only the schedule constructor sets it, and the
     * statistics and graph handlers read it later.
     */
    private PayoffSchedule payoffSchedule = null;
    /**
     * The chart fields start as empty no-argument charts from these initializers; the schedule
     * constructor replaces each one with a chart built from the schedule before initComponents
     * adds them as tabs.
     */
    private LineChart_Balance lineChartBalance = new LineChart_Balance();
    private PieChart_Balance pieChartBalance = new PieChart_Balance();
    private PieChart_Payment pieChartPayment = new PieChart_Payment();
    private PieChart_Interest pieChartInterest = new PieChart_Interest();
    private JScrollPane payoffTableScroll = new JScrollPane();
    private GridBagLayout panelLayout = new GridBagLayout();
    private JMenu exportMenu = new JMenu();
    private JMenuItem payoffToXmlMenuItem = new JMenuItem();
    private JMenuItem payoffToCsvMenuItem = new JMenuItem();
    private JMenuItem payoffToTabMenuItem = new JMenuItem();
    private JMenuItem paymentsToCsvMenuItem = new JMenuItem();
    private JMenuItem paymentsToTabMenuItem = new JMenuItem();
    private AreaChart_Balance areaChartBalance = new AreaChart_Balance();
    private JMenuItem printMenuItem = new JMenuItem();
    private BarChart_Balance barChartBalance = new BarChart_Balance();
    private LineChart_DebtIncomeRatio debtIncomeChart = new LineChart_DebtIncomeRatio();
    private JScrollPane paymentsScrollPane = new JScrollPane();
    private GridBagLayout paymentsPanelLayout = new GridBagLayout();
    private JButton compareButton = new JButton();
    /**
     * These toolbar buttons are public; jButtonGraph starts disabled, and jTabbedPane_mouseClicked
     * toggles it.
     */
    public JButton jButtonTips = new JButton();
    public JButton jButtonHelp = new JButton();
    public JButton jButtonGraph = new JButton();
    public JButton jButtonReGenerate = new JButton();
    private JPanel payoffPanel = new JPanel();
    private JPanel paymentsPanel = new JPanel();
    /**
     * The models are kept beside the tables because the exports and the column widths read them
     * directly, in model column order, whatever order OrderTable has given the visible columns.
     */
    private PayoffScheduleTableModel payoffTableModel;
    private PaymentsOnlyScheduleTableModel paymentsTableModel;
    private JMenu fullScheduleMenu = new JMenu();
    private JMenu paymentsScheduleMenu = new JMenu();
    private JMenuItem testMenuItem = new JMenuItem();
    private JMenu helpMenu = new JMenu();
    private JMenuItem helpMenuItem = new JMenuItem();
    private JMenuItem tipsMenuItem = new JMenuItem();
    private JMenuItem accountStatsMenuItem = new JMenuItem();
    private JLabel spacerLabel3 = new JLabel();
    private JMenuItem printPreviewMenuItem = new JMenuItem();
    /**
     * Shown on tab 0; its selected view column drives graphing, and print preview always renders
     * this table.
     */
    private PrintableStringifiedTable payoffTable;
    /**
     * Shown on tab 1 as a plain JTable over the payments-only model.
     */
    private JTable paymentsTable;
    private JLabel spacerLabel4 = new JLabel();
    /**
     * Constructor
     */
    public PayoffScheduleFrame()
    {
        // create the help broker for the form
        initHelpBroker();

        // A failure while building the components is printed and swallowed, so construction still
        // completes; the help broker is created first because initComponents hands it to
        // listeners.
        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Initialize help broker
     */
    private void initHelpBroker()
    {
        // Uses the HelpSet held statically on ElnoNexFrame, so that must be loaded before any of
        // these frames is built.
        helpBroker = ElnoNexFrame.hs.createHelpBroker();
    }

    /**
     * Constructor
     */
    public PayoffScheduleFrame(PayoffSchedule ps)
    {
        payoffSchedule = ps;

        // Each chart receives the same schedule instance, so all the tabs show the same data.
        lineChartBalance = new LineChart_Balance(payoffSchedule);
        pieChartBalance = new PieChart_Balance(payoffSchedule);
        areaChartBalance = new AreaChart_Balance(payoffSchedule);
        pieChartPayment = new PieChart_Payment(payoffSchedule);
        pieChartInterest = new PieChart_Interest(payoffSchedule);
        barChartBalance = new BarChart_Balance(payoffSchedule);
        // Both models wrap the same schedule; initTables later reads the column widths from these
        // models.
        payoffTableModel = new PayoffScheduleTableModel(ps);
        paymentsTableModel = new PaymentsOnlyScheduleTableModel(ps);
        payoffTable = new PrintableStringifiedTable(payoffTableModel);
        paymentsTable = new JTable(paymentsTableModel);
        // The income comes from a string through the Double constructor; a non-numeric string
        // throws NumberFormatException out of this constructor, because this line sits outside the
        // try below.
        debtIncomeChart = new LineChart_DebtIncomeRatio(payoffSchedule, new Double(LineChart_DebtIncomeRatio.GetIncomeString()).doubleValue());

        // create the help broker and the components for the form
        try
        {
            // Order matters: initComponents wires the help broker into listeners and adds all the
            // fields built above to the window.
            initHelpBroker();
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        payoffTable.setTitle("Payoff Schedule");
        // Optional column reordering runs after initComponents so the columns already exist; a
        // null property gives false from equalsIgnoreCase, which leaves the model order in place.
        if("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.ORDER_PAYOFF_WINDOW)))
        {
            OrderTable(payoffTable);
        }
        if("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.ORDER_PAYMENTS_ONLY_WINDOW)))
        {
            OrderTable(paymentsTable);
        }
    }

    /**
     * Method public void show()
     */
    public void show()
    {
        // The widths are applied after super.show, so they are reapplied each time the frame is
        // shown; each loop runs up to the model's column count.
        super.show();

        // Set columns widths appropriate to their text.
        for( int loop = 0; loop < payoffTable.getModel().getColumnCount(); loop++)
        {
            Globals.setHeaderSize( loop, payoffTable, payoffTable.getModel() );
        }

        for( int loop = 0; loop < paymentsTable.getModel().getColumnCount(); loop++)
        {
            Globals.setHeaderSize( loop, paymentsTable, paymentsTable.getModel() );
        }
    }

    /**
     * Method private void initTables()
     */
    private void initTables()
    {
        payoffTable.setBackground(new Color(237, 237, 237));

        // With auto-create off, a structure change fired by the model does not rebuild the
        // columns, so the headers, widths and renderers set below stay in place; with auto-resize
        // off, columns keep these widths and the scroll pane scrolls horizontally instead of
        // squeezing them.
        payoffTable.setAutoCreateColumnsFromModel(false);
        payoffTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Walks the view columns; nothing has been reordered yet, so the view index equals the
        // model index and getColumnWidth(loop) matches the column.
        for(int loop = 0; loop < payoffTable.getColumnCount(); loop++)
        {
            TableColumn column = payoffTable.getColumnModel().getColumn(loop);

            column.setHeaderValue(payoffTable.getColumnName(loop));
            column.setMinWidth(payoffTableModel.getColumnWidth(loop));
            column.setWidth(payoffTableModel.getColumnWidth(loop));
            // Each column gets its own renderer instance, and its cell editor is cleared so the
            // column carries no editor of its own.
            column.setCellRenderer(new PayoffScheduleTableCellRenderer());
            column.setCellEditor(null);
        }

        paymentsTable.setBackground(new Color(237, 237, 237));

        paymentsTable.setAutoCreateColumnsFromModel(false);
        paymentsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        for(int loop = 0; loop < paymentsTable.getColumnCount(); loop++)
        {
            TableColumn column = paymentsTable.getColumnModel().getColumn(loop);

            column.setHeaderValue(paymentsTable.getColumnName(loop));
            column.setMinWidth(paymentsTableModel.getColumnWidth(loop));
            column.setWidth(paymentsTableModel.getColumnWidth(loop));
            // Payments columns get their own renderer type; unlike the payoff loop, their cell
            // editors are left as they are.
            column.setCellRenderer(new PaymentsOnlyScheduleTableCellRenderer());
        }
        // Clicking a header selects that whole column, the same selection that right-click and the
        // Graph button use.
        JTableHeader header = payoffTable.getTableHeader();
        header.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                HandleClickInTableHeader(e);
            }
        });
        JTableHeader paymentsHeader = paymentsTable.getTableHeader();
        paymentsHeader.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                HandleClickInPaymentsTableHeader(e);
            }
        });
    }

    /**
     * Method void HandleClickInTableHeader(MouseEvent e)
     */
    void HandleClickInTableHeader(MouseEvent e)
    {
           // getColumnIndexAtX maps the click's x coordinate to a view column index; the selection
           // is cleared first so exactly one column ends up selected.
           TableColumnModel colModel = payoffTable.getColumnModel();
           int index = colModel.getColumnIndexAtX(e.getX());
           payoffTable.clearSelection();
           payoffTable.setColumnSelectionInterval(index, index);
    }

    /**
     * Method void HandleClickInPaymentsTableHeader(MouseEvent e)
     */
    void HandleClickInPaymentsTableHeader(MouseEvent e)
    {
           // Same as the payoff header handler, applied to the payments table.
           TableColumnModel colModel = paymentsTable.getColumnModel();
           int index = colModel.getColumnIndexAtX(e.getX());
           paymentsTable.clearSelection();
           paymentsTable.setColumnSelectionInterval(index, index);
    }

    /**
     * Method private void initComponents() throws Exception
     */
    private void initComponents() throws Exception
    {
        this.setIconImage(Globals.appImage);

        // initTables runs first so the tables are fully configured before the code below sets
        // their selection modes and places them in scroll panes.
        initTables();

        fileMenu.setMnemonic('F');
        fileMenu.setText("File");
        // The licence-dependent state of the File and Export menus is checked again whenever they
        // gain focus, and once at the end of this method.
        fileMenu.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                jMenuFile_focusGained(e);
            }
        });
        closeMenuItem.setMnemonic('C');
        closeMenuItem.setText("Close");
        closeMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemClose_actionPerformed(e);
            }
        });
        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonClose_actionPerformed(e);
            }
        });
        tabbedPane.setMinimumSize(new Dimension(600, 450));
        tabbedPane.setPreferredSize(new Dimension(600, 450));
        // Any click on the tab strip refreshes the Graph button, since switching to a chart tab
        // must disable it.
        tabbedPane.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                jTabbedPane_mouseClicked(e);
            }
        });
        // Both panels share one GridBagLayout instance; each panel holds only its own scroll pane.
        payoffPanel.setLayout(panelLayout);
        paymentsPanel.setLayout(panelLayout);
        payoffTableScroll.setAutoscrolls(true);
        paymentsScrollPane.setAutoscrolls(true);
        payoffTableScroll.setMinimumSize(new Dimension(100, 28));
        paymentsScrollPane.setMinimumSize(new Dimension(100, 28));
        payoffTableScroll.setPreferredSize(new Dimension(550, 404));
        paymentsScrollPane.setPreferredSize(new Dimension(550, 404));
        // Only whole columns can be selected, which matches graphing one account per column; row
        // selection is turned off.
        payoffTable.setColumnSelectionAllowed(true);
        payoffTable.setRowSelectionAllowed(false);
        // Clicks inside the table body go to jTablePayoffTable_mouseClicked, which handles the
        // popup menu, double-click graphing and the Graph button refresh.
        payoffTable.addMouseListener(new MouseAdapter()  		{
            public void mouseClicked( MouseEvent e )
            {
                jTablePayoffTable_mouseClicked( e );
            }
        });
        paymentsTable.setColumnSelectionAllowed(true);
        paymentsTable.setRowSelectionAllowed(false);
        paymentsTable.addMouseListener(new MouseAdapter()  		{
            public void mouseClicked( MouseEvent e )
            {
                jTablePaymentsTable_mouseClicked( e );
            }
        });
        payoffTable.setEnabled(true);
        payoffTable.setToolTipText("Double click on a table column for account specific balance payoff chart");
        paymentsTable.setEnabled(true);
        paymentsTable.setToolTipText("Double click on a table column for account specific balance payoff chart");
        payoffTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        paymentsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setTitle(Globals.payoffScheduleName);
        exportMenu.setMnemonic('E');
        exportMenu.setText("Export");
        exportMenu.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                jMenuExport_focusGained(e);
            }
        });
        payoffToXmlMenuItem.setText("To XML");
        // Export shortcuts are F7 for CSV, F8 for tab-delimited and F9 for XML of the full
        // schedule, and F10 and F11 below for the payments schedule.
        payoffToXmlMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
        payoffToXmlMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemExportToXML_actionPerformed(e);
            }
        });
        payoffToCsvMenuItem.setText("To CSV");
        payoffToCsvMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
        payoffToCsvMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemExportToCSV_actionPerformed(e);
            }
        });
        payoffToTabMenuItem.setText("To Tab-Delimited");
        payoffToTabMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
        payoffToTabMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemTabDelimitted_actionPerformed(e);
            }
        });
        jButtonHelp.setIcon(ElnoNexFrame.smallHelpImage);
        // CSH.DisplayHelpFromSource opens help through helpBroker, which is why initHelpBroker
        // must run before this method.
        jButtonHelp.addActionListener(new CSH.DisplayHelpFromSource(helpBroker));
        jButtonHelp.setMaximumSize(new Dimension(34, 34));
        jButtonHelp.setMinimumSize(new Dimension(34, 34));
        jButtonHelp.setPreferredSize(new Dimension(34, 34));
        jButtonHelp.setToolTipText("Tutorial");
        jButtonTips.setIcon(ElnoNexFrame.tipsImage);
        jButtonTips.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonTips_actionPerformed(e);
            }
        });
        jButtonTips.setMaximumSize(new Dimension(34, 34));
        jButtonTips.setMinimumSize(new Dimension(34, 34));
        jButtonTips.setPreferredSize(new Dimension(34, 34));
        jButtonTips.setToolTipText("Debt Minder Tips");
        jButtonGraph.setIcon(ElnoNexFrame.graphImage);
        jButtonGraph.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonGraph_actionPerformed(e);
            }
        });
        jButtonGraph.setMaximumSize(new Dimension(34, 34));
        jButtonGraph.setMinimumSize(new Dimension(34, 34));
        jButtonGraph.setPreferredSize(new Dimension(34, 34));
        jButtonGraph.setToolTipText("Graph selected table column (click in a column to enable)");
        // Stays disabled until a graphable column is selected; jTabbedPane_mouseClicked makes that
        // decision.
        jButtonGraph.setEnabled(false);

        jButtonReGenerate.setIcon(ElnoNexFrame.regenerate);
        jButtonReGenerate.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonReGenerate_actionPerformed(e);
            }
        });
        jButtonReGenerate.setMaximumSize(new Dimension(34, 34));
        jButtonReGenerate.setMinimumSize(new Dimension(34, 34));
        jButtonReGenerate.setPreferredSize(new Dimension(34, 34));
        jButtonReGenerate.setToolTipText("Generate another payoff schedule");

        paymentsToCsvMenuItem.setText("To CSV");
        paymentsToCsvMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, false));
        paymentsToCsvMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemExportPaymentsToCSV_actionPerformed(e);
            }
        });
        paymentsToTabMenuItem.setText("To Tab-Delimited");
        paymentsToTabMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, false));
        paymentsToTabMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemPaymentsTabDelimitted_actionPerformed(e);
            }
        });
        payoffPanel.setMinimumSize(new Dimension(600, 28));
        paymentsPanel.setMinimumSize(new Dimension(600, 28));
        payoffPanel.setPreferredSize(new Dimension(600, 404));
        paymentsPanel.setPreferredSize(new Dimension(600, 404));
        printMenuItem.setMnemonic('P');
        printMenuItem.setText("Print");
        printMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemPrint_actionPerformed(e);
            }
        });
        fullScheduleMenu.setText("Full Payoff Schedule");
        paymentsScheduleMenu.setText("Payments Schedule");
        testMenuItem.setText("Test");
        helpMenu.setMnemonic('H');
        helpMenu.setText("Help");
        helpMenuItem.setMnemonic('H');
        helpMenuItem.setText("Help...");
        helpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
        // F1 opens help through the same broker as the toolbar help button.
        helpMenuItem.addActionListener(new CSH.DisplayHelpFromSource(helpBroker));
        tipsMenuItem.setMnemonic('T');
        tipsMenuItem.setText("Tips...");
        tipsMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemTips_actionPerformed(e);
            }
        });
        accountStatsMenuItem.setText("Account Statistics...");
        accountStatsMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemAccountStatistics_actionPerformed(e);
            }
        });
        // The compare button opens the same statistics dialog as the Account Statistics menu item.
        compareButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonCompare_actionPerformed(e);
            }
        });
        spacerLabel3.setPreferredSize(new Dimension(15, 17));
        spacerLabel3.setMinimumSize(new Dimension(15, 17));
        spacerLabel3.setMaximumSize(new Dimension(15, 17));
        printPreviewMenuItem.setText("Print Preview");
        printPreviewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItemPrintPreview_actionPerformed(e);
            }
        });
        spacerLabel4.setMaximumSize(new Dimension(33, 17));
        spacerLabel4.setMinimumSize(new Dimension(33, 17));
        spacerLabel4.setPreferredSize(new Dimension(33, 17));
        // The menu bar holds File and Help; Export, Print and Close all live under File.
        menuBar.add(fileMenu);
        menuBar.add(helpMenu);
        this.setJMenuBar(menuBar);
        getContentPane().setLayout(contentPaneLayout);
        // Row 0 is the toolbar, stretched horizontally with 466 pixels of internal padding; row 1
        // is the tabbed pane, which takes all extra space through its weights; row 2 holds the
        // Close button in the bottom-right corner.
        getContentPane().add(toolBar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 1, 2, 1), 466, 0));
        getContentPane().add(tabbedPane, new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 1, 0, 1), 0, 0));
        fileMenu.add(exportMenu);
        fileMenu.addSeparator();
        fileMenu.add(printMenuItem);
        fileMenu.addSeparator();
        fileMenu.add(closeMenuItem);
        getContentPane().add(closeButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 12, 12), 0, 0));
        // Other code relies on the tab order: index 0 is the payoff table, 1 is the payments
        // table, and 2 onward are charts, which printing, graphing and the Graph button treat as
        // having no column.
        tabbedPane.add(payoffPanel, "Payoff Table");
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the scroll pane
        // takes the rest of the panel's row and column.
        payoffPanel.add(payoffTableScroll, new GridBagConstraints(0, 1, 0, 0, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        tabbedPane.add(paymentsPanel, "Payoff Table (Payments Only)");
        paymentsPanel.add(paymentsScrollPane, new GridBagConstraints(0, 0, 0, 0, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        tabbedPane.add(lineChartBalance, "Balance Area");
        tabbedPane.add(areaChartBalance, "Balance Area (Stacked)");
        tabbedPane.add(barChartBalance, "Balance Bar");
        tabbedPane.add(pieChartBalance, "Balance Pie");
        tabbedPane.add(pieChartPayment, "Payments Pie");
        tabbedPane.add(pieChartInterest, "Interest Pie");
        tabbedPane.add(debtIncomeChart, "Debt-to-Income Ratio");
        // Adding the tables to the viewports also lets each table put its header into its scroll
        // pane's column header area.
        payoffTableScroll.getViewport().add(payoffTable, null);
        paymentsScrollPane.getViewport().add(paymentsTable, null);
        // Export splits into Full Payoff Schedule and Payments Schedule submenus, and only the
        // full schedule offers XML.
        exportMenu.add(fullScheduleMenu);
        exportMenu.add(paymentsScheduleMenu);
        fullScheduleMenu.add(payoffToCsvMenuItem);
        fullScheduleMenu.add(payoffToTabMenuItem);
        fullScheduleMenu.add(payoffToXmlMenuItem);
        paymentsScheduleMenu.add(paymentsToCsvMenuItem);
        paymentsScheduleMenu.add(paymentsToTabMenuItem);
        helpMenu.add(helpMenuItem);
        helpMenu.add(tipsMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(accountStatsMenuItem);
        // The frame opens on the payoff table tab.
        tabbedPane.setSelectedIndex(0);
        compareButton.setIcon(ElnoNexFrame.compareImage);
        compareButton.setMaximumSize(new Dimension(34, 34));
        compareButton.setMinimumSize(new Dimension(34, 34));
        compareButton.setPreferredSize(new Dimension(34, 34));
        compareButton.setToolTipText("Compare Debt Minder Payoff to Minimum Payments Payoff Schedule");
        spacerLabel1.setMaximumSize(new Dimension(1, 17));
        spacerLabel1.setMinimumSize(new Dimension(1, 17));
        spacerLabel1.setPreferredSize(new Dimension(1, 17));
        spacerLabel2.setMaximumSize(new Dimension(2, 17));
        spacerLabel2.setMinimumSize(new Dimension(2, 17));
        spacerLabel2.setPreferredSize(new Dimension(2, 17));
        toolBar.add(jButtonHelp);
        toolBar.add(spacerLabel1, null);
        toolBar.add(jButtonTips);
        toolBar.add(spacerLabel3, null);
        toolBar.add(compareButton);
        toolBar.add(spacerLabel2, null);
        toolBar.add(jButtonGraph);
        toolBar.add(spacerLabel4, null);
        toolBar.add(jButtonReGenerate);
        payoffTable.setColumnSelectionAllowed(true);
        // Applies both licence checks once now with a null event, which these handlers never read,
        // so the menus start in the correct state before any focus event.
        jMenuExport_focusGained(null);
        jMenuFile_focusGained(null);
    }

    /**
     * Method void jButtonClose_actionPerformed(ActionEvent e)
     */
    void jButtonClose_actionPerformed(ActionEvent e)
    {
        // The preferences are saved inside a try whose exceptions are ignored, so the window is
        // disposed even if saving the income string or a property fails.
        try
        {
            debtIncomeChart.SaveIncomeString();

            // Size and position are stored as decimal strings under the PAYOFF_PORTFOLIO keys; for
            // example, a 640 by 480 frame at 100,50 stores H=480, W=640, X=100 and Y=50.
            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_H, "" + getHeight());
            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_W, "" + getWidth());
            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_X, "" + getX());
            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_Y, "" + getY());
        }
        catch(Exception e1)
        {
        }

        // close the window
        this.dispose();
    }

    /**
     * Method void jMenuItemClose_actionPerformed(ActionEvent e)
     */
    void jMenuItemClose_actionPerformed(ActionEvent e)
    {

        // Does the same as the Close button handler: it saves the income and window geometry,
        // ignores failures, and then disposes the window.
        try
        {
            debtIncomeChart.SaveIncomeString();

            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_H, "" + getHeight());
            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_W, "" + getWidth());
            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_X, "" + getX());
            Globals.userPrefs.setProperty(Globals.PAYOFF_PORTFOLIO_Y, "" + getY());
        }
        catch(Exception e1)
        {
        }

        // close the window
        this.dispose();
    }

    /**
     * Method public void ExportPayoffScheduleToXML(File file)
     */
    public void ExportPayoffScheduleToXML(File file)
    {
        String filename = null;

        // The extension test is case-sensitive: "plan" becomes "plan.xml", "plan.xml" is kept, and
        // "plan.XML" becomes "plan.XML.xml".
        if(!file.toString().endsWith(".xml"))
        {
            filename = file.toString() + ".xml";
        }
        else
        {
            filename = file.toString();
        }

        // The schedule's own JDOM element is renamed PayoffSchedule and wrapped in a
        // PayoffScheduleExportation root, so the file holds exactly one schedule.
        Document d = new Document();
        Element rootElement = new Element("PayoffScheduleExportation");
        Element e1 = payoffSchedule.toJDOMElement();

        e1.setName("PayoffSchedule");

        rootElement.addContent(e1);
        d.setRootElement(rootElement);

        // try-with-resources closes the stream on both success and failure; any exception is
        // printed to standard error and also shown to the user.
        try (OutputStream out = new FileOutputStream(filename))
        {
            XMLOutputter outp = new XMLOutputter();

            // Three-space indentation with newlines puts each element on its own line.
            outp.setIndent("   ");
            outp.setNewlines(true);
            outp.output(d, out);
        }
        catch(Exception ex)
        {
            ex.printStackTrace(System.err);
            ReportExportError(filename, ex);
        }
    }

    /**
     * Tells the user that the schedule could not be exported to the file.
     */
    private void ReportExportError(String filename, Exception e)
    {
        // Modal error dialog owned by this frame; the message shows the target file name and the
        // exception's toString on separate lines.
        JOptionPane.showMessageDialog(this, "The schedule could not be exported to\n" + filename + "\n\n" + e,
                                      "Error Exporting Schedule", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns a copy of the text with every literal occurrence of the pattern
     * substituted by the replacement.
     */
    private String replaceAllOccurrences(String text, String pattern, String replace)
    {
        // Scans left to right with indexOf from start: text between matches is copied, each match
        // is replaced, and start jumps past the match, so matches never overlap; replacing "aa" in
        // "aaa" with "b" gives "ba". The pattern must be non-empty, because start advances by its
        // length.
        int start = 0;
        int index = 0;
        StringBuffer result = new StringBuffer();

        while((index = text.indexOf(pattern, start)) >= 0)
        {
            result.append(text.substring(start, index));
            result.append(replace);
            start = index + pattern.length();
        }

        // Appends the tail after the last match, or the whole text when there was no match.
        result.append(text.substring(start));

        return result.toString();
    }

    /**
     * Method public void ExportPayoffScheduleToCSV(File file)
     */
    public void ExportPayoffScheduleToCSV(File file)
    {
        String filename = null;

        // Same case-sensitive extension rule as the XML export, using .csv.
        if(!file.toString().endsWith(".csv"))
        {
            filename = file.toString() + ".csv";
        }
        else
        {
            filename = file.toString();
        }

        // The FileOutputStream replaces any existing file, the PrintWriter uses the platform
        // default charset, and try-with-resources closes both.
        try (PrintWriter pw = new PrintWriter(new FileOutputStream(filename)))
        {

            // Header row: each model column name, with commas turned into semicolons, separated by
            // commas with none after the last name.
            for(int loop = 0; loop < payoffTableModel.getColumnCount(); loop++)
            {
                pw.print(replaceAllOccurrences(payoffTableModel.getColumnName(loop), ",", ";"));

                if(loop < payoffTableModel.getColumnCount() - 1)
                {
                    pw.print(',');
                }
            }

            pw.print('\n');

            // Writes one line per model row in model column order, so any OrderTable reordering of
            // the visible columns is not reflected. Each cell is cast to String; a value of
            // another type, or null, makes the cast or the replacement throw, and the catch
            // reports it. Commas inside values become semicolons, so "1,250.00" is written as
            // "1;250.00" and every line has the same number of fields.
            for(int rowLoop = 0; rowLoop < payoffTableModel.getRowCount(); rowLoop++)
            {
                for(int colLoop = 0; colLoop < payoffTableModel.getColumnCount(); colLoop++)
                {
                    pw.print(replaceAllOccurrences((String) payoffTableModel.getValueAt(rowLoop, colLoop), ",", ";"));

                    if(colLoop < payoffTableModel.getColumnCount() - 1)
                    {
                        pw.print(',');
                    }
                }

                // Lines end with '\n' on every platform, not with the system line separator.
                pw.print('\n');
            }
        }
        catch(Exception e)
        {
            // The error is shown in a dialog, and whatever was already written stays in the file
            // once the writer closes.
            ReportExportError(filename, e);
        }
    }

    /**
     * Method public void ExportPaymentsScheduleToCSV(File file)
     */
    public void ExportPaymentsScheduleToCSV(File file)
    {
        // Identical to ExportPayoffScheduleToCSV except that it reads paymentsTableModel.
        String filename = null;

        if(!file.toString().endsWith(".csv"))
        {
            filename = file.toString() + ".csv";
        }
        else
        {
            filename = file.toString();
        }

        try (PrintWriter pw = new PrintWriter(new FileOutputStream(filename)))
        {

            for(int loop = 0; loop < paymentsTableModel.getColumnCount(); loop++)
            {
                pw.print(replaceAllOccurrences(paymentsTableModel.getColumnName(loop), ",", ";"));

                if(loop < paymentsTableModel.getColumnCount() - 1)
                {
                    pw.print(',');
                }
            }

            pw.print('\n');

            for(int rowLoop = 0; rowLoop < paymentsTableModel.getRowCount(); rowLoop++)
            {
                for(int colLoop = 0; colLoop < paymentsTableModel.getColumnCount(); colLoop++)
                {
                    pw.print(replaceAllOccurrences((String) paymentsTableModel.getValueAt(rowLoop, colLoop), ",", ";"));

                    if(colLoop < paymentsTableModel.getColumnCount() - 1)
                    {
                        pw.print(',');
                    }
                }

                pw.print('\n');
            }
        }
        catch(Exception e)
        {
            ReportExportError(filename, e);
        }
    }

    /**
     * Method public void ExportPayoffScheduleToTabDelimitted(File file)
     */
    public void ExportPayoffScheduleToTabDelimitted(File file)
    {
        String filename = null;

        // Tab-delimited export uses .txt, appended case-sensitively when it is missing.
        if(!file.toString().endsWith(".txt"))
        {
            filename = file.toString() + ".txt";
        }
        else
        {
            filename = file.toString();
        }

        try (PrintWriter pw = new PrintWriter(new FileOutputStream(filename)))
        {

            // Tabs inside names and values become single spaces so they cannot be read as column
            // breaks; fields are separated by one tab, with none after the last.
            for(int loop = 0; loop < payoffTableModel.getColumnCount(); loop++)
            {
                pw.print(replaceAllOccurrences(payoffTableModel.getColumnName(loop), "\t", " "));

                if(loop < payoffTableModel.getColumnCount() - 1)
                {
                    pw.print('\t');
                }
            }

            pw.print('\n');

            for(int rowLoop = 0; rowLoop < payoffTableModel.getRowCount(); rowLoop++)
            {
                for(int colLoop = 0; colLoop < payoffTableModel.getColumnCount(); colLoop++)
                {
                    // Uses the same String cast as the CSV export, and a null or non-String cell
                    // is reported the same way.
                    pw.print(replaceAllOccurrences((String) payoffTableModel.getValueAt(rowLoop, colLoop), "\t", " "));

                    if(colLoop < payoffTableModel.getColumnCount() - 1)
                    {
                        pw.print('\t');
                    }
                }

                pw.print('\n');
            }
        }
        catch(Exception e)
        {
            ReportExportError(filename, e);
        }
    }

    /**
     * Method public void ExportPaymentsScheduleToTabDelimitted(File file)
     */
    public void ExportPaymentsScheduleToTabDelimitted(File file)
    {
        // Same as the payoff tab-delimited export, but it reads paymentsTableModel.
        String filename = null;

        if(!file.toString().endsWith(".txt"))
        {
            filename = file.toString() + ".txt";
        }
        else
        {
            filename = file.toString();
        }

        try (PrintWriter pw = new PrintWriter(new FileOutputStream(filename)))
        {

            for(int loop = 0; loop < paymentsTableModel.getColumnCount(); loop++)
            {
                pw.print(replaceAllOccurrences(paymentsTableModel.getColumnName(loop), "\t", " "));

                if(loop < paymentsTableModel.getColumnCount() - 1)
                {
                    pw.print('\t');
                }
            }

            pw.print('\n');

            for(int rowLoop = 0; rowLoop < paymentsTableModel.getRowCount(); rowLoop++)
            {
                for(int colLoop = 0; colLoop < paymentsTableModel.getColumnCount(); colLoop++)
                {
                    pw.print(replaceAllOccurrences((String) paymentsTableModel.getValueAt(rowLoop, colLoop), "\t", " "));

                    if(colLoop < paymentsTableModel.getColumnCount() - 1)
                    {
                        pw.print('\t');
                    }
                }

                pw.print('\n');
            }
        }
        catch(Exception e)
        {
            ReportExportError(filename, e);
        }
    }

    /**
     * Method void jMenuItemExportToXML_actionPerformed(ActionEvent e)
     */
    void jMenuItemExportToXML_actionPerformed(ActionEvent e)
    {
        // A new chooser is built on each call, filtered to .xml and opened in the default save
        // directory; cancelling returns something other than APPROVE_OPTION, and nothing is
        // written.
        JFileChooser chooser = new JFileChooser();
        ExampleFileFilter filter = new ExampleFileFilter();

        filter.addExtension("xml");
        filter.setDescription(".xml Files");

        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose location to export schedule");
        chooser.setCurrentDirectory(new File(Globals.GetDefaultSaveDirectory()));

        int returnVal = chooser.showSaveDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            // The chosen file may lack the extension; ExportPayoffScheduleToXML adds it.
            File file = chooser.getSelectedFile();
            ExportPayoffScheduleToXML(file);
        }
    }

    /**
     * Method void jMenuItemExportToCSV_actionPerformed(ActionEvent e)
     */
    void jMenuItemExportToCSV_actionPerformed(ActionEvent e)
    {
        // Same flow as the XML handler, with a .csv filter.
        JFileChooser chooser = new JFileChooser();
        ExampleFileFilter filter = new ExampleFileFilter();

        filter.addExtension("csv");
        filter.setDescription(".csv Files");

        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose location to export schedule");
        chooser.setCurrentDirectory(new File(Globals.GetDefaultSaveDirectory()));

        int returnVal = chooser.showSaveDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            ExportPayoffScheduleToCSV(file);
        }
    }

    /**
     * Method void jMenuItemTabDelimitted_actionPerformed(ActionEvent e)
     */
    void jMenuItemTabDelimitted_actionPerformed(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser();
        // This chooser opens in the JVM's working directory (user.dir), not the default save
        // directory used by the CSV and XML handlers.
        chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        ExampleFileFilter filter = new ExampleFileFilter();

        filter.addExtension("txt");
        filter.setDescription(".txt Files");

        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose location to export schedule");

        int returnVal = chooser.showSaveDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            ExportPayoffScheduleToTabDelimitted(file);
        }
    }

    /**
     * Method void jMenuExport_focusGained(FocusEvent e)
     */
    void jMenuExport_focusGained(FocusEvent e)
    {
        // One licence flag controls all three full-schedule export items and the Export menu
        // itself; the payments export items are not set one by one, but a disabled Export menu
        // makes the whole submenu unreachable.
        if(Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled))
        {
            payoffToCsvMenuItem.setEnabled(true);
            payoffToXmlMenuItem.setEnabled(true);
            payoffToTabMenuItem.setEnabled(true);
            exportMenu.setEnabled(true);
        }
        else
        {
            payoffToCsvMenuItem.setEnabled(false);
            payoffToXmlMenuItem.setEnabled(false);
            payoffToTabMenuItem.setEnabled(false);
            exportMenu.setEnabled(false);
        }
    }

    /**
     * Method void jMenuFile_focusGained(FocusEvent e)
     */
    void jMenuFile_focusGained(FocusEvent e)
    {
        // The Print item follows a separate licence flag, and when disabled it carries a tooltip
        // that explains why.
        if(Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Print_Enabled))
        {
            printMenuItem.setEnabled(true);
            printMenuItem.setToolTipText("");
        }
        else
        {
            printMenuItem.setEnabled(false);
            printMenuItem.setToolTipText("Disabled because this product is not yet registered. After registering all print capabilities will be enabled.");
        }
    }

    /**
     * Method void jMenuItemPrint_actionPerformed(ActionEvent e)
     */
    void jMenuItemPrint_actionPerformed(ActionEvent e)
    {
        // The selected tab's component is fetched as a JPanel for the chart case; tabs 0 and 1
        // print the table component instead of its panel.
        JPanel panel = (JPanel) tabbedPane.getComponentAt(tabbedPane.getSelectedIndex());

        JComponentVista vista;

        // The tab index selects what is printed and how: the two tables are scaled to the page
        // width, and any higher tab prints the panel fetched above, scaled to fit.
        if(tabbedPane.getSelectedIndex() == 0)
        {
            vista = new JComponentVista(payoffTable, new PageFormat());
            vista.scaleToFitX();
        }
        else if(tabbedPane.getSelectedIndex() == 1)
        {
            vista = new JComponentVista(paymentsTable, new PageFormat());
            vista.scaleToFitX();
        }
        else
        {
            vista = new JComponentVista(panel, new PageFormat());
            vista.scaleToFit(true);
        }

        // The vista becomes the job's Pageable with a default PageFormat; the job prints only if
        // the user confirms the print dialog, and a PrinterException is written to standard output
        // without any message to the user.
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setPageable(vista);

        try
        {
            if(pj.printDialog())
            {
                pj.print();
            }
        }
        catch(PrinterException ex)
        {
            System.out.println(ex);
        }
    }

    /**
     * Method void jMenuItemExportPaymentsToCSV_actionPerformed(ActionEvent e)
     */
    void jMenuItemExportPaymentsToCSV_actionPerformed(ActionEvent e)
    {
        // Same flow as the full-schedule CSV handler, but it exports the payments-only model.
        JFileChooser chooser = new JFileChooser();
        ExampleFileFilter filter = new ExampleFileFilter();

        filter.addExtension("csv");
        filter.setDescription(".csv Files");

        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose location to export schedule");
        chooser.setCurrentDirectory(new File(Globals.GetDefaultSaveDirectory()));

        int returnVal = chooser.showSaveDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            ExportPaymentsScheduleToCSV(file);
        }
    }

    /**
     * Method void jMenuItemPaymentsTabDelimitted_actionPerformed(ActionEvent e)
     */
    void jMenuItemPaymentsTabDelimitted_actionPerformed(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser();
        // The chooser is pointed at user.dir and then at the default save directory a few lines
        // later; the later call wins, so it opens in the default save directory.
        chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));

        ExampleFileFilter filter = new ExampleFileFilter();

        filter.addExtension("txt");
        filter.setDescription(".txt Files");

        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose location to export schedule");
        chooser.setCurrentDirectory(new File(Globals.GetDefaultSaveDirectory()));

        int returnVal = chooser.showSaveDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            ExportPaymentsScheduleToTabDelimitted(file);
        }
    }

    /**
     * Returns the first row whose cell in the given view column is the empty string, or the row
     * count when there is none; for example, cells "300.00", "150.00", "" give 2, and a column of
     * 12 rows with no empty cell gives 12. Cells are cast to String, and a null cell never matches
     * because equalsIgnoreCase(null) is false.
     */
    public int FirstZeroRow(JTable table, int column)
    {
        int row = table.getRowCount();

        for(int rowLoop = 0; rowLoop < table.getRowCount(); rowLoop++)
        {
            if("".equalsIgnoreCase((String) table.getValueAt(rowLoop, column)))
            {
                return rowLoop;
            }
        }

        return row;
    }

    /**
     * Selection-sorts view columns 1 onward by FirstZeroRow in ascending order, leaving column 0
     * in place. For each position it scans the remaining columns, keeps the smallest value (ties
     * keep the leftmost, because the test is strict), and moves that column into position. With 12
     * rows and columns A, B and C at positions 1 to 3 scoring 10, 4 and 7, B moves to 1 and then C
     * to 2, giving B, C, A. Columns with no empty cell score the row count and keep their relative
     * order at the end.
     */
    public void OrderTable(JTable table)
    {
        int candidate = 1;
        int lowest = table.getRowCount();

        for(int outLoop = 1; outLoop < table.getColumnCount(); outLoop++)
        {
            lowest = table.getRowCount();
            candidate = outLoop;

            for(int inLoop = outLoop; inLoop < table.getColumnCount(); inLoop++)
            {
                if(FirstZeroRow(table, inLoop) < lowest)
                {
                    candidate = inLoop;
                    lowest = FirstZeroRow(table, inLoop);
                }
            }

            // moveColumn works on view indices and FirstZeroRow reads through the view, so each
            // later pass sees columns in their new positions; the model order is untouched.
            table.moveColumn(candidate, outLoop);
        }
    }

    void jMenuItemTips_actionPerformed(ActionEvent e)
    {
        // Centres the tips dialog over this frame from its preferred size; a 400-pixel-wide dialog
        // over an 800-pixel frame at x=100 lands at x=300.
        JTips tips = new JTips(ElnoNexFrame.helpImage, "Debt Minder Tips");

        Dimension dlgSize = tips.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        tips.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        tips.show();
    }

    void jMenuItemAccountStatistics_actionPerformed(ActionEvent e)
    {
        // Publishes this frame's schedule through Globals so the statistics dialog can read it;
        // one dialog, stored in Globals.payoffStatistics, is shared by every frame.
        Globals.payoffSchedule = payoffSchedule;

        if(Globals.payoffStatistics == null)
        {
            // On first use, builds a non-modal dialog, centres it from its preferred size before
            // packing, and caches it.
            PayoffScheduleStatistics dlg = new PayoffScheduleStatistics();
            dlg.setModal(false);
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.pack();
            Globals.payoffStatistics = dlg;
            dlg.show();
        }
        else
        {
            // On later uses, refreshes the cached dialog's account and portfolio data from the
            // newly published schedule and shows it again without moving it.
            Globals.payoffStatistics.SetAccountInformation();
            Globals.payoffStatistics.SetPortfolioInformation();
            Globals.payoffStatistics.pack();
            Globals.payoffStatistics.show();
        }
    }

    /**
     * Delegates to the Print menu handler.
     */
    void jButtonPrinter_actionPerformed(ActionEvent e)
    {
        jMenuItemPrint_actionPerformed(e);
    }

    void jButtonTips_actionPerformed(ActionEvent e)
    {
        jMenuItemTips_actionPerformed(e);
    }

    void jButtonCompare_actionPerformed(ActionEvent e)
    {
        jMenuItemAccountStatistics_actionPerformed(e);
    }

    /**
     * Builds a new right-click menu on each call, offering bar, area and line charts of the
     * selected account's balance; each item passes a chart kind and the BALANCE data type to
     * jButtonGraph_actionPerformed, which looks up the selected column itself.
     */
    JPopupMenu CreatePopupAccountMenuForBalances()
    {
        JPopupMenu popupMenu = new JPopupMenu();

        JMenuItem barGraphItem = new JMenuItem("3D Stacked Bar Graph"); // show 3D stacked bar chart
        JMenuItem areaGraphItem = new JMenuItem("Area Graph"); // show stacked area chart
        JMenuItem lineGraphItem = new JMenuItem("Line Graph");

        barGraphItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonGraph_actionPerformed(e, AreaChartDialog.BAR_CHART_3D, AreaChartDialog.BALANCE, "Balance");
            }
        });
        areaGraphItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonGraph_actionPerformed(e, AreaChartDialog.AREA_CHART, AreaChartDialog.BALANCE, "Balance");
            }
        });
        lineGraphItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonGraph_actionPerformed(e, AreaChartDialog.LINE_CHART, AreaChartDialog.BALANCE, "Balance");
            }
        });

        popupMenu.add(barGraphItem);
        popupMenu.add(areaGraphItem);
        popupMenu.add(lineGraphItem);

        popupMenu.addMouseListener(new PayoffPopupMouseAdapter(popupMenu));

        return popupMenu;
    }

    /**
     * Same as the balance popup, but it passes AreaChartDialog.PAYMENT and the title Payments.
     */
    JPopupMenu CreatePopupAccountMenuForPayments()
    {
        JPopupMenu popupMenu = new JPopupMenu();

        JMenuItem barGraphItem = new JMenuItem("3D Stacked Bar Graph"); // show 3D stacked bar chart
        JMenuItem areaGraphItem = new JMenuItem("Area Graph"); // show stacked area chart
        JMenuItem lineGraphItem = new JMenuItem("Line Graph");

        barGraphItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonGraph_actionPerformed(e, AreaChartDialog.BAR_CHART_3D, AreaChartDialog.PAYMENT, "Payments");
            }
        });
        areaGraphItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonGraph_actionPerformed(e, AreaChartDialog.AREA_CHART, AreaChartDialog.PAYMENT, "Payments");
            }
        });
        lineGraphItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonGraph_actionPerformed(e, AreaChartDialog.LINE_CHART, AreaChartDialog.PAYMENT, "Payments");
            }
        });

        popupMenu.add(barGraphItem);
        popupMenu.add(areaGraphItem);
        popupMenu.add(lineGraphItem);

        popupMenu.addMouseListener(new PayoffPopupMouseAdapter(popupMenu));

        return popupMenu;
    }

    void jTablePayoffTable_mouseClicked(MouseEvent e)
    {

        // A right-click first selects the column under the pointer and opens the balance popup 10
        // pixels up and left of the click; the code after this block runs for any button.
        if(SwingUtilities.isRightMouseButton(e))
        {
            int col = payoffTable.columnAtPoint(e.getPoint());
            payoffTable.clearSelection();
            payoffTable.setColumnSelectionInterval(col, col);
            CreatePopupAccountMenuForBalances().show(payoffTable, e.getX() - 10, e.getY() - 10);
        }


        // Skipped if another listener already consumed this event; otherwise a double click opens
        // the default graph, and every click refreshes the Graph button before the event is
        // consumed.
        if(!e.isConsumed())
        {
            if(e.getClickCount() > 1)
            {
                // The one-argument graph handler ignores its event, so null is passed.
                jButtonGraph_actionPerformed(null);
            }

            jTabbedPane_mouseClicked(null);
            e.consume();
        }
    }

    /**
     * Mirrors the payoff table handler for the payments table, using the payments popup.
     */
    void jTablePaymentsTable_mouseClicked(MouseEvent e)
    {
        if(SwingUtilities.isRightMouseButton(e))
        {
            int col = paymentsTable.columnAtPoint(e.getPoint());
            paymentsTable.clearSelection();
            paymentsTable.setColumnSelectionInterval(col, col);
            CreatePopupAccountMenuForPayments().show(paymentsTable, e.getX() - 10, e.getY() - 10);
        }

        if(!e.isConsumed())
        {
            if(e.getClickCount() > 1)
            {
                jButtonGraph_actionPerformed(null);
            }

            jTabbedPane_mouseClicked(null);
            e.consume();
        }
    }

    /**
     * Used by the toolbar Graph button and by double clicks: it graphs the selected column's
     * balance as an area chart titled UNDETERMINED TYPE.
     */
    void jButtonGraph_actionPerformed(ActionEvent e)

    {

        jButtonGraph_actionPerformed(e, AreaChartDialog.AREA_CHART, AreaChartDialog.BALANCE, "UNDETERMINED TYPE");

    }

    void jButtonGraph_actionPerformed(ActionEvent e, int kind, int type, String title)
    {
        // Works only on tabs 0 and 1; on chart tabs neither branch runs and nothing happens.
        if(tabbedPane.getSelectedIndex() == 0)
        {
            int index = payoffTable.getSelectedColumn();

            // Column 0 and the model's last column index are never graphed, which matches the
            // Graph button's enable rule.
            if((index == 0) || (index == payoffTableModel.getColumnCount() - 1))
            {
                return;
            }

            // The view column's header name is turned into an account number, so the chart follows
            // the account named in the header even after OrderTable has moved columns.
            index = payoffSchedule.ReturnAccountNumberByName(payoffTable.getColumnName(index));

            // Builds a modal dialog owned by this frame, so show blocks until it is closed; it is
            // centred over this frame from its preferred size before pack runs.
            AreaChartDialog dlg = new AreaChartDialog(this, title, true, payoffSchedule, index, kind, type);

            dlg.setModal(true);

            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.pack();
            dlg.show();
        }
        else if(tabbedPane.getSelectedIndex() == 1)
        {

            // Same steps for the payments table, using that table's model column count for the
            // last-column check.
            int index = paymentsTable.getSelectedColumn();

            if((index == 0) || (index == paymentsTableModel.getColumnCount() - 1))
            {
                return;
            }

            index = payoffSchedule.ReturnAccountNumberByName(paymentsTable.getColumnName(index));

            AreaChartDialog dlg = new AreaChartDialog(this, title, true, payoffSchedule, index, kind, type);

            dlg.setModal(true);

            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.pack();
            dlg.show();
        }
    }

    void jTabbedPane_mouseClicked(MouseEvent e)
    {
        // Enables Graph only on a table tab whose selected column is neither the first nor the
        // last; no selection returns -1, which counts as not graphable. With 6 columns, selecting
        // column 3 enables it, while selecting 0 or 5 disables it. The event is never read, so
        // callers may pass null.
        switch(tabbedPane.getSelectedIndex())
        {
            case 0:
                if((payoffTable.getSelectedColumn() <= 0) || (payoffTable.getSelectedColumn() == payoffTableModel.getColumnCount() - 1))
                {
                    jButtonGraph.setEnabled(false);
                }
                else
                {
                    jButtonGraph.setEnabled(true);
                }
                break;
            case 1:
                if((paymentsTable.getSelectedColumn() <= 0) || (paymentsTable.getSelectedColumn() == paymentsTableModel.getColumnCount() - 1))
                {
                    jButtonGraph.setEnabled(false);
                }
                else
                {
                    jButtonGraph.setEnabled(true);
                }
                break;
            // When no tab is selected the index is -1, which leaves the button as it was.
            default:
                // chart tabs have no column to graph
                if(tabbedPane.getSelectedIndex() > 1)
                {
                    jButtonGraph.setEnabled(false);
                }
                break;
        }
    }

    void jMenuItemPrintPreview_actionPerformed(ActionEvent e)
    {
        // Shows a wait cursor while the preview is built; the preview always shows the full payoff
        // table, whatever tab is selected.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        new PrintPreview(payoffTable, "Payoff Portfolio preview", 0);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    void jButtonReGenerate_actionPerformed(ActionEvent e)
    {
        // Hands off to the main application frame's generate-schedule handler with a null event;
        // this frame stays open.
        Globals.elnoNexFrame.jMenuGeneratePayoffSchedule_actionPerformed(null);
    }

}
