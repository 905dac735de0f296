/*
 * Runs the main window: a table that edits the shared Globals.portfolio through a
 * PortfolioTableModel, with a toolbar and menus to create, load, save, validate, print, sort and
 * generate payoff schedules for that portfolio. The constructor sets up help, widgets, the
 * recent-file menu and the minimum interest calculator, and may then reload the last saved
 * portfolio. Almost every action follows the same pattern. It first commits any cell edit in
 * progress, then works on Globals.portfolio and the table model together, and finally calls
 * initButtonsAndMenus to work out which controls are enabled. That decision uses the row count,
 * the selection, currentFilename and the license flags in Globals.userPrefs. Unsaved changes are
 * tracked in the static portfolioDirty flag and the open file in currentFilename, while recent
 * files are kept both in Globals.recentPortfolios and in numbered preference keys.
 */
package com.elnonex.app;

import com.elnonex.Globals;
import com.elnonex.customfields.ButtonEditor;
import com.elnonex.customfields.ButtonRenderer;
import com.elnonex.customfields.DecimalField;
import com.elnonex.customfields.DecimalFieldRenderer;
import com.elnonex.customfields.IconRenderer;
import com.elnonex.customfields.PortfolioCellEditor;
import com.elnonex.datastructure.Account;
import com.elnonex.datastructure.AccountInformation;
import com.elnonex.dialogs.AmortizationCalculator;
import com.elnonex.dialogs.GeneratePortfolioDialog;
import com.elnonex.dialogs.InterestCalculator;
import com.elnonex.dialogs.JTips;
import com.elnonex.dialogs.PleaseRegister;
import com.elnonex.dialogs.PreferencesDialog;
import com.elnonex.tables.PortfolioTableModel;
import com.elnonex.tables.SortTableCellRenderer;
import com.elnonex.utils.AppleQuitHandler;
import com.elnonex.utils.ElnoNexPreferences;
import com.elnonex.utils.ExampleFileFilter;
import com.elnonex.utils.PortfolioValidator;
import com.ithinksolutions.JComponentVista;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Main application frame. The constructor stores the instance in Globals.elnoNexFrame, and
 * portfolioDirty, hs and the icon fields are static, so every instance shares them.
 */
public class ElnoNexFrame extends JFrame {
    private JPanel contentPane;
    private JMenuBar menuBar = new JMenuBar();
    private JMenu fileMenu = new JMenu();
    private JMenuItem exitMenuItem = new JMenuItem();
    private JMenu helpMenu = new JMenu();
    private JMenuItem aboutMenuItem = new JMenuItem();
    private JToolBar toolBar = new JToolBar();
    private JButton loadPortfolioButton = new JButton();
    private JButton savePortfolioButton = new JButton();
    private JButton addAccountButton = new JButton();
    private JButton deleteAccountButton = new JButton();
    private JButton generateButton = new JButton();
    private JButton calculatorButton = new JButton();
    private JButton preferencesButton = new JButton();
    private JButton printButton = new JButton();
    public JButton jButtonTips = new JButton();
    public JButton jButtonHelp = new JButton();
    public JButton jButtonPleaseRegister = new JButton();
    /**
     * The open and close icons are used only for this frame's load and save buttons, so unlike the
     * icons below they are per-instance.
     */
    private ImageIcon openIcon;
    private ImageIcon closeIcon;
    /**
     * These icons are public static so other classes can reach them; each is null until
     * initComponents has run for a frame. The tips window, for example, is given helpImage.
     */
    public static ImageIcon helpImage;
    public static ImageIcon smallHelpImage;
    public static ImageIcon addAccount;
    public static ImageIcon delAccount;
    public static ImageIcon generate;
    public static ImageIcon regenerate;
    public static ImageIcon flagImage;
    public static ImageIcon printerImage;
    public static ImageIcon calculatorImage;
    public static ImageIcon validateImage;
    public static ImageIcon compareImage;
    public static ImageIcon tipsImage;
    public static ImageIcon preferencesImage;
    public static ImageIcon registerImage;
    public static ImageIcon graphImage;
    public static ImageIcon pleaseRegisterImage;
    /**
     * This layout is never installed on any container; contentPane uses frameLayout and tablePanel
     * uses tablePanelLayout.
     */
    private GridBagLayout gridBagLayout = new GridBagLayout();
    private JScrollPane portfolioScrollPane = new JScrollPane();
    /**
     * The model wraps the shared Globals.portfolio, so sorting, loading, saving and clearing
     * through Globals.portfolio change the same data this table shows. The table is built on the
     * model here, at field initialisation, and initPortfolioTable configures its columns later.
     */
    private PortfolioTableModel portfolioTableModel = new PortfolioTableModel(Globals.portfolio);
    private JTable portfolioTable = new JTable(portfolioTableModel);
    private JMenu portfolioMenu = new JMenu();
    private JMenuItem newAccountMenuItem = new JMenuItem();
    private JMenuItem deleteAccountMenuItem = new JMenuItem();
    private JPanel tablePanel = new JPanel();
    private JMenuItem generateMenuItem = new JMenuItem();
    private JMenuItem openPortfolioMenuItem = new JMenuItem();
    private JMenuItem savePortfolioAsMenuItem = new JMenuItem();
    private JMenuItem importLicenseMenuItem = new JMenuItem();
    private JMenuItem preferencesMenuItem = new JMenuItem();
    private JMenuItem printMenuItem = new JMenuItem();
    private GridBagLayout frameLayout = new GridBagLayout();
    private GridBagLayout tablePanelLayout = new GridBagLayout();
    private JMenuItem loanCalculatorMenuItem = new JMenuItem();

    //Construct the frame
    public ElnoNexFrame() {
        // Enabling window events is what lets processWindowEvent receive WINDOW_CLOSING and send
        // it to the exit handler.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Help must be ready before initComponents runs, because the help button and the Help menu
        // item only get an action listener when helpBroker is non-null at that moment.
        initHelp();
        try {
            // Any failure while building the widgets is only printed, and construction carries on
            // with whatever was built.
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fills Globals.recentPortfolios and the five recent-file items from preferences, or
        // records a count of zero on first run.
        updateRecentPortfolioMenu();

        // init the various menus and tool tips
        initButtonsAndMenus();

        // The minimum interest calculator is built once here and reused; its menu item only shows
        // this same instance again, so the dialog keeps its contents between uses.
        initCalculator();

        // Boolean parsing turns a missing property, or any text other than "true" in any letter
        // case, into false. Auto-load therefore needs the preference set to true, a stored path,
        // and a file that still exists at that path.
        if ((new Boolean(Globals.userPrefs.getProperty(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING)))
                .booleanValue()) {
            String filename = Globals.userPrefs.getProperty(Globals.LAST_SAVED_PORTFOLIO);

            if (filename != null) {
                File file = new File(filename);

                if (file.exists()) {
                    // This goes through the same LoadPortfolio path as the recent-file items,
                    // including the save prompt, the recent-list update and the error dialog on a
                    // bad file.
                    LoadPortfolio(filename);
                }
            }
        }

        setupAppleQuitHandler();
    
        // The frame is published to Globals only at the very end, after any startup load has
        // finished.
        Globals.elnoNexFrame = this;
    
    }

    /**
     * A quit handler, given this frame, is created only when the mrj.version system property is
     * set; otherwise no handler is registered.
     */
    private void setupAppleQuitHandler() {
        if(System.getProperty("mrj.version") != null ){
            new AppleQuitHandler(this);
        } 
    }

    /**
     * Shared unsaved-change flag. Deleting an account and starting a new portfolio set it true; a
     * successful Save, Save As or load clears it. Exit and portfolio replacement offer to save
     * only while it is true and saving is licensed.
     */
    public static boolean portfolioDirty = false;
    private JMenu recentPortfoliosMenu = new JMenu();
    private JMenuItem recentPortfolio0MenuItem = new JMenuItem();
    private JMenuItem recentPortfolio1MenuItem = new JMenuItem();
    private JMenuItem recentPortfolio2MenuItem = new JMenuItem();
    private JMenuItem recentPortfolio3MenuItem = new JMenuItem();
    private JMenuItem recentPortfolio4MenuItem = new JMenuItem();
    private JMenuItem minimumInterestMenuItem = new JMenuItem();
    /**
     * One non-modal calculator created in initCalculator and shown again on each menu request.
     */
    private InterestCalculator minimumInterestCalculator;
    private JMenuItem clearRecentMenuItem = new JMenuItem();
    /**
     * Static help set loaded by initHelp. It stays null if /helpset.hs could not be loaded.
     */
    public static  HelpSet   hs;
    /**
     * Non-null only when the help set loaded; the help button and the F1 menu item are wired to it
     * only in that case.
     */
    private HelpBroker helpBroker;
    private JMenuItem helpMenuItem = new JMenuItem();
    private JMenuItem newPortfolioMenuItem = new JMenuItem();
    private JMenuItem tipsMenuItem = new JMenuItem();
    private JButton validateButton = new JButton();
    private JMenuItem validateMenuItem = new JMenuItem();
    private JLabel toolbarSpacer1 = new JLabel();
    private JLabel toolbarSpacer2 = new JLabel();
    private JLabel separatorLight = new JLabel();
    private JLabel toolbarSpacer3 = new JLabel();
    private JLabel toolbarSpacer4 = new JLabel();
    private JLabel toolbarSpacer5 = new JLabel();
    private JLabel registerSpacer = new JLabel();
    private JLabel toolbarSpacer6 = new JLabel();
    private JLabel separator = new JLabel();
    private JLabel toolbarSpacer7 = new JLabel();
    private JLabel toolbarSpacer8 = new JLabel();
    private JLabel toolbarSpacer9 = new JLabel();
    private JLabel toolbarSpacer10 = new JLabel();
    private JMenuItem savePortfolioMenuItem = new JMenuItem();
    /**
     * Absolute path of the file the portfolio was last loaded from or saved to. It is null for a
     * new portfolio or after a failed load. A null value keeps Save disabled in
     * initButtonsAndMenus and makes the Save handler fall through to Save As.
     */
    private String currentFilename = null;
    private JLabel toolbarSpacer11 = new JLabel();
    private JLabel separator2 = new JLabel();
    
    /**
     * Loads the help set from the /helpset.hs class-path resource using the system class loader.
     * On any failure it prints a message to standard output and returns early, so helpBroker stays
     * null.
     */
    private void initHelp() {
        try {
            ClassLoader  urll = ClassLoader.getSystemClassLoader();
            hs = new HelpSet(urll, this.getClass().getResource("/helpset.hs"));
            }
        catch (Exception ee) {
            // An exception occurred, ignore
            System.out.println ("HelpSet not found");
            return;
        }

        helpBroker = hs.createHelpBroker();
    }

    //Component initialization
    private void initComponents() throws Exception {
        // Sets the window icon from Globals.appImage, so that image must be loaded before the
        // frame is built.
        setIconImage(Globals.appImage);

        // Every image is looked up relative to this class's package. The images are loaded before
        // initPortfolioTable, because that method builds the flag-column renderers from flagImage.
        openIcon = new ImageIcon(ElnoNexFrame.class.getResource("openFile.gif"));
        closeIcon = new ImageIcon(ElnoNexFrame.class.getResource("closeFile.gif"));
        helpImage = new ImageIcon(ElnoNexFrame.class.getResource("help2.gif"));
        smallHelpImage = new ImageIcon(ElnoNexFrame.class.getResource("help.gif"));
        flagImage = new ImageIcon(ElnoNexFrame.class.getResource("flag.gif"));
        addAccount = new ImageIcon(ElnoNexFrame.class.getResource("AddAccount.gif"));
        delAccount = new ImageIcon(ElnoNexFrame.class.getResource("DeleteAccount.gif"));
        generate = new ImageIcon(ElnoNexFrame.class.getResource("Generate.gif"));
        regenerate = new ImageIcon(ElnoNexFrame.class.getResource("ReGenerate.gif"));
        printerImage = new ImageIcon(ElnoNexFrame.class.getResource("Printer.gif"));
        calculatorImage = new ImageIcon(ElnoNexFrame.class.getResource("Calculator.gif"));
        validateImage = new ImageIcon(ElnoNexFrame.class.getResource("validate.gif"));
        registerImage = new ImageIcon(ElnoNexFrame.class.getResource("register.gif"));
        tipsImage = new ImageIcon(ElnoNexFrame.class.getResource("Tips.gif"));
        preferencesImage = new ImageIcon(ElnoNexFrame.class.getResource("Preferences.gif"));
        compareImage = new ImageIcon(ElnoNexFrame.class.getResource("Compare.gif"));
        registerImage = new ImageIcon(ElnoNexFrame.class.getResource("register.gif"));
        graphImage = new ImageIcon(ElnoNexFrame.class.getResource("graph.gif"));
        pleaseRegisterImage = new ImageIcon(ElnoNexFrame.class.getResource("pleaseregister.gif"));
        // Configures the table's editors, renderers, widths and header sorting before the table is
        // placed in the scroll pane below.
        initPortfolioTable();
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(frameLayout);
        // Starting size of 650 by 300. The exit handler stores the real size and position in
        // preferences when the application closes.
        setSize(new Dimension(650, 300));
        setTitle("Debt Minder");
        // The mouse entering or leaving the frame re-runs initButtonsAndMenus, one of several
        // events that keep the enabled controls up to date.
        addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    this_mouseEntered(e);
                }

                public void mouseExited(MouseEvent e) {
                    this_mouseExited(e);
                }
            });
        // Both listener methods are empty. The close path that actually acts is
        // processWindowEvent, which calls the exit handler on WINDOW_CLOSING.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    this_windowClosing(e);
                }

                public void windowClosed(WindowEvent e) {
                    this_windowClosed(e);
                }
            });
        fileMenu.setMnemonic('F');
        fileMenu.setText("File");
        // When the File menu gains focus, enable states are recomputed so the Save, Save As and
        // Print items are correct before the menu opens.
        fileMenu.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    jMenuFile_focusGained(e);
                }
            });
        exitMenuItem.setToolTipText("Exit Debt Minder");
        exitMenuItem.setMnemonic('X');
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuFileExit_actionPerformed(e);
                }
            });
        helpMenu.setMnemonic('H');
        helpMenu.setText("Help");
        aboutMenuItem.setToolTipText("About Debt Minder, contact information, and version information");
        aboutMenuItem.setMnemonic('A');
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuHelpAbout_actionPerformed(e);
                }
            });
        preferencesButton.setIcon(preferencesImage);
        preferencesButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonPreferences_actionPerformed(e);
                }
            });
        // Each toolbar button gets the same 34 by 34 pixel minimum, preferred and maximum size, so
        // the toolbar keeps them square instead of stretching them.
        preferencesButton.setMaximumSize(new Dimension(34, 34));
        preferencesButton.setMinimumSize(new Dimension(34, 34));
        preferencesButton.setPreferredSize(new Dimension(34, 34));
        preferencesButton.setToolTipText("Debt Minder Preferences");
        printButton.setMaximumSize(new Dimension(34, 34));
        printButton.setMinimumSize(new Dimension(34, 34));
        printButton.setPreferredSize(new Dimension(34, 34));
        printButton.setToolTipText("Print Portfolio");
        jButtonHelp.setIcon(smallHelpImage);

        // CSH.DisplayHelpFromSource opens the help viewer through helpBroker. Without a broker the
        // button stays visible but does nothing when pressed.
        if (helpBroker != null) jButtonHelp.addActionListener(new CSH.DisplayHelpFromSource(helpBroker));

        jButtonHelp.setMaximumSize(new Dimension(34, 34));
        jButtonHelp.setMinimumSize(new Dimension(34, 34));
        jButtonHelp.setPreferredSize(new Dimension(34, 34));
        jButtonHelp.setToolTipText("Tutorial");
        jButtonTips.setIcon(tipsImage);
        jButtonTips.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonTips_actionPerformed(e);
                }
            });
        jButtonTips.setMaximumSize(new Dimension(34, 34));
        jButtonTips.setMinimumSize(new Dimension(34, 34));
        jButtonTips.setPreferredSize(new Dimension(34, 34));
        jButtonTips.setToolTipText("Debt Minder Tips");
        loadPortfolioButton.setIcon(openIcon);
        loadPortfolioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonLoadPortfolio_actionPerformed(e);
                }
            });
        loadPortfolioButton.setMaximumSize(new Dimension(34, 34));
        loadPortfolioButton.setMinimumSize(new Dimension(34, 34));
        loadPortfolioButton.setPreferredSize(new Dimension(34, 34));
        loadPortfolioButton.setToolTipText("Load Portfolio");
        savePortfolioButton.setIcon(closeIcon);
        savePortfolioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonSavePortfolio_actionPerformed(e);
                }
            });
        savePortfolioButton.setMaximumSize(new Dimension(34, 34));
        savePortfolioButton.setMinimumSize(new Dimension(34, 34));
        savePortfolioButton.setPreferredSize(new Dimension(34, 34));
        savePortfolioButton.setToolTipText("Save Portfolio");
        addAccountButton.setIcon(addAccount);
        // The mnemonic binds Alt plus the 0 key to Add Account, matching the F5 accelerator on the
        // menu item.
        addAccountButton.setMnemonic('0');
        addAccountButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonAddAccount_actionPerformed(e);
                }
            });
        addAccountButton.setMaximumSize(new Dimension(34, 34));
        addAccountButton.setMinimumSize(new Dimension(34, 34));
        addAccountButton.setPreferredSize(new Dimension(34, 34));
        addAccountButton.setToolTipText("Add Account");
        deleteAccountButton.setIcon(delAccount);
        deleteAccountButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonDelAccount_actionPerformed(e);
                }
            });
        deleteAccountButton.setMaximumSize(new Dimension(34, 34));
        deleteAccountButton.setMinimumSize(new Dimension(34, 34));
        deleteAccountButton.setPreferredSize(new Dimension(34, 34));
        deleteAccountButton.setToolTipText("Delete Account");
        generateButton.setIcon(generate);
        generateButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonGenerate_actionPerformed(e);
                }
            });
        generateButton.setMaximumSize(new Dimension(34, 34));
        generateButton.setMinimumSize(new Dimension(34, 34));
        generateButton.setPreferredSize(new Dimension(34, 34));
        generateButton.setToolTipText("Generate Payoff Schedule");
        jButtonPleaseRegister.setIcon(pleaseRegisterImage);
        jButtonPleaseRegister.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonPleaseRegister_actionPerformed(e);
                }
            });
        jButtonPleaseRegister.setMaximumSize(new Dimension(34, 34));
        jButtonPleaseRegister.setMinimumSize(new Dimension(34, 34));
        jButtonPleaseRegister.setPreferredSize(new Dimension(34, 34));
        jButtonPleaseRegister.setToolTipText("Register Debt Minder - Does not appear after registration");
        calculatorButton.setIcon(calculatorImage);
        calculatorButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonCalculator_actionPerformed(e);
                }
            });
        calculatorButton.setMaximumSize(new Dimension(34, 34));
        calculatorButton.setMinimumSize(new Dimension(34, 34));
        calculatorButton.setPreferredSize(new Dimension(34, 34));
        calculatorButton.setToolTipText("Loan Calculator");
        printButton.setIcon(printerImage);
        printButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonPrinter_actionPerformed(e);
                }
            });
        // The table header set to null here is replaced: once the table is added to the viewport,
        // JTable installs its own header in the enclosing scroll pane.
        portfolioScrollPane.setColumnHeader(null);
        portfolioScrollPane.getViewport().setBackground(new Color(207, 207, 207));
        portfolioScrollPane.setAutoscrolls(true);
        portfolioScrollPane.setMinimumSize(new Dimension(100, 28));
        portfolioMenu.setMnemonic('O');
        portfolioMenu.setText("Portfolio");
        // The Portfolio menu also recomputes enable states when it gains focus, so Delete,
        // Validate and Generate match the current rows and selection.
        portfolioMenu.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    jMenuPortfolio_focusGained(e);
                }
            });
        newAccountMenuItem.setToolTipText("Add a new account to your portfolio");
        newAccountMenuItem.setMnemonic('N');
        newAccountMenuItem.setText("New Account");
        // Function-key accelerators: F5 adds an account, F6 deletes one, F7 validates, F8
        // generates and F1 opens help. initPortfolioTable frees F8 from the table's own bindings.
        newAccountMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        newAccountMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemNewAccount_actionPerformed(e);
                }
            });
        deleteAccountMenuItem.setToolTipText("Remove the selected account from your portfolio");
        deleteAccountMenuItem.setMnemonic('D');
        deleteAccountMenuItem.setText("Delete Account");
        deleteAccountMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false));
        deleteAccountMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemDeleteAccount_actionPerformed(e);
                }
            });
        generateMenuItem.setToolTipText("Generate a payoff schedule for your current portfolio");
        generateMenuItem.setMnemonic('G');
        generateMenuItem.setText("Generate Payoff Schedule...");
        generateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
        generateMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuGeneratePayoffSchedule_actionPerformed(e);
                }
            });
        openPortfolioMenuItem.setToolTipText("Load a new portfolio");
        openPortfolioMenuItem.setMnemonic('O');
        openPortfolioMenuItem.setText("Open Portfolio...");
        openPortfolioMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemLoadPortfolio_actionPerformed(e);
                }
            });
        savePortfolioAsMenuItem.setToolTipText("Save the current portfolio");
        savePortfolioAsMenuItem.setActionCommand("Save Portfolio As");
        savePortfolioAsMenuItem.setMnemonic('S');
        savePortfolioAsMenuItem.setText("Save Portfolio As...");
        savePortfolioAsMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemSavePortfolioAs_actionPerformed(e);
                }
            });
        importLicenseMenuItem.setToolTipText("Import and register a new license");
        importLicenseMenuItem.setMnemonic('I');
        importLicenseMenuItem.setText("Import License...");
        importLicenseMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemImportLicense_actionPerformed(e);
                }
            });
        preferencesMenuItem.setToolTipText("Check preferences and license settings");
        preferencesMenuItem.setText("Preferences...");
        preferencesMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemPreferences_actionPerformed(e);
                }
            });
        printMenuItem.setToolTipText("Print your current portfolio");
        printMenuItem.setMnemonic('P');
        printMenuItem.setText("Print...");
        printMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemPrint_actionPerformed(e);
                }
            });

        // Spacer labels have fixed sizes. Transparent ones only add gaps between buttons, while
        // the opaque one-pixel-wide labels at full button height draw vertical divider lines in
        // their background colour.
        toolbarSpacer6.setMaximumSize(new Dimension(1, 17));
        toolbarSpacer6.setMinimumSize(new Dimension(1, 17));
        toolbarSpacer6.setPreferredSize(new Dimension(1, 17));
        registerSpacer.setMaximumSize(new Dimension(34, 1));
        registerSpacer.setMinimumSize(new Dimension(34, 1));
        registerSpacer.setPreferredSize(new Dimension(34, 1));
        separator.setMaximumSize(new Dimension(1, 34));
        separator.setMinimumSize(new Dimension(1, 34));
        separator.setOpaque(true);
        separator.setPreferredSize(new Dimension(1, 34));
        separator.setToolTipText("");
        separatorLight.setBackground(Color.lightGray);
        separatorLight.setForeground(Color.lightGray);
        separatorLight.setMaximumSize(new Dimension(1, 34));
        separatorLight.setMinimumSize(new Dimension(1, 34));
        separatorLight.setOpaque(true);
        separatorLight.setPreferredSize(new Dimension(1, 34));
        toolbarSpacer3.setMaximumSize(new Dimension(3, 17));
        toolbarSpacer3.setMinimumSize(new Dimension(3, 17));
        toolbarSpacer3.setPreferredSize(new Dimension(3, 17));
        toolbarSpacer3.setToolTipText("");
        tablePanel.setLayout(tablePanelLayout);
        // Any mouse movement over the toolbar recomputes enable states, so the buttons catch up
        // with edits made since the last event.
        toolBar.addMouseMotionListener(new MouseMotionAdapter() {
                public void mouseMoved(MouseEvent e) {
                    jToolBar_mouseMoved(e);
                }
            });
        menuBar.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    menuBar_mouseEntered(e);
                }
            });
        loanCalculatorMenuItem.setToolTipText("This calculator is useful to quickly determine mortgates and payments");
        loanCalculatorMenuItem.setText("Loan Calculator...");
        loanCalculatorMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemAmortizationCalculator_actionPerformed(e);
                }
            });
        recentPortfoliosMenu.setToolTipText("Load a recently loaded portfolio");
        recentPortfoliosMenu.setMnemonic('R');
        recentPortfoliosMenu.setText("Recent Portfolios");
        // The recent items start hidden with placeholder text. updateRecentPortfolioMenu replaces
        // the text with the stored file path and shows each item, and that path text is exactly
        // what the item loads when chosen.
        recentPortfolio0MenuItem.setText("0");
        recentPortfolio0MenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    recentPortfolio0MenuItem_actionPerformed(e);
                }
            });
        recentPortfolio0MenuItem.setVisible(false);
        recentPortfolio1MenuItem.setText("1");
        recentPortfolio1MenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    recentPortfolio1MenuItem_actionPerformed(e);
                }
            });
        recentPortfolio1MenuItem.setVisible(false);
        recentPortfolio2MenuItem.setText("2");
        recentPortfolio2MenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    recentPortfolio2MenuItem_actionPerformed(e);
                }
            });
        recentPortfolio2MenuItem.setVisible(false);
        recentPortfolio3MenuItem.setText("3");
        recentPortfolio3MenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    recentPortfolio3MenuItem_actionPerformed(e);
                }
            });
        recentPortfolio3MenuItem.setVisible(false);
        recentPortfolio4MenuItem.setText("4");
        recentPortfolio4MenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    recentPortfolio4MenuItem_actionPerformed(e);
                }
            });
        recentPortfolio4MenuItem.setVisible(false);
        minimumInterestMenuItem.setToolTipText("This calculator will help you easily determine the monthly interest rate that is used to determine your minimum payment");
        minimumInterestMenuItem.setText("Minimum Interest Calculator");
        minimumInterestMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemMinimumInterestCalculator_actionPerformed(e);
                }
            });
        clearRecentMenuItem.setToolTipText("Clears this menu of all recent open portfolios");
        clearRecentMenuItem.setText("Clear All Recent Portfolios");
        clearRecentMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemClearAllRecent_actionPerformed(e);
                }
            });
        helpMenuItem.setToolTipText("JavaHelp for Debt Minder");
        helpMenuItem.setMnemonic('H');
        helpMenuItem.setText("Help...");
        helpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
        if (helpBroker != null) helpMenuItem.addActionListener(new CSH.DisplayHelpFromSource(helpBroker));

        newPortfolioMenuItem.setToolTipText("Create a new portfolio");
        newPortfolioMenuItem.setMnemonic('N');
        newPortfolioMenuItem.setText("New Portfolio");
        newPortfolioMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemNewPortfolio_actionPerformed(e);
                }
            });
        tipsMenuItem.setToolTipText("Open Tool Tips Window");
        tipsMenuItem.setMnemonic('T');
        tipsMenuItem.setText("Tips...");
        tipsMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemTips_actionPerformed(e);
                }
            });
        validateButton.setToolTipText("Validate Portfolio Data");
        validateButton.setPreferredSize(new Dimension(34, 34));
        validateButton.setMinimumSize(new Dimension(34, 34));
        validateButton.setMaximumSize(new Dimension(34, 34));
        validateButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonValidate_actionPerformed(e);
                }
            });
        validateButton.setIcon(validateImage);
        validateMenuItem.setToolTipText("Validate current portfolio data");
        validateMenuItem.setText("Validate Account Data...");
        validateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
        validateMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemValidate_actionPerformed(e);
                }
            });
        toolbarSpacer7.setMaximumSize(new Dimension(1, 17));
        toolbarSpacer7.setMinimumSize(new Dimension(1, 17));
        toolbarSpacer7.setPreferredSize(new Dimension(1, 17));
        toolbarSpacer10.setMaximumSize(new Dimension(3, 17));
        toolbarSpacer10.setMinimumSize(new Dimension(3, 17));
        toolbarSpacer10.setPreferredSize(new Dimension(3, 17));
        toolbarSpacer4.setMaximumSize(new Dimension(1, 17));
        toolbarSpacer4.setMinimumSize(new Dimension(1, 17));
        toolbarSpacer4.setPreferredSize(new Dimension(1, 17));
        toolbarSpacer5.setMaximumSize(new Dimension(2, 17));
        toolbarSpacer5.setMinimumSize(new Dimension(2, 17));
        toolbarSpacer5.setPreferredSize(new Dimension(2, 17));
        toolbarSpacer9.setToolTipText("");
        toolbarSpacer9.setPreferredSize(new Dimension(33, 17));
        toolbarSpacer9.setMinimumSize(new Dimension(33, 17));
        toolbarSpacer9.setMaximumSize(new Dimension(33, 17));
        toolbarSpacer8.setToolTipText("");
        toolbarSpacer8.setPreferredSize(new Dimension(1, 17));
        toolbarSpacer8.setMinimumSize(new Dimension(1, 17));
        toolbarSpacer8.setMaximumSize(new Dimension(1, 17));
        savePortfolioMenuItem.setText("Save Portfolio");
        savePortfolioMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jMenuItemSavePortfolio_actionPerformed(e);
                }
            });
        toolbarSpacer1.setPreferredSize(new Dimension(3, 17));
        toolbarSpacer1.setMinimumSize(new Dimension(3, 17));
        toolbarSpacer1.setMaximumSize(new Dimension(3, 17));
        toolbarSpacer2.setPreferredSize(new Dimension(3, 17));
        toolbarSpacer2.setMinimumSize(new Dimension(3, 17));
        toolbarSpacer2.setMaximumSize(new Dimension(3, 17));
        toolbarSpacer11.setMaximumSize(new Dimension(29, 17));
        toolbarSpacer11.setMinimumSize(new Dimension(29, 17));
        toolbarSpacer11.setPreferredSize(new Dimension(29, 17));
        separator2.setPreferredSize(new Dimension(1, 34));
        separator2.setOpaque(true);
        separator2.setMinimumSize(new Dimension(1, 34));
        separator2.setMaximumSize(new Dimension(1, 34));
        separator2.setForeground(Color.lightGray);
        separator2.setBackground(Color.lightGray);

        // The register button and its spacer are added only when at least one of the five licensed
        // features is disabled. This is decided once, at construction, so importing a license
        // later neither adds nor removes the button.
        if (!Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled) ||
                !Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled) ||
                !Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled) ||
                !Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Print_Enabled) ||
                !Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled)) {
            toolBar.add(jButtonPleaseRegister);
            toolBar.add(registerSpacer, null);
        }
        
        toolBar.add(loadPortfolioButton);
        toolBar.add(toolbarSpacer6, null);
        toolBar.add(savePortfolioButton);
        toolBar.add(separator, null);
        toolBar.add(printButton);
        toolBar.add(toolbarSpacer1, null);
        toolBar.add(preferencesButton);
        toolBar.add(toolbarSpacer2, null);
        toolBar.add(separatorLight, null);
        toolBar.add(toolbarSpacer3, null);
        toolBar.add(addAccountButton);
        toolBar.add(toolbarSpacer7, null);
        toolBar.add(deleteAccountButton);
        toolBar.add(toolbarSpacer8, null);
        toolBar.add(validateButton, null);
        toolBar.add(toolbarSpacer9, null);
        toolBar.add(generateButton);
        toolBar.add(toolbarSpacer11, null);
        toolBar.add(separator2, null);
        toolBar.add(toolbarSpacer10, null);
        toolBar.add(jButtonHelp);
        toolBar.add(toolbarSpacer4, null);
        toolBar.add(jButtonTips);
        toolBar.add(toolbarSpacer5, null);
        toolBar.add(calculatorButton);
        // The table panel sits in grid row 2 and takes all spare space in both directions (weight
        // 1.0, fill BOTH). The toolbar, added later in row 0, has a vertical weight of 0, so only
        // the table grows when the window is resized.
        contentPane.add(tablePanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 640, 0));
        tablePanel.add(portfolioScrollPane, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 0));
        // The table goes straight into the viewport, so it scrolls both ways; this matters because
        // initPortfolioTable turns off auto-resize.
        portfolioScrollPane.getViewport().add(portfolioTable, null);
        fileMenu.add(newPortfolioMenuItem);
        fileMenu.add(openPortfolioMenuItem);
        fileMenu.add(savePortfolioAsMenuItem);
        fileMenu.add(savePortfolioMenuItem);

        fileMenu.addSeparator();
        fileMenu.add(recentPortfoliosMenu);
        

        fileMenu.addSeparator();
        fileMenu.add(importLicenseMenuItem);
        fileMenu.add(preferencesMenuItem);

        fileMenu.addSeparator();
        fileMenu.add(printMenuItem);

        fileMenu.addSeparator();
        fileMenu.add(exitMenuItem);
        helpMenu.add(helpMenuItem);
        helpMenu.add(tipsMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(loanCalculatorMenuItem);
        helpMenu.add(minimumInterestMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(aboutMenuItem);
        menuBar.add(fileMenu);
        menuBar.add(portfolioMenu);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);
        // The toolbar spans the width in row 0, with an internal horizontal padding of 466 pixels
        // and small insets.
        contentPane.add(toolBar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 1, 2, 1), 466, 0));
        portfolioMenu.add(newAccountMenuItem);
        portfolioMenu.add(deleteAccountMenuItem);
        portfolioMenu.add(validateMenuItem);
        portfolioMenu.addSeparator();
        portfolioMenu.add(generateMenuItem);
        recentPortfoliosMenu.add(recentPortfolio0MenuItem);
        recentPortfoliosMenu.add(recentPortfolio1MenuItem);
        recentPortfoliosMenu.add(recentPortfolio2MenuItem);
        recentPortfoliosMenu.add(recentPortfolio3MenuItem);
        recentPortfoliosMenu.add(recentPortfolio4MenuItem);
        // The separator keeps Clear All Recent Portfolios below the five file items, which are
        // hidden and shown as needed.
        recentPortfoliosMenu.addSeparator();
        recentPortfoliosMenu.add(clearRecentMenuItem);
    }

    /**
     * Creates the calculator with this frame as owner and centres it on the screen, clamping its
     * size to the screen first. For example, a 400 by 300 dialog on a 1280 by 800 screen is placed
     * at (440, 250). The location is computed from the size before pack() runs.
     */
    private void initCalculator() {
        minimumInterestCalculator = new InterestCalculator(this, "Min. Payment Calculator", false);

        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = minimumInterestCalculator.getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        minimumInterestCalculator.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

        minimumInterestCalculator.pack();
    }

    /**
     * Records a file in the recent list. If the exact path string is not already listed, it adds
     * the path to the numbered RECENT_PORTFOLIO_n preference keys and saves them, then refreshes
     * the menu. Any exception, including a missing or non-numeric count, is swallowed, and the
     * menu refresh still runs.
     */
    private void addRecentPortfolio(String filename) {
        try {
            if (!Globals.recentPortfolios.contains(filename)) {
                String recentPortfolios = Globals.userPrefs.getProperty("RECENT_PORTFOLIO_COUNT");
                // The count comes from preferences rather than from the size of the in-memory
                // list, so both must agree for the slot numbering to hold.
                int count = (new Integer(recentPortfolios)).intValue();

                // With fewer than five entries, the path goes into the next free slot and the
                // count goes up by one. For example, a count of 2 writes slot RECENT_PORTFOLIO_2
                // and stores a count of 3.
                if (count < 5) {
                    Globals.recentPortfolios.add(filename);
                    Globals.userPrefs.setPref(new StringBuffer("RECENT_PORTFOLIO_").append(String.valueOf(count)).toString(), filename);
                    Globals.userPrefs.setPref("RECENT_PORTFOLIO_COUNT", new StringBuffer("").append(count + 1).toString());
                    Globals.userPrefs.Save();
                } else {
                    // With five entries, the oldest is dropped and the remaining four move down
                    // into slots 0 to 3, and the new path goes into slot 4. For example,
                    // [a,b,c,d,e] plus f gives slots b,c,d,e,f. The path itself is added to
                    // Globals.recentPortfolios by the refresh that follows, which reads slot 4.
                    Globals.recentPortfolios.remove(0);
                    Globals.userPrefs.setPref("RECENT_PORTFOLIO_0", (String) Globals.recentPortfolios.get(0));
                    Globals.userPrefs.setPref("RECENT_PORTFOLIO_1", (String) Globals.recentPortfolios.get(1));
                    Globals.userPrefs.setPref("RECENT_PORTFOLIO_2", (String) Globals.recentPortfolios.get(2));
                    Globals.userPrefs.setPref("RECENT_PORTFOLIO_3", (String) Globals.recentPortfolios.get(3));
                    Globals.userPrefs.setPref("RECENT_PORTFOLIO_4", filename);
                    Globals.userPrefs.Save();
                }
            }
        } catch (Exception e) {
        }

        // The menu is rebuilt from preferences, which also appends any stored path the in-memory
        // list lacks.
        updateRecentPortfolioMenu();
    }

    /**
     * Syncs Globals.recentPortfolios from the RECENT_PORTFOLIO_n preference keys and shows up to
     * five menu items with their paths. This method only shows items; hiding them is done by the
     * Clear All handler.
     */
    private void updateRecentPortfolioMenu() {
        String recentPortfolios = Globals.userPrefs.getProperty("RECENT_PORTFOLIO_COUNT");

        // A missing count means recent files were never recorded, so the else branch stores "0"
        // and saves.
        if (recentPortfolios != null) {
            int count = (new Integer(recentPortfolios)).intValue();

            if (count != 0) {
                // Each slot from 0 to count minus 1 is appended only if its path is not already in
                // the list, so repeated refreshes do not create duplicates.
                for (int loop = 0; loop < count; loop++) {
                    if (!Globals.recentPortfolios.contains(Globals.userPrefs.getProperty(new StringBuffer("RECENT_PORTFOLIO_").append(String.valueOf(loop)).toString()))) {
                        Globals.recentPortfolios.add(Globals.userPrefs.getProperty(new StringBuffer("RECENT_PORTFOLIO_").append(String.valueOf(loop)).toString()));
                    }
                }

                // Each item is shown only when the list holds that many entries. For example, a
                // list of three shows items 0 to 2, and items 3 and 4 keep their earlier state.
                if (Globals.recentPortfolios.size() > 0) {
                    recentPortfolio0MenuItem.setText((String) Globals.recentPortfolios.get(0));
                    recentPortfolio0MenuItem.setVisible(true);
                }

                if (Globals.recentPortfolios.size() > 1) {
                    recentPortfolio1MenuItem.setText((String) Globals.recentPortfolios.get(1));
                    recentPortfolio1MenuItem.setVisible(true);
                }

                if (Globals.recentPortfolios.size() > 2) {
                    recentPortfolio2MenuItem.setText((String) Globals.recentPortfolios.get(2));
                    recentPortfolio2MenuItem.setVisible(true);
                }

                if (Globals.recentPortfolios.size() > 3) {
                    recentPortfolio3MenuItem.setText((String) Globals.recentPortfolios.get(3));
                    recentPortfolio3MenuItem.setVisible(true);
                }

                if (Globals.recentPortfolios.size() > 4) {
                    recentPortfolio4MenuItem.setText((String) Globals.recentPortfolios.get(4));
                    recentPortfolio4MenuItem.setVisible(true);
                }
            }
        } else {
            try {
                Globals.userPrefs.setPref("RECENT_PORTFOLIO_COUNT", "0");
                Globals.userPrefs.Save();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Alias for initButtonsAndMenus.
     */
    private void refreshButtonsAndMenus() {
        initButtonsAndMenus();
    }

    //File | Exit action performed
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Saving is offered only when there are unsaved changes and the license allows saving.
        // Answering Yes goes through the Save handler, which falls back to Save As when there is
        // no current file. Answering No still exits.
        if (portfolioDirty && Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled)) {
            int saveCurrent = JOptionPane.showConfirmDialog(this, "Do you want to save your current portfolio?\n\n", "Save Current Portfolio?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            if (saveCurrent == JOptionPane.YES_OPTION) {
                jMenuItemSavePortfolio_actionPerformed(null);
            }
        }
        
        // store the window size in preferences 
        Globals.userPrefs.setProperty(Globals.DEBT_MINDER_FRAME_H, new StringBuffer("").append(this.getHeight()).toString());
        Globals.userPrefs.setProperty(Globals.DEBT_MINDER_FRAME_W, new StringBuffer("").append(this.getWidth()).toString());
        Globals.userPrefs.setProperty(Globals.DEBT_MINDER_FRAME_X, new StringBuffer("").append(this.getX()).toString());
        Globals.userPrefs.setProperty(Globals.DEBT_MINDER_FRAME_Y, new StringBuffer("").append(this.getY()).toString());

        // Preference clean-up runs before System.exit(0), which ends the process straight away, so
        // nothing after this point executes.
        Globals.userPrefs.cleanUpPreferences();
        System.exit(0);
    }

    //Help | About action performed
    public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
        // The About dialog is modal, so show() blocks until it is closed.
        ElnoNexFrame_AboutBox dlg = new ElnoNexFrame_AboutBox(this);
        dlg.setModal(true);

        // If the dialog cannot restore a saved window profile, it is centred over the frame. For
        // example, a 300 by 200 dialog over a 650 by 300 frame at (100, 100) lands at (275, 150).
        if (!dlg.AutoSetWindowProfile()) {
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = getSize();
            Point loc = getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.pack();
        }

        dlg.show();
    }

    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }

    /**
     * Sets the editor and renderer for each model column by fixed index: 0 is text, 1, 2, 4 and 5
     * are decimal numbers, 3 is the payment-type combo box, 6 is a button and 7 to 18 are flag
     * icons. The model must therefore have at least 19 columns.
     */
    private void initPortfolioTable() {
        portfolioTable.setBackground(new Color(250, 250, 255));
        // With automatic column creation off, a structure change in the model does not rebuild the
        // columns, so the editors, renderers and header renderers set here stay in place.
        portfolioTable.setAutoCreateColumnsFromModel(false);
        // Auto-resize is off, so columns keep the widths given to them and the table scrolls
        // sideways instead of squeezing its columns.
        portfolioTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Number format for the decimal editor, using the default locale: at most 2 fraction
        // digits, at most 15 integer digits, and a space as the positive prefix. With comma
        // grouping, 1234.567 is shown as " 1,234.57".
        final DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0);
        df.setMaximumIntegerDigits(15);
        df.setMinimumIntegerDigits(0);
        df.setPositivePrefix(" ");

        //	Set up payment ComboBox and default table cell renderer for payment types
        JComboBox jcb = new JComboBox<>(Globals.paymentTypes);

        // One DecimalField editor is shared by columns 1, 2, 4 and 5. setClickCountToStart(1)
        // makes a single click start editing, instead of the usual double click.
        PortfolioCellEditor dce = new PortfolioCellEditor(new DecimalField(0.0, 18, df, true));
        dce.setClickCountToStart(1);

        // Column 0 uses a plain text field wrapped in the same PortfolioCellEditor type as the
        // numeric columns.
        portfolioTable.getColumnModel().getColumn(0).setCellEditor(new PortfolioCellEditor(new JTextField()));
        portfolioTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer());
        portfolioTable.getColumnModel().getColumn(1).setCellEditor(dce);
        portfolioTable.getColumnModel().getColumn(1).setCellRenderer(new DecimalFieldRenderer());
        portfolioTable.getColumnModel().getColumn(2).setCellEditor(dce);
        portfolioTable.getColumnModel().getColumn(2).setCellRenderer(new DecimalFieldRenderer());
        // Column 3 edits through a combo box filled from Globals.paymentTypes, shown by the
        // default text renderer.
        portfolioTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(jcb));
        portfolioTable.getColumnModel().getColumn(3).setCellRenderer(new DefaultTableCellRenderer());
        portfolioTable.getColumnModel().getColumn(4).setCellEditor(dce);
        portfolioTable.getColumnModel().getColumn(4).setCellRenderer(new DecimalFieldRenderer());
        portfolioTable.getColumnModel().getColumn(5).setCellEditor(dce);
        portfolioTable.getColumnModel().getColumn(5).setCellRenderer(new DecimalFieldRenderer());
        // Column 6 is drawn as a button and edited through a ButtonEditor built on a check box.
        portfolioTable.getColumnModel().getColumn(6).setCellRenderer(new ButtonRenderer());
        portfolioTable.getColumnModel().getColumn(6).setCellEditor(new ButtonEditor(new JCheckBox()));

        portfolioTable.setIntercellSpacing(new Dimension(2, 2));
        // Rows are 22 pixels high with a 2-pixel gap between cells, so the numeric editors have
        // room.
        portfolioTable.setRowHeight(22);
        // F8 is mapped to "none" in the table's ancestor-of-focused-component input map, so no
        // table binding for that key takes it before the Generate accelerator.
        portfolioTable.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "none");

        // Every press, release, click, entry and exit on the table recomputes enable states, which
        // is how Delete follows the row selection.
        portfolioTable.addMouseListener(new MouseAdapter() {
                public void mouseExited(MouseEvent e) {
                    portfolioTable_mouseExited(e);
                }

                public void mouseEntered(MouseEvent e) {
                    portfolioTable_mouseEntered(e);
                }

                public void mouseReleased(MouseEvent e) {
                    portfolioTable_mouseReleased(e);
                }

                public void mousePressed(MouseEvent e) {
                    portfolioTable_mousePressed(e);
                }

                public void mouseClicked(MouseEvent e) {
                    portfolioTable_mouseClicked(e);
                }
            });

        //	Set up cell renderers for the flag icon columns
        portfolioTable.getColumnModel().getColumn(7).setCellRenderer(new IconRenderer(flagImage));
        // Columns 7 to 18 each show flagImage through their own IconRenderer.
        portfolioTable.getColumnModel().getColumn(8).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(9).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(10).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(11).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(12).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(13).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(14).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(15).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(16).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(17).setCellRenderer(new IconRenderer(flagImage));
        portfolioTable.getColumnModel().getColumn(18).setCellRenderer(new IconRenderer(flagImage));

        // Every column gets a SortTableCellRenderer header. NeutralizeColumnHeaders and
        // HandleClickInTableHeader cast each header renderer to that type, so any column without
        // one would break them. Widths come from the model, with a minimum of one pixel.
        for (int loop = 0; loop < portfolioTableModel.getColumnCount(); loop++) {
            TableColumn column = portfolioTable.getColumnModel().getColumn(loop);
            column.setHeaderRenderer(new SortTableCellRenderer());
            column.setHeaderValue(portfolioTableModel.getColumnName(loop));
            column.setMinWidth(1);
            column.setWidth(portfolioTableModel.getColumnWidth(loop));
            column.setPreferredWidth(portfolioTableModel.getColumnWidth(loop));
        }

        JTableHeader header = portfolioTable.getTableHeader();
        // A click on the header sorts by the column under the pointer; see
        // HandleClickInTableHeader.
        header.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    HandleClickInTableHeader(e);
                }
            });
    }

    /**
     * Adds a blank account as a new last row and selects it, unless the four-row limit for an
     * unlicensed copy is reached. In that case it beeps, shows the registration dialog and adds
     * nothing.
     */
    void jMenuItemNewAccount_actionPerformed(ActionEvent e) {
        try {
            // Commits any edit in progress so its value is stored before rows change. With no
            // selection, index -1 makes getCellEditor throw, and the empty catch absorbs it.
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e1) {
        }

        // The limit applies only when the more-than-four-accounts component is disabled. The check
        // uses row count >= 4, so the fifth add is the one refused.
        if (!Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled) &&
                (portfolioTableModel.getRowCount() >= 4)) {
            Toolkit.getDefaultToolkit().beep();
            PleaseRegister.showConfirmDialog(
                "   This copy of Debt Minder is not yet registered and thereby limited to a four account portfolio for evaluation purposes. " +
                "If you decide to support this product, a license key will be sent to you allowing your portfolio to have as many accounts as you desire! ");

            return;
        }

        try {
            // The new account starts with null constructor arguments, four zero amounts and the
            // PAYMENT_TYPE_BOTH type. The account and its information are linked to each other in
            // both directions.
            Account a = new Account(null, null);
            AccountInformation ai = new AccountInformation(0L, 0L, 0L, 0L, Globals.PAYMENT_TYPE_BOTH, a);
            a.setAccountInformation(ai);

            Globals.portfolio.addAccount(a);
            ai.setParentAccount(a);

            // The model is given the portfolio's new size after the account has been added to
            // Globals.portfolio, so the two stay in step.
            portfolioTableModel.InsertRow(Globals.portfolio.size());

            portfolioTable.clearSelection();
            // After clearing the selection, toggling the cell at the new last row selects just
            // that row, so Delete becomes enabled for it.
            portfolioTable.changeSelection(Globals.portfolio.size() - 1, 0, true, false);
        } catch (Exception ex) {
            // Failures are printed to standard error, and the enable states are still recomputed
            // below.
            ex.printStackTrace(System.err);
        }

        initButtonsAndMenus();
    }

    /**
     * Asks for confirmation, then removes the selected row through the model. The button and menu
     * item are enabled only while a row is selected.
     */
    void jMenuItemDeleteAccount_actionPerformed(ActionEvent e) {
        int reallyDelete = 0;

        //	Stop the last bit if editing/stop editing
        try {
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e1) {
        }

        // The row is read after the edit is committed, and the same index names the account in the
        // prompt and is passed to DeleteRow.
        int row = portfolioTable.getSelectedRow();

        Toolkit.getDefaultToolkit().beep();
        reallyDelete = JOptionPane.showConfirmDialog(this, new StringBuffer("Are you sure you want to permanently delete the\n").append(Globals.portfolio.getAccountInformation(row).getName()).append(" Account?\n\n").toString(), "Confirm Delete", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (reallyDelete == JOptionPane.YES_OPTION) {
            // The whole table is selected before the row is deleted, and the selection is cleared
            // afterwards, so no row stays selected.
            portfolioTable.selectAll();
            portfolioTableModel.DeleteRow(row);
            portfolioTable.clearSelection();
        }

        // The portfolio is marked dirty right after the confirmation step.
        portfolioDirty = true;
        initButtonsAndMenus();
    }

    /**
     * Commits the editor at the selected cell, first inside a try block and then once more with no
     * exception handling.
     */
    void HandleDeselectAndUpdateTable() {
        //	Stop the last bit if editing/stop editing 
        try {
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e) {
        }

        portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
    }

    //Portfolio | Generate Payoff Schedule action performed
    public void jMenuGeneratePayoffSchedule_actionPerformed(ActionEvent e) {
        //	Stop the last bit if editing/stop editing
        try {
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e1) {
        }

        // Tells the table its data changed before the portfolio is validated, so committed edits
        // are redrawn from Globals.portfolio.
        portfolioTableModel.fireTableDataChanged();

        PortfolioValidator pv = new PortfolioValidator(Globals.portfolio, this);

        // The generate dialog opens only when the validator passes the portfolio.
        if (pv.CheckPortfolio()) {
            GeneratePortfolioDialog dlg = new GeneratePortfolioDialog(this, "Generate Payoff Schedule", true);
            dlg.setModal(true);

            // Placement follows the same pattern as the other dialogs: a saved window profile if
            // there is one, otherwise centred over the frame.
            if (!dlg.AutoSetWindowProfile()) {
                Dimension dlgSize = dlg.getPreferredSize();
                Dimension frmSize = getSize();
                Point loc = getLocation();
                dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg.pack();
            }

            dlg.show();
        }
    }

    /**
     * Asks for a target file filtered to .xml, starting in the default save directory, then writes
     * the portfolio there. On success the file becomes the current file, the most recent entry and
     * the last-saved path, and the dirty flag is cleared.
     */
    void jMenuItemSavePortfolioAs_actionPerformed(ActionEvent e) {
        //	Stop the last bit if editing/stop editing
        try {
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e1) {
        }

        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File(Globals.GetDefaultSaveDirectory()));

        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension("xml");
        filter.setDescription("XML Files");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose location to save portfolio");
        int returnVal = chooser.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Replacing an existing file needs a second confirmation, and declining it abandons
            // the save.
            if (chooser.getSelectedFile().exists()) {
                int reallyReplace = JOptionPane.showConfirmDialog(this, new StringBuffer("Are you sure you want to replace the file\n").append(chooser.getSelectedFile().getName()).append("?\n\n").toString(), "Overwrite File?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                if (reallyReplace != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            // SavePortfolio returns null on failure and the saved filename on success. The rest of
            // the method works with that returned name, not with the name chosen in the dialog.
            String filename = Globals.portfolio.SavePortfolio(chooser.getSelectedFile());
            if (filename == null) {
                JOptionPane.showMessageDialog(this, new StringBuffer("The portfolio could not be saved to\n").append(chooser.getSelectedFile()).toString(), "Error Saving Portfolio File", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The recent-list entry and currentFilename both use the returned name, so a later
            // plain Save writes to the same file.
            addRecentPortfolio(filename);
            currentFilename = filename;

            // Failing to store the last-saved preference is ignored, and the save is still treated
            // as done.
            try {
                Globals.userPrefs.setProperty(Globals.LAST_SAVED_PORTFOLIO, filename);
                Globals.userPrefs.Save();
            } catch (Exception e1) {
            }
            portfolioDirty = false;
        }
    }

    void jButtonLoadPortfolio_actionPerformed(ActionEvent e) {
        jMenuItemLoadPortfolio_actionPerformed(null);
    }

    void jButtonSavePortfolio_actionPerformed(ActionEvent e) {
        jMenuItemSavePortfolio_actionPerformed(null);
    }

    /**
     * Copies the chosen license file into the license import directory, points preferences at the
     * copy, reads it and saves. Whatever the outcome, it then reloads preferences and the license
     * and recomputes enable states.
     */
    void jMenuItemImportLicense_actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();

        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setCurrentDirectory(new File(Globals.GetDefaultSaveDirectory()));

        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension("xml");
        filter.setDescription("XML Files");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose license file to import");

        int returnVal = chooser.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                // The source directory is built from the selected file's parent plus the file
                // separator, and the bare file name is passed separately.
                Globals.copyFile(new StringBuffer(String.valueOf(chooser.getSelectedFile().getParent())).append(File.separator).toString(), chooser.getSelectedFile().getName(),
                    Globals.GetLicenseImportDirectory());

                Globals.userPrefs.cleanUpPreferences();

                // The license path stored in preferences is the import directory string joined to
                // "_" and the file name.
                Globals.userPrefs.setLicenseFile(new StringBuffer(String.valueOf(Globals.GetLicenseImportDirectory())).append("_").append(chooser.getSelectedFile().getName()).toString());
                Globals.ReadLicenseFile();
                Globals.userPrefs.setProperty("License File Name", chooser.getSelectedFile().getName());
                Globals.userPrefs.Save();
            } catch (Exception e1) {
            }
        }

        // A new preferences object replaces Globals.userPrefs even when the dialog was cancelled,
        // so later license checks read newly loaded settings.
        Globals.userPrefs = new ElnoNexPreferences();
        Globals.ReadLicenseFile();
        initButtonsAndMenus();
    }

    /**
     * Shows the modal preferences dialog. When it returns, each column header is given the model's
     * current column name again, so any change the dialog made to the names appears at once.
     */
    void jMenuItemPreferences_actionPerformed(ActionEvent e) {
        PreferencesDialog dlg = new PreferencesDialog(this, "Debt Minder Preferences", true);
        dlg.setModal(true);

        if (!dlg.AutoSetWindowProfile()) {
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = getSize();
            Point loc = getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.pack();
        }

        dlg.show();

        for (int loop = 0; loop < portfolioTableModel.getColumnCount(); loop++) {
            portfolioTable.getColumnModel().getColumn(loop).setHeaderValue(portfolioTableModel.getColumnName(loop));
        }
    }

    void jMenuFile_focusGained(FocusEvent e) {
        initButtonsAndMenus();
    }

    void jMenuPortfolio_focusGained(FocusEvent e) {
        initButtonsAndMenus();
    }

    /**
     * Prints the table, scaled to the page width, through JComponentVista with a default page
     * format. Nothing prints if the print dialog is cancelled, and printer errors are written to
     * standard output.
     */
    void jMenuItemPrint_actionPerformed(ActionEvent e) {
        //	Stop the last bit if editing/stop editing
        try {
            // The edit is committed first so the printed table shows the value being typed.
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e1) {
        }

        JComponentVista vista = new JComponentVista(portfolioTable, new PageFormat());
        vista.scaleToFitX();

        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setPageable(vista);

        try {
            if (pj.printDialog()) {
                pj.print();
            }
        } catch (PrinterException ex) {
            System.out.println(ex);
        }
    }

    void jButtonAddAccount_actionPerformed(ActionEvent e) {
        jMenuItemNewAccount_actionPerformed(null);
    }

    void jButtonDelAccount_actionPerformed(ActionEvent e) {
        jMenuItemDeleteAccount_actionPerformed(null);
    }

    void jButtonGenerate_actionPerformed(ActionEvent e) {
        jMenuGeneratePayoffSchedule_actionPerformed(null);
    }

    /**
     * Same action as the Generate button.
     */
    void jButton3_actionPerformed(ActionEvent e) {
        jMenuGeneratePayoffSchedule_actionPerformed(null);
    }

    /**
     * Recomputes every enabled state from the current data. Validate and Generate need at least
     * one row, and Delete needs a selected row. Save needs the save license and a current file,
     * Save As needs the save license and at least one row, and Print needs the print license and
     * at least one row.
     */
    public void initButtonsAndMenus() {
        if (portfolioTableModel.getRowCount() > 0) {
            generateMenuItem.setEnabled(true);
            deleteAccountMenuItem.setEnabled(true);

            generateButton.setEnabled(true);
            deleteAccountButton.setEnabled(true);
            validateButton.setEnabled(true);
            validateMenuItem.setEnabled(true);
        } else {
            generateMenuItem.setEnabled(false);
            deleteAccountMenuItem.setEnabled(false);

            generateButton.setEnabled(false);
            deleteAccountButton.setEnabled(false);
            validateButton.setEnabled(false);
            validateMenuItem.setEnabled(false);
        }

        // This block runs after the row-count block, so Delete depends only on the selection, even
        // when rows exist.
        if (portfolioTable.getSelectedRow() >= 0) {
            deleteAccountMenuItem.setEnabled(true);
            deleteAccountButton.setEnabled(true);
        } else {
            deleteAccountMenuItem.setEnabled(false);
            deleteAccountButton.setEnabled(false);
        }

        // Only Save depends on currentFilename. A new portfolio therefore gets Save As but not
        // Save until it has been written to a file once.
        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled) && (currentFilename!=null)) {
            savePortfolioMenuItem.setEnabled(true);
            savePortfolioButton.setEnabled(true);
        } else {
            savePortfolioButton.setEnabled(false);
            savePortfolioMenuItem.setEnabled(false);
        }

        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled) &&
                (portfolioTableModel.getRowCount() > 0)) {
            savePortfolioAsMenuItem.setEnabled(true);
        } else {
            savePortfolioAsMenuItem.setEnabled(false);
        }

        // Without the save license, both save items are turned off, whatever the blocks above
        // decided.
        if (!Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled)) {
            savePortfolioMenuItem.setEnabled(false);
            savePortfolioAsMenuItem.setEnabled(false);
        }

        // The registration tooltip is set whenever printing is disabled and cleared whenever it is
        // enabled.
        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Print_Enabled) &&
                (portfolioTableModel.getRowCount() > 0)) {
            printMenuItem.setEnabled(true);
            printMenuItem.setToolTipText("");
            printButton.setEnabled(true);
            printButton.setToolTipText("");
        } else {
            printMenuItem.setEnabled(false);
            printMenuItem.setToolTipText("Disabled because this product is not yet registered. After registering all print capabilities will be enabled.");
            printButton.setEnabled(false);
            printButton.setToolTipText("Disabled because this product is not yet registered. After registering all print capabilities will be enabled.");
        }
    }

    void jToolBar_mouseMoved(MouseEvent e) {
        initButtonsAndMenus();
    }

    void menuBar_mouseEntered(MouseEvent e) {
        initButtonsAndMenus();
    }

    /**
     * Opens a new modal loan calculator each time, placed like the other dialogs.
     */
    void jMenuItemAmortizationCalculator_actionPerformed(ActionEvent e) {
        AmortizationCalculator dlg = new AmortizationCalculator(this, "Loan Calculator", true);
        dlg.setModal(true);

        if (!dlg.AutoSetWindowProfile()) {
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = getSize();
            Point loc = getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.pack();
        }

        dlg.show();
    }

    void jButtonPrinter_actionPerformed(ActionEvent e) {
        jMenuItemPrint_actionPerformed(null);
    }

    void jButtonCalculator_actionPerformed(ActionEvent e) {
        jMenuItemAmortizationCalculator_actionPerformed(null);
    }

    /**
     * Each recent item loads the path shown as its own text, set by updateRecentPortfolioMenu.
     */
    void recentPortfolio0MenuItem_actionPerformed(ActionEvent e) {
        LoadPortfolio(recentPortfolio0MenuItem.getText());
    }

    void recentPortfolio1MenuItem_actionPerformed(ActionEvent e) {
        LoadPortfolio(recentPortfolio1MenuItem.getText());
    }

    void recentPortfolio2MenuItem_actionPerformed(ActionEvent e) {
        LoadPortfolio(recentPortfolio2MenuItem.getText());
    }

    void recentPortfolio3MenuItem_actionPerformed(ActionEvent e) {
        LoadPortfolio(recentPortfolio3MenuItem.getText());
    }

    void recentPortfolio4MenuItem_actionPerformed(ActionEvent e) {
        LoadPortfolio(recentPortfolio4MenuItem.getText());
    }

    /**
     * Shows the single calculator instance created in initCalculator.
     */
    void jMenuItemMinimumInterestCalculator_actionPerformed(ActionEvent e) {
        minimumInterestCalculator.show();
    }

    void this_windowClosing(WindowEvent e) {
    }

    /**
     * Gives other code access to the model that backs the portfolio table.
     */
    public PortfolioTableModel getPortfolioTableModel() {
        return portfolioTableModel;
    }

    void this_windowClosed(WindowEvent e) {
    }

    /**
     * Stores a count of zero and blank slots, empties Globals.recentPortfolios, saves, and then
     * blanks and hides all five items. If the preference save throws, the items keep their old
     * text and visibility.
     */
    void jMenuItemClearAllRecent_actionPerformed(ActionEvent e) {
        try {
            Globals.userPrefs.setPref("RECENT_PORTFOLIO_COUNT", "0");
            Globals.userPrefs.setPref("RECENT_PORTFOLIO_0", "");
            Globals.userPrefs.setPref("RECENT_PORTFOLIO_1", "");
            Globals.userPrefs.setPref("RECENT_PORTFOLIO_2", "");
            Globals.userPrefs.setPref("RECENT_PORTFOLIO_3", "");
            Globals.userPrefs.setPref("RECENT_PORTFOLIO_4", "");

            Globals.recentPortfolios.clear();
            Globals.userPrefs.Save();
            recentPortfolio0MenuItem.setText("");
            recentPortfolio1MenuItem.setText("");
            recentPortfolio2MenuItem.setText("");
            recentPortfolio3MenuItem.setText("");
            recentPortfolio4MenuItem.setText("");
            recentPortfolio0MenuItem.setVisible(false);
            recentPortfolio1MenuItem.setVisible(false);
            recentPortfolio2MenuItem.setVisible(false);
            recentPortfolio3MenuItem.setVisible(false);
            recentPortfolio4MenuItem.setVisible(false);
            // With the count now "0", this refresh reads no slots and shows nothing.
            updateRecentPortfolioMenu();
        } catch (Exception e1) {
        }
    }

    /**
     * Runs before any portfolio replacement: selects all rows if there are any, then offers to
     * save when there are unsaved changes and saving is licensed. A Yes answer always goes through
     * Save As, even when a current file exists.
     */
    private void prepareForNewPortfolio() {
        if (portfolioTable.getRowCount() > 0) {
            portfolioTable.selectAll();
        }

        if (portfolioDirty && Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled)) {
            int saveCurrent = JOptionPane.showConfirmDialog(this, "Do you want to save your current portfolio?\n\n", "Save Current Portfolio?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            if (saveCurrent == JOptionPane.YES_OPTION) {
                jMenuItemSavePortfolioAs_actionPerformed(null);
            }
        }
    }

    /**
     * Empties the portfolio through the model, then deletes model rows from index 0 until none
     * remain, so the model matches the empty portfolio.
     */
    private void clearPortfolio() {
        Globals.portfolio.Clear(portfolioTableModel);

        while (portfolioTableModel.getRowCount() > 0) {
            portfolioTableModel.DeleteRow(0);
        }
    }

    /**
     * Enables the save button and the Save As item when saving is licensed and rows exist.
     * initButtonsAndMenus sets the same button from currentFilename, so the button shows whichever
     * rule ran last.
     */
    private void updateSaveEnabled() {
        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled) &&
                (portfolioTableModel.getRowCount() > 0)) {
            savePortfolioButton.setEnabled(true);
            savePortfolioAsMenuItem.setEnabled(true);
        } else {
            savePortfolioButton.setEnabled(false);
            savePortfolioAsMenuItem.setEnabled(false);
        }
    }

    /**
     * Starts a new portfolio: offers to save the old one, clears everything, marks it dirty and
     * adds one blank account. The account add always succeeds here because the table has just been
     * emptied, so the four-row limit cannot apply.
     */
    void jMenuItemNewPortfolio_actionPerformed(ActionEvent e) {
        prepareForNewPortfolio();
        clearPortfolio();
        updateSaveEnabled();
        portfolioDirty = true;
        initButtonsAndMenus();
        jMenuItemNewAccount_actionPerformed(null);
        // The selection the new account received is cleared again, leaving Delete disabled until a
        // row is clicked.
        portfolioTable.clearSelection();
        // A null current file means Save is disabled and saving goes through Save As.
        currentFilename = null;
    }

    /**
     * Loads a portfolio picked from a chooser filtered to .xml. If the chooser is cancelled, the
     * current portfolio is left as it is, because it is cleared only after a file has been
     * approved.
     */
    void jMenuItemLoadPortfolio_actionPerformed(ActionEvent e) {
        prepareForNewPortfolio();

        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setCurrentDirectory(new File(Globals.GetDefaultSaveDirectory()));

        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension("xml");
        filter.setDescription("XML Files");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Choose portfolio to open");

        int returnVal = chooser.showOpenDialog(this);

        if (returnVal != JFileChooser.APPROVE_OPTION) {
            portfolioTable.clearSelection();
            return;
        }
        // The table is emptied before loading, so a failed load leaves an empty portfolio, not the
        // previous one.
        clearPortfolio();

        try {
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Recent list, current file and last-saved preference use the absolute path, so
                // the same file picked again matches its existing recent entry.
                Globals.portfolio.LoadPortfolio(chooser.getSelectedFile(), portfolioTableModel);
                addRecentPortfolio(chooser.getSelectedFile().getAbsolutePath());
                currentFilename = chooser.getSelectedFile().getAbsolutePath();
                Globals.userPrefs.setProperty(Globals.LAST_SAVED_PORTFOLIO, currentFilename);
                Globals.userPrefs.Save();
            }

            // The model is told the new portfolio size after loading, and the dirty flag is
            // cleared because the table now matches the file.
            portfolioTableModel.InsertRow(Globals.portfolio.size());
            updateSaveEnabled();
            portfolioDirty = false;
        } catch (Exception ex) {
            // On any failure there is no current file, a beep sounds and an error dialog names the
            // file. With Globals.debug set, a second dialog shows the exception details.
            currentFilename = null;
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showConfirmDialog(this, new StringBuffer("The file '").append(chooser.getSelectedFile()).append("'\n").append("is not ").append("a valid portfolio .xml file.").toString(), "Error Loading Portfolio File", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

            if (Globals.debug) {
                String message = new StringBuffer("Error trying to load portfolio.\n Trying to load '").append(chooser.getSelectedFile()).append("'\n").append("Java error message = ").append(ex.getMessage()).append("\n=====\n").append(ex.toString()).toString();
                Globals.ShowDebugDialog(message);
            }
        }

        initButtonsAndMenus();
        portfolioTable.clearSelection();

        // Column widths are recomputed for the loaded data, whether the load succeeded or not.
        AutoSetColumnWidths();
    }

    /**
     * Loads a portfolio from a path string; used for startup auto-load and for the recent items.
     * Unlike the chooser path, there is no cancel point: after the save prompt, the current
     * portfolio is always cleared.
     */
    void LoadPortfolio(String filename) {
        prepareForNewPortfolio();
        clearPortfolio();

        // currentFilename is set before the attempt and reset to null in the catch block, so it
        // only stays set when the load succeeds.
        currentFilename = filename;
        
        try {
            Globals.portfolio.LoadPortfolio(new File(filename), portfolioTableModel);
            addRecentPortfolio(filename);
            portfolioTableModel.InsertRow(Globals.portfolio.size());

            // Same rule as updateSaveEnabled: the save button and Save As depend on the license
            // and on at least one loaded row.
            if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled)
                    && (portfolioTableModel.getRowCount() > 0)) {
                savePortfolioButton.setEnabled(true);
                savePortfolioAsMenuItem.setEnabled(true);
            } else {
                savePortfolioButton.setEnabled(false);
                savePortfolioAsMenuItem.setEnabled(false);
            }
            portfolioDirty = false;
            // A successful load also becomes the last-saved portfolio, which is what startup
            // auto-load reads.
            Globals.userPrefs.setProperty(Globals.LAST_SAVED_PORTFOLIO, filename);
            Globals.userPrefs.Save();
        } catch (Exception ex) {
            currentFilename = null;
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showConfirmDialog(this,
                new StringBuffer("The file '").append(filename).append("' \nis not ").append("a valid portfolio .xml file.").toString(), "Error Loading Portfolio File",
                JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

            if (Globals.debug) {
                String message = new StringBuffer("Error trying to load portfolio.\n Trying to load '").append(filename).append("'\n").append("Java error message = ")
                                                    .append(ex.getMessage()).append("\n=====\n").append(ex.toString()).toString();
                Globals.ShowDebugDialog(message);
            }
        }

        // The state is recomputed after success or failure, then column widths are fitted to the
        // data.
        initButtonsAndMenus();

        AutoSetColumnWidths();
    }

    /**
     * Builds a new tips window each time and centres it on the frame, without checking for a saved
     * window profile.
     */
    void jMenuItemTips_actionPerformed(ActionEvent e) {
        JTips tips = new JTips(ElnoNexFrame.helpImage, "Debt Minder Tips");

        Dimension dlgSize = tips.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        tips.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);

        tips.show();
    }

    /**
     * Commits any edit in progress, then validates the whole portfolio. A confirmation message is
     * shown only when validation passes; this method shows nothing on failure.
     */
    void jButtonValidate_actionPerformed(ActionEvent e) {
        //	Stop the last bit if editing/stop editing
        try {
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e1) {
        }

        PortfolioValidator pv = new PortfolioValidator(Globals.portfolio, this);

        if (pv.CheckPortfolio()) {
            JOptionPane.showMessageDialog(this, "All account data passed validation", "Validation Complete", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    void jMenuItemValidate_actionPerformed(ActionEvent e) {
        jButtonValidate_actionPerformed(null);
    }

    /**
     * Saves to the current file. With no current file it hands off to Save As and returns. A
     * failed write shows an error and leaves the dirty flag set; success clears it.
     */
    void jMenuItemSavePortfolio_actionPerformed(ActionEvent e) {
        // A portfolio without a file yet has to be saved under a new name
        if (currentFilename == null) {
            jMenuItemSavePortfolioAs_actionPerformed(null);
            return;
        }

        //	Stop the last bit if editing/stop editing
        try {
            portfolioTable.getCellEditor(portfolioTable.getSelectedRow(), portfolioTable.getSelectedColumn()).stopCellEditing();
        } catch (Exception e1) {
        }

        // Unlike Save As, a plain save does not touch the recent list or the last-saved
        // preference.
        if (Globals.portfolio.SavePortfolio(new File(currentFilename)) == null) {
            JOptionPane.showMessageDialog(this, new StringBuffer("The portfolio could not be saved to\n").append(currentFilename).toString(), "Error Saving Portfolio File", JOptionPane.ERROR_MESSAGE);
            return;
        }
        portfolioDirty = false;
    }

    /**
     * Sorts the portfolio by the clicked header column. It first resets every header's sort
     * indicator, then flips the clicked header's ascending flag. Columns drawn with
     * DecimalFieldRenderer sort numerically and all others sort as strings.
     */
    void HandleClickInTableHeader(MouseEvent e) {
        TableColumnModel colModel = portfolioTable.getColumnModel();
        // The pointer's x position gives the view column, and that column's model index is what
        // the sort methods receive, so the right data is sorted even after columns are reordered.
        int index = colModel.getColumnIndexAtX(e.getX());
        int modelIndex = colModel.getColumn(index).getModelIndex();
        boolean ascending = false;

        NeutralizeColumnHeaders();

        // All 19 configured columns have cell renderers set in initPortfolioTable, so this check
        // passes for each of them.
        if (portfolioTable.getColumnModel().getColumn(index).getCellRenderer() != null) {
            SortTableCellRenderer stcr = (SortTableCellRenderer) portfolioTable.getColumnModel().getColumn(index).getHeaderRenderer();
            ascending = !stcr.isAscending();
            stcr.setAscending(ascending);
            // For example, a click on view column 1, which uses DecimalFieldRenderer, calls
            // SortDoubleColumnByName with model index 1 and the new direction.
            if (portfolioTable.getColumnModel().getColumn(index).getCellRenderer() instanceof DecimalFieldRenderer) {
                if (ascending) {
                    Globals.portfolio.SortDoubleColumnByName(portfolioTableModel, modelIndex, true);
                } else {
                    Globals.portfolio.SortDoubleColumnByName(portfolioTableModel, modelIndex, false);
                }

                // The header is repainted to show the new direction, and the method returns so the
                // string sort below does not also run.
                stcr.repaint();

                return;
            }

            if (ascending) {
                Globals.portfolio.SortStringColumnByName(portfolioTableModel, modelIndex, true);
            } else {
                Globals.portfolio.SortStringColumnByName(portfolioTableModel, modelIndex, false);
            }

            stcr.repaint();
        }
    }

    /**
     * Calls neutralize on each column's header renderer. This relies on every column having a
     * SortTableCellRenderer header, as initPortfolioTable ensures.
     */
    public void NeutralizeColumnHeaders() {
        for (int loop = 0; loop < portfolioTable.getColumnCount(); loop++) {
            SortTableCellRenderer stcr = (SortTableCellRenderer) portfolioTable.getColumnModel().getColumn(loop).getHeaderRenderer();
            stcr.neutralize();
        }
    }

    /**
     * Asks Globals.setHeaderSize to size each model column in turn. It is called after every load
     * attempt.
     */
    public void AutoSetColumnWidths() {
        for (int loop = 0; loop < portfolioTableModel.getColumnCount(); loop++) {
            Globals.setHeaderSize(loop, portfolioTable, portfolioTableModel);
        }
    }

    void jButtonTips_actionPerformed(ActionEvent e) {
        jMenuItemTips_actionPerformed(e);
    }

    void jButtonPreferences_actionPerformed(ActionEvent e) {
        jMenuItemPreferences_actionPerformed(e);
    }

    /**
     * Opens the sales page in the default browser through BrowserLauncher, and ignores any
     * failure.
     */
    void jButtonPleaseRegister_actionPerformed(ActionEvent e) {
        try {
            BrowserLauncher.openURL("http://www.vendor.example/sales.htm");
        } catch (Exception e1) {
        }
    }

    /**
     * Like the other table mouse handlers below, this only recomputes enable states, so Delete
     * tracks the selection.
     */
    void portfolioTable_mouseExited(MouseEvent e) {
        initButtonsAndMenus();
    }

    void portfolioTable_mouseEntered(MouseEvent e) {
        initButtonsAndMenus();
    }

    void portfolioTable_mouseReleased(MouseEvent e) {
        initButtonsAndMenus();
    }

    void this_mouseEntered(MouseEvent e) {
        initButtonsAndMenus();
    }

    void this_mouseExited(MouseEvent e) {
        initButtonsAndMenus();
    }

    void portfolioTable_mousePressed(MouseEvent e) {
        initButtonsAndMenus();
    }

    void portfolioTable_mouseClicked(MouseEvent e) {
        initButtonsAndMenus();
    }
}
