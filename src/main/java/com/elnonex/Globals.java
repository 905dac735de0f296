/*
 * Holds the application's shared state in static fields that other classes read and write
 * directly: preference key names, the user preferences object, the current portfolio and payoff
 * schedules, and a set of integer codes, each family paired with arrays of display strings in the
 * same index order. It also provides static helpers for loading serialized preferences, copying
 * files, calendar arithmetic, platform-dependent default directories, a modal debug dialog and
 * sizing JTable columns to their contents. Static fields are initialised in textual order, so the
 * description array built from userPrefs depends on userPrefs being declared above it. Several
 * helpers read userPrefs, so it must be set before they are called.
 */
package com.elnonex;

import com.elnonex.app.ElnoNexFrame;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.Portfolio;
import com.elnonex.dialogs.DebugDialog;
import com.elnonex.dialogs.PayoffScheduleStatistics;
import com.elnonex.utils.ElnoNexPreferences;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.SecretKey;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class Globals {


    /**
     * Loaded once when the class initialises, from a resource named relative to ElnoNexFrame's
     * package rather than this one.
     */
    public static Image appImage    = new ImageIcon(ElnoNexFrame.class.getResource("16x16.gif")).getImage();

    /**
     * Property key names for entries kept in userPrefs. Renaming a value changes the key that is
     * stored and read back.
     */
    public static final String MAX_NUM_GEN_MONTHS_STR		= "MAXIMUM NUMBER OF GENERATABLE MONTHS";
    public static final String CURRENCY_CHARACTER  			= "CURRENCY CHARACTER";
    public static final String LAST_SAVED_PORTFOLIO    		= "LAST SAVED PORTFOLIO";
    public static final String LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING = "LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING";
    public static final String DEBT_TO_INCOME_PROPERTY		= "DEBT_TO_INCOME_PROPERTY";
	public static final String TRUNCATE_MINIMUM_PAYMENTS	= "TRUNCATE_MINIMUM_PAYMENTS";
	public static final String ORDER_PAYOFF_WINDOW			= "ORDER_PAYOFF_WINDOW";
	public static final String ORDER_PAYMENTS_ONLY_WINDOW	= "ORDER_PAYMENTS_ONLY_WINDOW";
	public static final String REMEMBER_WINDOW_PLACEMENTS	= "REMEMBER_WINDOW_PLACEMENTS";
	public static final String COMPARE_AGAINST_MINIMUM      = "COMPARE_AGAINST_MINIMUM";
	public static final String STATISTICS_INCLUDE_RECURRING = "STATISTICS_INCLUDE_RECURRING";

	/**
	 * Keys under which the main and payoff windows store their position (X, Y) and size (H, W).
	 */
	public static final String DEBT_MINDER_FRAME_X			= "DEBT_MINDER_FRAME_X";
	public static final String DEBT_MINDER_FRAME_Y			= "DEBT_MINDER_FRAME_Y";
	public static final String DEBT_MINDER_FRAME_H			= "DEBT_MINDER_FRAME_H";
	public static final String DEBT_MINDER_FRAME_W			= "DEBT_MINDER_FRAME_W";
	public static final String PAYOFF_PORTFOLIO_X			= "PAYOFF_PORTFOLIO_X";
	public static final String PAYOFF_PORTFOLIO_Y			= "PAYOFF_PORTFOLIO_Y";
	public static final String PAYOFF_PORTFOLIO_H			= "PAYOFF_PORTFOLIO_H";
	public static final String PAYOFF_PORTFOLIO_W			= "PAYOFF_PORTFOLIO_W";

	// this limit applies to the maximum number of months that can be generated
	public static long		   maximumNumberOfGenerateMonths= 400;

    /**
     * Created when the class initialises, before specialOptionDescriptions is built, because that
     * array reads the currency character from it.
     */
    public static ElnoNexPreferences     userPrefs               = new ElnoNexPreferences();
	/**
	 * Only changed through newAccount, and starts at zero on each run.
	 */
	private static int			   accountCounter			= 0;
    /**
     * Read by loadElnoNexPreferences as a classpath resource resolved relative to this class's
     * package, not as a path on disk.
     */
    public static String           prefSerializationFileName= "prefs.ser";
    public static boolean          debug                    = false;
	public static boolean		   generationInProgress		= false;
	public static String		   version					= "1.5.9";
	public static Portfolio		   portfolio				= new Portfolio();
	/**
	 * Both schedules stay null until some other code assigns them, so readers must handle null.
	 */
	public static PayoffSchedule   payoffSchedule;
	public static PayoffSchedule   MIN_payoffSchedule;
	public static String		   payoffScheduleName		= "No Name";
	/**
	 * calendarMonth uses the same zero-based numbering as the months array and Calendar, so 0 is
	 * January.
	 */
	public static int			   scheduleMonth			= 1;
	public static int			   calendarMonth			= 0;
	public static SecretKey		   key						= null;
	public static PayoffScheduleStatistics payoffStatistics	= null;
	public static ElnoNexFrame  elnoNexFrame			= null;

	/**
	 * Each code is the index of its label in payoffMethods and of its text in
	 * payoffMethodDescriptions, so all three must keep the same order.
	 */
	public static final int		PAYOFF_METHOD_HIGHESTINTEREST			= 0;
	public static final int		PAYOFF_METHOD_LOWESTINTEREST			= 1;
	public static final int		PAYOFF_METHOD_LOWESTBALANCE				= 2;
	public static final int		PAYOFF_METHOD_HIGHESTBALANCE			= 3;
	public static final int		PAYOFF_METHOD_NUMBEROFMONTHSHIGHESTINTEREST	= 4;
	public static final int		PAYOFF_METHOD_NUMBEROFMONTHSLOWESTINTEREST	= 5;
	public static final int		PAYOFF_METHOD_NUMBEROFMONTHSLOWESTBALANCE	= 6;
	public static final int		PAYOFF_METHOD_NUMBEROFMONTHSHIGHESTBALANCE	= 7;
	public static final int		PAYOFF_METHOD_MINIMUMPAYMENTS			= 8;

	/**
	 * Each code indexes the matching label in paymentTypes.
	 */
	public static final int		PAYMENT_TYPE_INTEREST					= 0;
	public static final int		PAYMENT_TYPE_FIXED						= 1;
	public static final int		PAYMENT_TYPE_BOTH						= 2;

	/**
	 * The values returned by DeterminePayoffTableRowType, one per line of a three-row block in the
	 * payoff table.
	 */
	public static final int		PAYOFF_TABLE_ROW_BALANCE				= 0;
	public static final int		PAYOFF_TABLE_ROW_PAYMENT				= 1;
	public static final int		PAYOFF_TABLE_ROW_INTEREST				= 2;

	/**
	 * One font per payoff table row type: bold for balance, plain for payment, italic for
	 * interest.
	 */
	public static final Font	PAYOFF_TABLE_FONT_BALANCE				= new Font("Dialog", Font.BOLD,  12);
	public static final Font	PAYOFF_TABLE_FONT_PAYMENT				= new Font("Dialog", Font.PLAIN, 12);
	public static final Font	PAYOFF_TABLE_FONT_INTEREST				= new Font("Dialog", Font.ITALIC, 12);

	/**
	 * Eleven entries with indices 0 to 10. Index 0 is the highest priority, 5 the middle and 10
	 * the lowest.
	 */
	public static String [] priorities	= {"Highest Priority", "1", "2", "3", "4", "Middle Priority", "6", "7", "8", "9", "Lowest Priority"};

	/**
	 * Nine labels in the order of the PAYOFF_METHOD_* codes 0 to 8.
	 */
	public static String [] payoffMethods	= {"Highest Interest First",
											   "Lowest Interest First",
											   "Lowest Balance First",
											   "Highest Balance First",
											   "Number of Months, Highest Interest",
											   "Number of Months, Lowest Interest",
											   "Number of Months, Lowest Balance",
											   "Number of Months, Highest Balance",
											   "Minimum Payments Only"
											  };

	/**
	 * Three labels in the order of the PAYMENT_TYPE_* codes 0 to 2.
	 */
	public static String [] paymentTypes= {"Percent of balance",
										   "Fixed minimum",
										   "Both, whichever is greater"
										   };

	/**
	 * Index 0 is January, which matches java.util.Calendar month numbering, so a Calendar.MONTH
	 * value can be used here directly.
	 */
	public static String [] months = {"January",
									  "February",
									  "March",
									  "April",
									  "May",
									  "June",
									  "July",
									  "August",
									  "September",
									  "October",
									  "November",
									  "December"};

	/**
	 * Nine texts, one per PAYOFF_METHOD_* code, in the same order as payoffMethods.
	 */
	public static String [] payoffMethodDescriptions = {
															"This payoff method is the most effective payoff strategy. The "
														   +"account with the highest interest rate is targeted and super "
														   +"paid, one by one. Using this methodology, you will pay off your "
														   +"debts the fastest and minimize the amount you pay in interest.",

														   "Next to the \"Minimum Payment Strategy\", this payoff method is "
														   +"the least effective payoff strategy and probably the most dim-witted. "
														   +"No one would intentionally employ this strategy assuming they are "
														   +"trying to pay off their debts efficiently. Nonetheless, for your "
														   +"enjoyment, this strategy is included; just don't use it in the "
														   +"\"real\" world.",

														   "In the \"Lowest Balance First\" payoff strategy, accounts with "
														   +"the lowest balance will be targeted for power payments. Not "
														   +"always, but sometimes, this results in fewer debtors to pay "
														   +"sooner, but in no way is correlated with efficiency. Unknowingly, "
														   +"people commonly employ such a strategy when deciding to payoff their debt.",

														   "The \"Highest Balance First\" payoff strategy determines the target "
														   +"account by choosing the one with the highest balance. This almost "
														   +"always is a poor strategy to use in the name of paying off debt. "
														   +"For those with mortgages in their portfolio, you will often find "
														   +"YEARS of power payments being applied to the mortgage payment while "
														   +"higher interest accounts are effectively paid with minimum payments "
														   +"(very bad).",

														   "This pays off your debts in the specified number of months by using the "
														   +"most effective payoff strategy. The account with the highest interest "
														   +"rate is targeted and super paid, one by one. Using this methodology, you "
														   +"will pay off your debts the fastest and minimize the amount you pay in "
														   +"interest.",

														   "This pays off your debts in the specified number of months using, "
														   +"next to the \"Minimum Payment Strategy\", the least effective payoff "
														   +"strategy and probably the most dim-witted. No one would intentionally "
														   +"employ this strategy assuming they are trying to pay off their debts "
														   +"efficiently. Use this generation for enjoyment purposes only,and not "
														   +"in the \"real\" world.",

														   "This pays off your debts in the specified number of months using the "
														   +"\"Lowest Balance First\" payoff strategy. Accounts with the lowest "
														   +"balance will be targeted for power payments. Not always, but sometimes, "
														   +"this results in fewer debtors to pay sooner, but in no way is correlated "
														   +"with efficiency. Unknowingly, people commonly employ such a strategy "
														   +"when deciding to payoff their debt.",

														   "This pays off your debts in the specified number of months using the "
														   +"\"Highest Balance First\" payoff strategy. It determines the target "
														   +"account by choosing the one with the highest balance. This almost "
														   +"always is a poor strategy to use in the name of paying off debt. "
														   +"This is especially evident for those with mortgages.",

														   "Can we really call the \"Minimum Payments Only\" a payoff strategy? "
														   +"Chances are that if you purchased this program to rid yourself "
														   +"of nasty debt, you will NOT choose to employ this thoughtless payoff "
														   +"strategy. However, it is extremely interesting to see how interest "
														   +"compounds in your creditors favor. Use this payoff strategy to see the "
														   +"interest model; this is absolutely the slowest and least effective "
														   +"payoff methodology."
														};

	/**
	 * Each code is also the index of its text in specialOptionDescriptions. The array has twelve
	 * entries, so codes 8 to 11 depend on their position just as the marked ones do.
	 */
	public static final int		SPECIAL_OPTION_SPLIT_INTEREST			= 0;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_VARYING_INTEREST			= 1;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_INTRODUCTORY_APR			= 2;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_RECURRING_PAYMENT		= 3;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_EXTRA_PAYMENT			= 4;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_MANUALLY_PRIORITY		= 5;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_PERSISTENT_CHARGE		= 6;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_LOWED_PAYMENTS			= 7;	//DO NOT CHANGE THIS VALUE
	public static final int		SPECIAL_OPTION_COMPOUNT_INT_DAY			= 8;
	public static final int		SPECIAL_OPTION_ANNUAL_FEE				= 9;
	public static final int		SPECIAL_OPTION_BALANCE_TRANSFER			= 10;
	public static final int		SPECIAL_OPTION_TIERED_INTEREST			= 11;

	//Descriptions of each special option
	public static String [] specialOptionDescriptions = InternationalizeSpecialOptionDescriptions();

	// License properties
	public static final String LICENSE_COMPONENT_Save_Portfolio_Enabled					= "Save_Portfolio_Enabled";
	/**
	 * Property names that ReadLicenseFile removes from userPrefs and then queries.
	 */
	public static final String LICENSE_COMPONENT_Print_Enabled							= "Print_Enabled";
	public static final String LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled			= "More_Than_Four_Accounts_Enabled";
	public static final String LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled	= "Generate_More_Than_Six_Months_Enabled";
	public static final String LICENSE_COMPONENT_Export_Schedule_Enabled					= "Export_Schedule_Enabled";


	// Recent portfolios
	public static ArrayList recentPortfolios								= new ArrayList();


	/**
	 * Builds the twelve help texts indexed by the SPECIAL_OPTION_* codes, with the current
	 * CURRENCY_CHARACTER preference written into the example amounts. The currency text is fixed
	 * when the array is built, so a later change to that preference is only shown after this
	 * method is called again. It runs during static initialisation, where it relies on userPrefs
	 * already being assigned.
	 */
	public static String [] InternationalizeSpecialOptionDescriptions()
	{
		// Every entry begins with an empty string followed by two spaces. Entry order must match
		// SPECIAL_OPTION_SPLIT_INTEREST (0) through SPECIAL_OPTION_TIERED_INTEREST (11).
		String [] returner = {
				""
	                                +"  This option is used for lenders that charge different interest rates "
	                                +"for amounts above and below a certain threshold. For example, a lender "
	                                +"may charge you 19.9% APR for the balance over a "
	                                + userPrefs.getProperty(CURRENCY_CHARACTER)+"1000.00 and only 9.9% APR "
	                                +"for the balance below the "+userPrefs.getProperty(CURRENCY_CHARACTER)+"1000.00 threshold.",
				""
									+"  This option is used for lenders that charge a different interest rate on the "
									+"entire balance, depending on the current account balance. For example, "
									+"a lender may charge you 19.9% APR for balances less than "
									+userPrefs.getProperty(CURRENCY_CHARACTER) +"1000.00 and 9.9% APR "
									+"on balances above "+userPrefs.getProperty(CURRENCY_CHARACTER)+"1000.00; "
									+"in this case, encouraging one to carry a higher balance.",
				""
									+"  This option allows one the ability to account for a special introductory "
									+"interest rate. For example, credit cards often given you a special introductory "
									+"rate around 1% for six to twelve months, after which a higher rate supercedes the "
									+"special rate. ",
				""
									+"  The recurring payment option allows you to include accounts in your portfolio that "
									+"are not really revolving debt but still a source of outflow each month. For example; "
									+"if you rent your home and make "+userPrefs.getProperty(CURRENCY_CHARACTER)
									+"1000.00 payments monthly, you should set it as a recurring "
									+"payment account in your portfolio with a payment amount of 1000.00",
				""
	                                    +"  The extra payment option enables you to apply an extra amount of money "
	                                    +"to the payment on this account. For example, if you purchased a "
	                                    +"car for your child and they are working to put forth a certain "
	                                    +"amount on designated months. You can select the amount and the "
	                                    +"months of the year on which the amount should be applied. ",
				""
										+"  By manually prioritizing an account, you can override the schedule generators "
										+"decision as to which account to pay off first. All manually prioritized "
										+"accounts are prioritized above those that are not enabled. If you wish to "
										+"have multiple manual overrides, you may rank order them with the "
										+"priority combo box. ",
				""
										+"  Use the persistent charge account option for those accounts which have "
										+"debits against them during the payoff schedule. For example, if the cable "
										+"company automatically charges one of your credit cards "
										+userPrefs.getProperty(CURRENCY_CHARACTER)+"20.00 each month, "
										+"you can set this credit card to have a persistent charge and not have this "
										+"adversely affect the precision of your payoff schedule.",
				""
										+"  Use the lowered payments for special offers that lenders use that specify "
										+"either no or lowered payments for a specified period of time. Not "
										+"that this option allows interest to accrue during this period. "
										+"HINT: To model specials that do not have interest during this period, simply add a "
										+"correlating Introductory APR with 0.0% for the same amount of time.",
				""
										+"  Use the compound interest daily option for accounts that aggregate "
										+"interest on a daily basis opposed to a monthly basis. This is not "
										+"an uncommon method for banks to use as it generally means more "
										+"of your money for them! This is especially common with loans outside the US."
										,
				""
										+"  Use the annual fee option if your debt charges you an amount "
										+"each year. Enter the annual amount you are charged in the "
										+"amount field. If you wish to terminate this account when it "
										+"is paid off (recommended), check the 'Close Account Checkbox'."
										,
				""
										+"  If you have transfered a balance to this account, you are likely "
										+"receiving a special interest rate on that portion of the balance. "
										+"Use this option to specify what portion of your total balance this "
										+"rate applies to and to specify what the special interest rate is."
										,
				""
										+"  Use this payoff option if you have multiple balance transfers on "
										+"a single account at different interest rates in addition to the "
										+"balance of the card. Ensure you include the normal balance on the "
										+"card as a tier. "
										+"As an example, if you have an account with a total "
										+"balance of "+userPrefs.getProperty(CURRENCY_CHARACTER)+"5000 and "
										+"an interest rate of 18.99% with two balances of "+""+userPrefs.getProperty(CURRENCY_CHARACTER)+"1000 "
										+"at 5.9% and 9.9%, you should set up three tiers: "
										+userPrefs.getProperty(CURRENCY_CHARACTER)+"1000.00 at 5.9, "
										+userPrefs.getProperty(CURRENCY_CHARACTER)+"1000.00 at 9.9, and "
										+userPrefs.getProperty(CURRENCY_CHARACTER)+"3000.00 at 18.99"
		};

		// A new array is returned on each call, so callers may hold or replace it without
		// affecting other results.
		return returner;
	}


	/**
	 * Hands out account numbers in increasing order for this run. The first call returns 1, the
	 * next 2, and so on.
	 */
	public static int newAccount ()
	{
		// Incremented before it is read, so 0 is never returned.
		accountCounter++;
		return accountCounter;
	}

	/**
	 * Splits payoff table rows into repeating blocks of three: balance, then payment, then
	 * interest. It tests divisibility of row+2 and row+1 with truncating integer division.
	 */
	public static int DeterminePayoffTableRowType(int row)
	{

		// Row 1 gives 3/3*3 = 3, which equals 3, so it is a payment row. Row 2 fails this test
		// (4/3*3 = 3, not 4) but passes the next one (3 == 3), so it is an interest row. Rows 0
		// and 3 pass neither test and are balance rows.
		if (  ((row+2) / 3 * 3) ==  (row+2) )
			return PAYOFF_TABLE_ROW_PAYMENT;
		else if ( ((row+1) / 3 * 3) ==  (row+1) )
			return PAYOFF_TABLE_ROW_INTEREST;
		else
			return PAYOFF_TABLE_ROW_BALANCE;
	}

	/**
	 * Deserialises an ElnoNexPreferences object from the classpath resource named by
	 * prefSerializationFileName. Any failure, whether a missing resource, a read error or an
	 * object of another class, is caught and turns into a null return. Callers must therefore
	 * check for null before replacing userPrefs.
	 */
	public static ElnoNexPreferences loadElnoNexPreferences()
	{
		try {
		    ObjectInputStream          in              = new ObjectInputStream(Globals.class.getResourceAsStream(prefSerializationFileName));
		    ElnoNexPreferences      prefs           = (ElnoNexPreferences) in.readObject();
		    in.close();
		    return prefs;
		} catch (Exception e) {
			// A null return means no preferences could be loaded. The exception itself is not
			// reported.
			return null;
		}

	}



	/**
	 * Copies a file into a name built by plain string joining. With srcDir "/a/", srcFil "p.dat"
	 * and dstDir "/b/x", it reads "/a/p.dat" and writes "/b/x_p.dat". No separator is inserted, so
	 * srcDir must end with one. All three arguments are trimmed, and any I/O error is passed to
	 * the caller.
	 */
	public static void		copyFile(String srcDir,
									 String srcFil,
									 String dstDir)
							 throws Exception
	{
		// try-with-resources closes both streams whether the copy succeeds or throws. Opening the
		// output stream replaces any existing file of that name.
		try (FileInputStream		fin	= new FileInputStream(srcDir.trim() + srcFil.trim());
			 FileOutputStream		fout= new FileOutputStream(dstDir.trim()+"_"+srcFil.trim()))
		{
			byte [] buffer;
			int bytes_read;

			synchronized(fin)
			{
				synchronized(fout)
				{
					// A 256-byte buffer is enough because the loop keeps reading until the whole
					// file is copied.
					buffer = new byte[256];

					// read returns -1 only at end of file, so a short read does not end the loop
					// early.
					while(true)
					{
						bytes_read = fin.read(buffer);
						if (bytes_read == -1) break;
						// Only the first bytes_read bytes are written, because the final read can
						// fill just part of the buffer.
						fout.write(buffer,0,bytes_read);
					}

				}
			}

			// Pushes written bytes out before the stream is closed.
			fout.flush();
		}

	}


	/**
	 * Clears the five license properties from userPrefs and then queries each one through
	 * isComponentEnabled. The boolean results are discarded here, so any lasting effect comes from
	 * isComponentEnabled itself.
	 */
	public static void ReadLicenseFile() {
		// The removals come before the checks, so the checks cannot see values left from an
		// earlier run.
		Globals.userPrefs.remove(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled);
		Globals.userPrefs.remove(Globals.LICENSE_COMPONENT_Print_Enabled);
		Globals.userPrefs.remove(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled);
		Globals.userPrefs.remove(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled);
		Globals.userPrefs.remove(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled);

		// Check if the Save Portfolio capability is available
		Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled);
		// Check if the Print capability is available
		Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Print_Enabled);
		// Check if the More Than Four Accounts capability is available
		Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled);
		// Check if the Generate More Than Limit capability is available
		Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled);
		// Check if the Export Schedule capability is available
		Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled);

	}


	/**
	 * Returns the number of days in a month. month is zero-based, as in java.util.Calendar, so
	 * DaysInMonth(1, y) gives 28, or 29 when y is a leap year.
	 */
	public static int DaysInMonth(int month, int year)
	{

		// The first of the month is used only to select the month, and getActualMaximum then
		// accounts for leap years.
		Calendar cal = new GregorianCalendar(year, month, 1);

		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Returns 365 or 366 for the given year. The month argument only sets the date used to build
	 * the calendar and does not change the result.
	 */
	public static int DaysInYear(int month, int year)
	{
		Calendar cal = new GregorianCalendar(year, month, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Displays debugText in a modal dialog with no owner window, placed 20 pixels from the
	 * top-left corner of the screen.
	 */
	public static void ShowDebugDialog(String debugText)
	{
		DebugDialog		dlg;

		dlg = new DebugDialog(null, "Debt Minder Debug Window", true, debugText);
		dlg.setLocation(20, 20);
		dlg.setModal(true);
		dlg.pack();
		// Because the dialog is modal, this call does not return until the user closes it.
		dlg.show();

	}

	/**
	 * Returns the directory path for license files, always ending with the platform file
	 * separator. It is built from the home directory that userPrefs reports.
	 */
	public static String GetLicenseImportDirectory() {
		String					returner	= "";
		String					osProperty	= System.getProperty("os.name");

		// Any os.name containing "Mac OS X" uses Library/Preferences under the home directory.
		// Every other system uses the home directory itself.
		if (osProperty.indexOf("Mac OS X")>=0) {
			returner = 		Globals.userPrefs.getUserHome()
							+System.getProperty("file.separator")
							+"Library"
							+System.getProperty("file.separator")
							+"Preferences"
							+System.getProperty("file.separator");
		}
		else {
			returner	= 		Globals.userPrefs.getUserHome()
							+System.getProperty("file.separator");
		}

		return (returner);
	}

	/**
	 * Picks the directory for saving files based on os.name. The Mac result has no trailing
	 * separator, the Windows 2000 result has one, and the fallback is whatever user.dir gives, so
	 * callers must not assume a trailing separator.
	 */
	public static String GetDefaultSaveDirectory() {
		String					returner	= "";
		String					osProperty	= System.getProperty("os.name");

		if (osProperty.indexOf("Mac OS X")>=0) {
			returner = 		Globals.userPrefs.getUserHome()
							+System.getProperty("file.separator")
							+"Documents";
		}
		else if (osProperty.indexOf("Windows 2000")>=0) {
			returner = 		Globals.userPrefs.getUserHome()
							+System.getProperty("file.separator")
							+"My Documents"
							+System.getProperty("file.separator");
		}
		else {
			// user.dir is the process's working directory, used for every system not matched
			// above.
			returner	= 		System.getProperty("user.dir");
		}

		return (returner);
	}

	/**
	 * Returns the widest pixel width, in the table's current font, among the column header and
	 * every cell in that column. The header width is the starting value, so the result is never
	 * narrower than the header.
	 */
	public static int GetLargestWidthInColumn(int column, JTable table, TableModel model) {
		int				returner= 0;
		String			value;
		// getGraphics returns null for a table that is not yet displayable, so this must be called
		// only after the table is shown.
		FontMetrics		metrics = table.getGraphics().getFontMetrics();

		// The header value is cast to String, so a column whose header object is not a String
		// cannot be measured here.
		value 	= (String)table.getColumnModel().getColumn(column).getHeaderValue();
		returner= metrics.stringWidth(value);

		// Each row is measured on its own. A cell that throws, for example a null value on
		// toString, is skipped and the widest valid width is kept.
		for (int loop=0; loop<model.getRowCount(); loop++) {
			try {
			  value = model.getValueAt(loop, column).toString();

			  int width = metrics.stringWidth(value);
			  // A cell reading "Options", in any letter case, counts as 90 pixels no matter what
			  // its text measures.
			  if ("Options".equalsIgnoreCase(value)) {
				  width = 90;
			  }
			  if (width > returner) returner = width;
			}
			catch (Exception e) {
			}
		}
		return returner;
	}

	/**
	 * Fixes a column's width to fit its content: at least the model's column name and every cell,
	 * with a floor and 8 pixels of padding. Minimum, preferred and current width are all set to
	 * the same value.
	 */
	public static void setHeaderSize( int column,
									  JTable table,
									  TableModel model ) {

	   int width;
	   String value             = model.getColumnName(column);
	   FontMetrics metrics      = table.getGraphics().getFontMetrics();

	   // Now consider the data in the column
	   width = GetLargestWidthInColumn(column, table, model);
	   // The model's column name can differ from the header value measured in
	   // GetLargestWidthInColumn, so both are taken into account.
	   if ( width < metrics.stringWidth(value) ) width = metrics.stringWidth(value);
	   // Widths under 20 become 17, so after the padding the narrowest column is 25 pixels. A
	   // width of 12 becomes 17 and then 25, while a width of 20 only gets the padding and becomes
	   // 28.
	   if ( width < 20) width = 17;

	   // Add a bit of excess space
	   width += 8;

	   // Setting the minimum width as well stops table resizing from shrinking the column below
	   // its content.
	   table.getColumnModel().getColumn(column).setMinWidth(width);
	   table.getColumnModel().getColumn(column).setPreferredWidth(width);
	   table.getColumnModel().getColumn(column).setWidth(width);
	}


}
