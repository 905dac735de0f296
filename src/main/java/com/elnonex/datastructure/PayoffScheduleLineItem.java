package com.elnonex.datastructure;

import com.elnonex.Globals;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

/**
 * Represents one 'month' of the payoff schedule.
 * 
 */
public class PayoffScheduleLineItem {

	/**
	 * The derived-item constructor stores a shallow copy, so each such item has its own list
	 * holding the same Account objects.
	 */
	private ArrayList accountList;

	/**
	 * Parallel to accountList: entry i holds the payment information for account i.
	 */
	private ArrayList accountPayments;

    /** Create the line item based on the supplied portfolio.
     * @param inPortfolio
     */
    public PayoffScheduleLineItem(Portfolio inPortfolio) {
        accountList = inPortfolio.getAccountList();
        createAccountPayments();
    }
    
    public long GetAccountReimbursalFromExtraPayments() {
    	long returner = 0;
    	for(int loop = 0; loop < accountPayments.size();loop++) {
    		AccountPaymentInformation api = (AccountPaymentInformation)accountPayments.get(loop);
			returner+=api.amountFromPaymentThatsExtra();
    	}
    	return returner;
    }

	/**
	 * Clone method.  This is a new entry in the payoff schedule,
	 * but duplicate account entries from the prior entry.
	 * 
	 */
	public PayoffScheduleLineItem(PayoffScheduleLineItem lineItem) {

	   AccountInformation ai;
	   AccountPaymentInformation oldAPI;
	   
	   // A shallow copy: changing this list's membership leaves the prior item's list untouched.
	   accountList = lineItem.getRawAccountList();
	   
	   /*
	    * OK, the trick here is that I need to preserve the balances
	    */
	   
	   Iterator iter = accountList.iterator();
	   accountPayments = new ArrayList();
	   
	   int count = 0;
	   
	   while (iter.hasNext()) {
	      // The count advances with the iterator, so the prior item must hold one payment entry
	      // per account, in the same order.
	      oldAPI = lineItem.getAccountPaymentInformation(count);
	      ai = ((Account) iter.next()).getAccountInformation();
	      AccountPaymentInformation api = new AccountPaymentInformation(ai,oldAPI.getParentAccount());
	      // The carried balance is the prior item's resulting balance.
	      api.setBalance(oldAPI.getResultingBalance());

			// The persistent payment runs before the annual fee. A carried zero balance raised by
			// a persistent amount no longer counts as paid off for the close-when-paid-off rule.
			applyPersistentPayment(api);
		applyAnnualFee(api);
	      
	      accountPayments.add(api);
	      count++;
	   }

   }
   	
	/**
	 * Adds the persistent amount on every new item, e.g. balance 10000 plus amount 2500 gives
	 * 12500.
	 */
	private void applyPersistentPayment(AccountPaymentInformation api) {
		if (api.getParentAccount().getAccountOptions()
				.isPersistentPayment_Enabled())
			api.setBalance(api.getBalance()
					+ api
							.getParentAccount().getAccountOptions()
							.getPersistentPayment_Amount().longValue());
	}
	
/*
 * Annual fees
 */
	private void applyAnnualFee(AccountPaymentInformation api) {
		// Charged only when Globals.calendarMonth equals the configured fee month.
		if (api.getParentAccount().getAccountOptions()
				.isAnnualFee_Enabled()
				&& Globals.calendarMonth == api.getParentAccount()
								.getAccountOptions().getAnnualFee_Month().intValue()) {
			// add an annual fee
			if (api.getBalance().longValue() == 0
					&& api
							.getParentAccount().getAccountOptions()
							.isAnnualFee_CloseWhenPaidOff()) {
				// do nothing, assume the account is now closed.
			} else {
				api.setBalance(api.getBalance()
						+ api
								.getParentAccount().getAccountOptions()
								.getAnnualFee_Amount().longValue());
			}
		}
	}

	/**
	 * Create associated account payments.
	 */
	private void createAccountPayments() {
		AccountInformation ai;
		Iterator iter = accountList.iterator();
		// Builds one fresh entry per account, in account list order.
		accountPayments = new ArrayList();
		while (iter.hasNext()) {
			ai = ((Account) iter.next()).getAccountInformation();
			AccountPaymentInformation api = new AccountPaymentInformation(ai,
					ai.getParentAccount());
			accountPayments.add(api);
		}
	}

    /**
     * Get an account's payment information. 
     * Index is same as positional index in associated portfolio. 
     * @param accountNumber Zero-based number of account.
     * @see com.elnonex.datastructure.Portfolio
     */
    public AccountPaymentInformation getAccountPaymentInformation(int accountNumber) {
        return (AccountPaymentInformation) accountPayments.get(accountNumber);
    }
    
    /**
     * after an account is paid this week's payment is added to the total
     * payment on the account.
     */
    public void RecordAccountPayments() {
    	for(int loop = 0;loop<accountPayments.size();loop++) {
	    	long payment = ((AccountPaymentInformation)accountPayments.get(loop)).getPayment();
	    	// Writes to Globals.payoffSchedule, which must be non-null, keyed by account name.
	    	long running = Globals.payoffSchedule.getTotalPayments(((AccountPaymentInformation)accountPayments.get(loop)).getName());
			Globals.payoffSchedule.setNewTotalPayments(((AccountPaymentInformation)accountPayments.get(loop)).getName(),running + payment);
    	}
    }

	/*
	 * Returns a shallow copy of the account list.
	 */
	protected ArrayList getRawAccountList() {
		// Returns a new list; the Account objects in it are the same instances.
		return (ArrayList)accountList.clone();
	}


	/**
	 * Get totals of all account minimum payments.
	 */
	public Long TotalLineItemMinimums() {
		long total = 0;
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation) accountPayments
					.get(loop);
			total += api.CalculateMinimumPayment();
		}
		return new Long(total);
	}

	/**
	 * Get totals of all account starting balances.
	 */
	public Long TotalLineItemStartingBalances() {
		long total = 0;
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation) accountPayments
					.get(loop);
			total += api.getBalance();
		}
		return new Long(total);
	}

	/**
	 * Get totals of all account payments.
	 */
	public Long TotalLineItemPayments() {
		long total = 0;
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation) accountPayments
					.get(loop);
			total += api.getPayment();
		}
		return new Long(total);
	}

	/**
	 * Get totals of all account resulting interest amounts.
	 */
	public Long TotalLineItemResultingInterest() {
		long total = 0;
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation) accountPayments
					.get(loop);
			total += api.getResultingInterest();
		}
		return new Long(total);
	}

    /**
     * Gets the account with the lowest resulting balance that is not
     * driven to zero, preferring accounts with higher payment priority.
     */
    public int LowestNonResultingZeroBalanceAccountNumber() {
        // When every resulting balance is zero this index is -1 and get throws, so callers need
        // allAcountsResultInZero to be false first. A lower priority number always wins. Within
        // the same priority the smaller resulting balance wins, and ties keep the earlier index.
        // Example: A (priority 1, 500), B (0, 900), C (0, 300) selects C.
        int choice = firstNonZeroBalanceIndex();
        long lowestBalance = 
        	((AccountPaymentInformation) accountPayments
            .get(choice)).getResultingBalance();
        int paymentPriority = ((AccountPaymentInformation) accountPayments
            .get(choice)).getPaymentPriority();
        for (int loop = choice; loop < accountPayments.size(); loop++) {
            AccountPaymentInformation api = (AccountPaymentInformation) accountPayments.get(loop);
            //0 is the highest setting on the priority scale.
            if (api.getPaymentPriority() <= paymentPriority && api.getResultingBalance() != 0) {
                //check the balances
                if(api.getResultingBalance() < lowestBalance)
                {
		            lowestBalance = api.getResultingBalance();
		            choice = loop;
		            paymentPriority = api.getPaymentPriority();                }
            }
            if (api.getPaymentPriority() < paymentPriority && api.getResultingBalance() != 0) {
                    //it has higher priority than we already have, automatically select
                    lowestBalance = api.getResultingBalance();
		            choice = loop;
		            paymentPriority = api.getPaymentPriority();
            }
        }

        return choice;
    }

    /**
     * Gets the account with the highest resulting balance that is not
     * driven to zero as a result of payment, preferring accounts with
     * higher payment priority.
     */
    public int HighestNonResultingZeroBalanceAccountNumber() {
        // Same rules as the lowest-balance search, but the larger resulting balance wins within a
        // priority. It also needs a nonzero resulting balance somewhere.
        int choice = firstNonZeroBalanceIndex();
        long highestBalance = 
        	((AccountPaymentInformation) accountPayments
            .get(choice)).getResultingBalance();
        int paymentPriority = ((AccountPaymentInformation) accountPayments
            .get(choice)).getPaymentPriority();
        for (int loop = choice; loop < accountPayments.size(); loop++) {
            AccountPaymentInformation api = (AccountPaymentInformation) accountPayments.get(loop);
            //0 is the highest setting on the priority scale.
            if (api.getPaymentPriority() <= paymentPriority && api.getResultingBalance() != 0) {
                //check the balances
                if(api.getResultingBalance() > highestBalance)
                {
		            highestBalance = api.getResultingBalance();
		            choice = loop;
		            paymentPriority = api.getPaymentPriority();                }
            }
            if (api.getPaymentPriority() < paymentPriority && api.getResultingBalance() != 0) {
                    //it has higher priority than we already have, automatically select
                    highestBalance = api.getResultingBalance();
		            choice = loop;
		            paymentPriority = api.getPaymentPriority();
            }
        }

        return choice;
    }

	/**
	 * Get first account number that does not have a zero balance.
	 */
	private int firstNonZeroBalanceIndex() {
		int returner = -1;
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation)accountPayments.get(loop);
			if (api.getResultingBalance() != 0) {
				returner = loop;
				break;
			}
		}
        return returner;
	}
        


        /**
         * Picks by interest rate, but eligibility still depends on a nonzero resulting balance.
         * Priority rules match the balance searches; ties keep the earlier index.
         */
        public int HighestNonResultingZeroInterestAccountNumber() {
        int choice = firstNonZeroInterestIndex();
        long highestInterest = 
        	((AccountPaymentInformation) accountPayments
            .get(choice)).getInterestRate();
        int paymentPriority = ((AccountPaymentInformation) accountPayments
            .get(choice)).getPaymentPriority();
        for (int loop = choice; loop < accountPayments.size(); loop++) {
            AccountPaymentInformation api = (AccountPaymentInformation) accountPayments.get(loop);
            //0 is the highest setting on the priority scale.
            if (api.getPaymentPriority() <= paymentPriority && api.getResultingBalance() != 0) {
                //check the balances
                if(api.getInterestRate() > highestInterest)
                {
		            highestInterest = api.getInterestRate();
                    paymentPriority = api.getPaymentPriority();
		            choice = loop;                }
            }
            if (api.getPaymentPriority() < paymentPriority && api.getResultingBalance() != 0) {
                    //it has higher priority than we already have, automatically select
                    highestInterest = api.getInterestRate();
                    paymentPriority = api.getPaymentPriority();
		            choice = loop;
            }
        }

        return choice;
    }

	/**
	 * Get first account number that does not have a zero balance.
	 */
	private int firstNonZeroInterestIndex() {
		// Tests resulting balance, not interest, so it returns the same index as
		// firstNonZeroBalanceIndex.
		int returner = -1;
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation)accountPayments.get(loop);
			if (api.getResultingBalance() != 0) {
				returner = loop;
				break;
			}
		}
        return returner;
	}



    public int LowestNonResultingZeroInterestAccountNumber() {
        int choice = firstNonZeroInterestIndex();
        long lowestInterest = 
        	((AccountPaymentInformation) accountPayments
            .get(choice)).getInterestRate();
        int paymentPriority = ((AccountPaymentInformation) accountPayments
            .get(choice)).getPaymentPriority();
        for (int loop = choice; loop < accountPayments.size(); loop++) {
            AccountPaymentInformation api = (AccountPaymentInformation) accountPayments.get(loop);
            //0 is the highest setting on the priority scale.
            if (api.getPaymentPriority() <= paymentPriority && api.getResultingBalance() != 0) {
                //check the balances
                if(api.getInterestRate() < lowestInterest)
                {
		            lowestInterest = api.getInterestRate();
		            choice = loop;
		            paymentPriority = api.getPaymentPriority();                }
            }
            if (api.getPaymentPriority() < paymentPriority && api.getResultingBalance() != 0) {
                    //it has higher priority than we already have, automatically select
                    lowestInterest = api.getInterestRate();
		            choice = loop;
		            paymentPriority = api.getPaymentPriority();
            }
        }
        return choice;
    }


	/**
	 * Return flag based on wether or not all accounts have zero balance.
	 */
	public boolean allAcountsZero() {
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation) accountPayments
					.get(loop);
			// Uses starting balance; allAcountsResultInZero uses resulting balance.
			if (api.getBalance() != 0)
				return false;
		}
		return true;
	}

	/**
	 * Return flag based on wether or not all accounts
	 * will have resulting zero balance.
	 */
	public boolean allAcountsResultInZero() {
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation) accountPayments
					.get(loop);
			if (api.getResultingBalance() != 0)
				return false;
		}
		return true;
	}

	public void dump() {
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			AccountPaymentInformation api = (AccountPaymentInformation) accountPayments
					.get(loop);
			api.dump();
		}
	}
	
	public Element toJDOMElement(int week) {
		Element element = new Element("Week".concat(String.valueOf(week)));
		Element e1 = null;
		for (int loop = 0; loop < accountPayments.size(); loop++) {
			e1 = ((AccountPaymentInformation) accountPayments.get(loop))
					.toJDOMElement();
			String oldName = ((AccountPaymentInformation)accountPayments.get(loop)).getName(); 
			String newName = "";
			// Letters and digits are kept, spaces become '_', and everything else is dropped:
			// "Visa #2 Card" becomes "Visa_2_Card". A result that is not a legal XML name, such as
			// an empty one or one starting with a digit, is rejected by JDOM's setName.
			for(int loop2 = 0;loop2<oldName.length();loop2++) {
				if(Character.isLetterOrDigit(oldName.charAt(loop2))) {
					newName += oldName.charAt(loop2);
				}
				if (oldName.charAt(loop2)==' ') {
					newName += '_';
				}
			}
			e1.setName(newName);
			element.addContent(e1);
		}
		return element;
	}
	
   /**
    * Private, so outside code can only build a line item from a portfolio or from a prior item.
    */
   private PayoffScheduleLineItem() {}
}
