/*
 * Builds a month-by-month payoff plan for a portfolio and turns it into totals, chart data and
 * XML. The constructor makes the first line item from the portfolio. Each createNewLineItem call
 * copies the last item forward, moves the shared month and year counters on, adds a matching label
 * and then sets recurring-payment balances. The sum methods walk the line items; the
 * portfolio-wide ones count recurring-payment accounts only when the STATISTICS_INCLUDE_RECURRING
 * preference is "true". Running payment totals per account name live in actualPayments, keyed by
 * names read from Globals.portfolio.
 */
package com.elnonex.datastructure;

import com.elnonex.Globals;
import com.elnonex.utils.LongTools;

import java.util.ArrayList;
import java.util.HashMap;

import org.jdom.Element;

/**
 * Represents collection of PayoffScheduleLineItems.
 * 
 */
public class PayoffSchedule {

	/**
	 * Sizes the chart arrays and name arrays; setAccounts can change it without touching the line
	 * items.
	 */
	private int accountCount = 0;

	/**
	 * Index 0 is built from the portfolio, and each later entry is copied from the one before it.
	 */
	private ArrayList lineItems;

	/**
	 * One label is added per line item, so label i names lineItems i.
	 */
	private ArrayList monthLabels = new ArrayList();

	/**
	 * Static, so all schedules share it; each constructor resets it and createNewLineItem moves it
	 * forward as a zero-based index into Globals.months.
	 */
	public static int currentMonth;

	public static int currentYear;

	/**
	 * Maps each account name to its running payment total as a Long, starting at 0.
	 */
	public HashMap actualPayments = new HashMap();

	/**
	 * Stays null until ReturnBalancePayoffDataForAccount or ReturnPaymentPayoffDataForAccount
	 * runs, and each of those calls replaces it.
	 */
	private ArrayList balanceMonthLabels;

	/**
	 * This constructor sets up the object with the first line item in it.
	 * 
	 */
	public PayoffSchedule(Portfolio inPortfolio, int month, int year) {
		accountCount = inPortfolio.size();
		lineItems = new ArrayList();
		lineItems.add(new PayoffScheduleLineItem(inPortfolio));
		currentMonth = month;
		currentYear = year;
		// The label is the month name at that index, a comma and the year, in step with line item
		// 0.
		monthLabels.add(String.valueOf(new StringBuffer("").append(Globals.months[currentMonth])
				.append(", ").append(year)));
		// The keys are read from Globals.portfolio rather than inPortfolio, so the global must
		// already hold at least accountCount accounts.
		this.initActualPayments();
	}

	/**
	 * Matching ignores case and the first match wins, so for two accounts with the same name the
	 * lower index is returned; with no match the result is -1.
	 */
	public int ReturnAccountNumberByName(String name) {
		String[] names = GetAccountNames();
		for (int loop = 0; loop < names.length; loop++) {
			if (name.equalsIgnoreCase(names[loop])) {
				return loop;
			}
		}
		return -1;
	}

	public String[] GetAccountNames() {
		// Names come from line item 0; every later item shares its account list.
		PayoffScheduleLineItem psli = GetLineItem(0);
		String[] returner = new String[psli.getRawAccountList().size()];
		for (int loop = 0; loop < psli.getRawAccountList().size(); loop++) {
			returner[loop] = psli.getAccountPaymentInformation(loop).getName();
		}
		return returner;
	}

	private void initActualPayments() {
		// Sets every existing name back to 0 and adds any that are missing.
		for (int loop = 0; loop < accountCount; loop++) {
			actualPayments.put(Globals.portfolio.getAccount(loop).getAccountInformation().getName(),
					new Long(0));
		}
	}

	/**
	 * Number of line items in the schedule plus one.
	 */
	public int GetTotalNumberOfPaymentsOnPortfolio() {
		// For example, 12 line items give 13.
		return (lineItems.size() + 1);
	}
	
	/**
	 * Index of the first line item with a zero payment on the account,
	 * or the number of line items plus one if there is none.
	 * @param account
	 */
	public int GetNumberOfPaymentsOnAccount(int account) {
		// Returns the index of the first month with a zero payment; payments 50, 50, 0 give 2.
		for (int loop = 0; loop < lineItems.size(); loop++) {
			PayoffScheduleLineItem psli = GetLineItem(loop);
			if (psli.getAccountPaymentInformation(account).getPayment()
					.longValue() == 0) {
				return loop;
			}
		}
		return lineItems.size() + 1;
	}

	/**
	 * first line item beginning balances
	 */
	public Long GetTotalBalances() {
		long total = 0;
		PayoffScheduleLineItem psli = GetLineItem(0);
		for (int loop2 = 0; loop2 < psli.getRawAccountList().size(); loop2++) {
			if (psli.getAccountPaymentInformation(
					loop2).getParentAccount().getAccountOptions()
					.isRecurringPayment_Enabled()) {
				// A recurring-payment account counts only when the preference equals "true" in any
				// case; any other value leaves it out.
				if ("true".equalsIgnoreCase(Globals.userPrefs
						.getProperty(Globals.STATISTICS_INCLUDE_RECURRING))) {
					total += psli.getAccountPaymentInformation(loop2).getBalance();
				}
			} else {
				total += psli.getAccountPaymentInformation(loop2).getBalance();
			}
		}
		return new Long(total);
	}
	
	/**
	 * total initial payments
	 */
	public Long GetTotalInitialPayments() {
		long total = 0;
		PayoffScheduleLineItem psli = GetLineItem(0);
		for (int loop2 = 0; loop2 < psli.getRawAccountList().size(); loop2++) {
			if (psli.getAccountPaymentInformation(
					loop2).getParentAccount().getAccountOptions()
					.isRecurringPayment_Enabled()) {
				if ("true".equalsIgnoreCase(Globals.userPrefs
						.getProperty(Globals.STATISTICS_INCLUDE_RECURRING))) {
					total += psli.getAccountPaymentInformation(loop2).getPayment();
				}
			} else {
				total += psli.getAccountPaymentInformation(loop2).getPayment();
			}
		}
		return new Long(total);
	}

	/**
	 * Total of extra and minimum payments combined
	 */
	public Long GetTotalAmountPaidOnPortfolio() {
		long total = 0;
		// Sums the payments of every month, using the same recurring rule as the totals above.
		for (int loop = 0; loop < lineItems.size(); loop++) {
			PayoffScheduleLineItem psli = GetLineItem(loop);
			for (int loop2 = 0; loop2 < psli.getRawAccountList().size(); loop2++) {
				if (psli
						.getAccountPaymentInformation(loop2).getParentAccount()
						.getAccountOptions().isRecurringPayment_Enabled()) {
					if ("true".equalsIgnoreCase(Globals.userPrefs
							.getProperty(Globals.STATISTICS_INCLUDE_RECURRING))) {
						total += psli.getAccountPaymentInformation(loop2)
								.getPayment();
					}
				} else {
					total += psli.getAccountPaymentInformation(loop2).getPayment();
				}
			}
		}
		return new Long(total);
	}

	public Long GetTotalAmountPaidOnAccount(int account) {
		long total = 0;
		// Unlike the portfolio total, this applies no recurring-payment filter.
		for (int loop = 0; loop < lineItems.size(); loop++) {
			PayoffScheduleLineItem psli = GetLineItem(loop);
			total += psli.getAccountPaymentInformation(account).getPayment();
		}
		return new Long(total);
	}

	public Long GetTotalInterestOnPortfolio() {
		long total = 0;
		for (int loop = 0; loop < lineItems.size(); loop++) {
			PayoffScheduleLineItem psli = GetLineItem(loop);
			for (int loop2 = 0; loop2 < psli.getRawAccountList().size(); loop2++) {
				if (psli
						.getAccountPaymentInformation(loop2).getParentAccount()
						.getAccountOptions().isRecurringPayment_Enabled()) {
					if ("true".equalsIgnoreCase(Globals.userPrefs
							.getProperty(Globals.STATISTICS_INCLUDE_RECURRING))) {
						total += psli.getAccountPaymentInformation(loop2)
								.getResultingInterest();
					}
				} else {
					total += psli.getAccountPaymentInformation(loop2)
							.getResultingInterest();
				}
			}
		}
		return new Long(total);
	}

	public Long GetTotalInterestOnAccount(int account) {
		long total = 0;
		for (int loop = 0; loop < lineItems.size(); loop++) {
			PayoffScheduleLineItem psli = GetLineItem(loop);
			total += psli.getAccountPaymentInformation(account)
					.getResultingInterest();
		}
		return new Long(total);
	}

	public long getTotalPayments(String name) {
		try {
			// When the name has no entry, get returns null and the unboxing throws, which sends
			// control to the handler below.
			return ((Long) actualPayments.get(name)).longValue();
		} catch (NullPointerException npe) {
			// a name with no payments recorded yet has paid nothing so far
			if (actualPayments.isEmpty()) this.initActualPayments();
			return actualPayments.containsKey(name) ? ((Long) actualPayments.get(name)).longValue() : 0;
			
		}
	}

	public void setNewTotalPayments(String name, long value) {
		// Sets the stored running total for the name to exactly value, replacing any old one.
		actualPayments.remove(name);
		actualPayments.put(name, new Long(value));
	}

	/**
	 * @return PayoffScheduleLineItem based on index.
	 */
	public PayoffScheduleLineItem GetLineItem(int number) {
		return (PayoffScheduleLineItem) lineItems.get(number);
	}
	
	public PayoffScheduleLineItem GetFirstLineItem() {
		return GetLineItem(0);
	}

	/**
	 * Add a new PayoffScheduleLineItem based on the previous last line item of
	 * this schedule.
	 */
	public PayoffScheduleLineItem createNewLineItem() {
		// The constructor always adds one item, so the last index is at least 0.
		PayoffScheduleLineItem lastPSLI = (PayoffScheduleLineItem) lineItems
				.get(lineItems.size() - 1);
		PayoffScheduleLineItem newPSLI = new PayoffScheduleLineItem(lastPSLI);

		lineItems.add(newPSLI);
		currentMonth += 1;
		// Wraps the year: from the last month index, currentMonth goes back to 0 and currentYear
		// goes up by 1.
		if (currentMonth == Globals.months.length) {
			currentMonth = 0;
			currentYear += 1;
		}
		monthLabels.add(String.valueOf(new StringBuffer("").append(Globals.months[currentMonth])
				.append(", ").append(currentYear)));
		// Runs after the add, so it changes the new item rather than the one it was copied from.
		applyRecurringPayments();
		return newPSLI;
	}

	/**
	 * Sets the balance of each recurring-payment account in the last line
	 * item to its recurring payment amount.
	 */
	private void applyRecurringPayments() {
		// Relies on Globals.portfolio listing accounts in the same order as the line items.
		for (int loop = 0; loop < Globals.portfolio.getAccountList().size(); loop++) {
			if (Globals.portfolio.getAccount(loop).getAccountOptions()
					.isRecurringPayment_Enabled()) {
				((PayoffScheduleLineItem) lineItems.get(lineItems.size() - 1))
						.getAccountPaymentInformation(loop)
						.setBalance(
								Globals.portfolio.getAccount(loop)
								.getAccountOptions()
								.getRecurringPayment_PaymentAmount());
			}
		}
	}

	public String[] ReturnCategories() {
		String[] s = new String[monthLabels.size()];
		for (int loop = 0; loop < monthLabels.size(); loop++) {
			s[loop] = (String) monthLabels.get(loop);
		}
		return s;
	}

	/*
	 * Month labels collected by the last per-account balance or payment
	 * data call, leaving out months with nothing to show.
	 */
	public String[] ReturnCategoriesForAccountBalance() {
		// Needs one of the per-account data calls first, because the list is null until then.
		String[] s = new String[balanceMonthLabels.size()];
		for (int loop = 0; loop < balanceMonthLabels.size(); loop++) {
			s[loop] = (String) balanceMonthLabels.get(loop);
		}
		return s;
	}

        public String[] ReturnCategoriesMinusLast() {
                // Leaves out the newest label, so 5 labels give 4.
                String[] s = new String[monthLabels.size() - 1];
                for (int loop = 0; loop < monthLabels.size() - 1; loop++) {
                        s[loop] = (String) monthLabels.get(loop);
                }
                return s;
        }

	/**
	 * Return monthly balances for each account. Divide balances by 100 so that
	 * it doesn't goof up the graphs. Indexed as double[account][month].
	 */

	public double[][] ReturnBalancePayoffData() {
		// The array is sized by accountCount and the number of months.
		double[][] data = new double[getNumberOfAccounts()][getMonths()];
		for (int monthsLoop = 0; monthsLoop < getMonths(); monthsLoop++) {
			for (int accountsLoop = 0; accountsLoop < getNumberOfAccounts(); accountsLoop++) {
				PayoffScheduleLineItem psli = GetLineItem(monthsLoop);
				// getBalance is a Long, so this is whole-number division before the value becomes
				// a double: 12345 becomes 123.0.
				data[accountsLoop][monthsLoop] = psli
						.getAccountPaymentInformation(accountsLoop).getBalance() / 100;
			}
		}
		return data;
	}
	/**
	 * Just get the balances for one account. double[][] { {#month1, #month2,
	 * etc)
	 */

	public double[][] ReturnBalancePayoffDataForAccount(int account) {
		ArrayList dataList = new ArrayList();
		balanceMonthLabels = new ArrayList();
		for (int monthsLoop = 0; monthsLoop < getMonths(); monthsLoop++) {
			PayoffScheduleLineItem psli = GetLineItem(monthsLoop);
			// A month whose balance is below 100 gives 0 and is skipped, along with its label, so
			// data and labels stay the same length.
			if (psli.getAccountPaymentInformation(account).getBalance() / 100 > 0) {
				dataList
						.add(new Double(psli
								.getAccountPaymentInformation(account)
								.getBalance().longValue() / 100));
				balanceMonthLabels.add(monthLabels.get(monthsLoop));
			}
		}
		// A single row holding only the months that were kept.
		double[][] data = new double[1][dataList.size()];
		for (int loop = 0; loop < dataList.size(); loop++) {
			data[0][loop] = ((Double) dataList.get(loop)).doubleValue();
		}
		return data;
	}
	public double[][] ReturnPaymentPayoffDataForAccount(int account) {
		ArrayList dataList = new ArrayList();
		balanceMonthLabels = new ArrayList();
		for (int monthsLoop = 0; monthsLoop < getMonths(); monthsLoop++) {
			PayoffScheduleLineItem psli = GetLineItem(monthsLoop);
			// Works like the balance version but on payments, and it also rebuilds
			// balanceMonthLabels.
			if (psli.getAccountPaymentInformation(account).getPayment() / 100 > 0) {
				dataList
						.add(new Double(psli
								.getAccountPaymentInformation(account)
								.getPayment().longValue() / 100));
				balanceMonthLabels.add(monthLabels.get(monthsLoop));
			}
		}
		double[][] data = new double[1][dataList.size()];
		for (int loop = 0; loop < dataList.size(); loop++) {
			data[0][loop] = ((Double) dataList.get(loop)).doubleValue();
		}
		return data;
	}

	/**
	 * Return monthly debt to income ratio figures.
	 */
	public double[][] ReturnDebtIncomeRatioData(double income) {
		double[][] data = new double[1][getMonths()];
		for (int monthsLoop = 0; monthsLoop < getMonths(); monthsLoop++) {
			PayoffScheduleLineItem psli = GetLineItem(monthsLoop);
			// The starting-balance total goes through its float string form, so debt carries
			// whatever scale that string uses.
			String balanceTotal = LongTools.LongToFloatString(psli
					.TotalLineItemStartingBalances());
			double debt = (new Double(balanceTotal)).doubleValue();
			try {
				// An income of zero gives a ratio of 0 rather than a division result.
				data[0][monthsLoop] = (income == 0) ? 0 : (debt / income);
			} catch (Exception e) {
				data[0][monthsLoop] = 0;
			}
		}
		return data;
	}

	public String[] ReturnAccountNames() {
		// accountCount must not be more than the accounts in the first line item, or the lookup
		// below runs out of range.
		String[] s = new String[getNumberOfAccounts()];
		PayoffScheduleLineItem psli = this.GetFirstLineItem();
		for (int accountsLoop = 0; accountsLoop < getNumberOfAccounts(); accountsLoop++) {
			s[accountsLoop] = psli.getAccountPaymentInformation(accountsLoop)
					.getName();
		}
		return s;
	}

	public String[] ReturnAccountNamesForAccount(int account) {
		String[] s = new String[1];
		PayoffScheduleLineItem psli = this.GetFirstLineItem();
		s[0] = psli.getAccountPaymentInformation(account).getName();
		return s;
	}

	public int getMonths() {
		// One line item per month, so this is also the number of labels.
		return lineItems.size();
	}

	public void setAccounts(int newAccounts) {
		// Only changes the value getNumberOfAccounts returns; the line items stay as they are.
		accountCount = newAccounts;
	}

	public int getNumberOfAccounts() {
		return accountCount;
	}

	public void dump() {
		for (int loop = 0; loop < lineItems.size(); loop++) {
			// Items are printed with one-based numbers.
			System.err.println(new StringBuffer("**** Week ").append(loop + 1));
			PayoffScheduleLineItem psli = (PayoffScheduleLineItem) lineItems
					.get(loop);
			psli.dump();
		}
	}

	/**
	 * Convert the payoff schedule into a jdom element
	 */
	public Element toJDOMElement() {
		Element element = new Element("PayoffSchedule");
		Element e1 = null;
		for (int loop = 0; loop < lineItems.size(); loop++) {
			// Each item builds its own element, which is then renamed with its one-based position,
			// so the third item becomes Week3.
			e1 = ((PayoffScheduleLineItem) lineItems.get(loop))
					.toJDOMElement(loop + 1);
			e1.setName(String.valueOf(new StringBuffer("Week").append(loop + 1)));
			element.addContent(e1);
		}
		return element;
	}

}
