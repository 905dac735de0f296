/*
 * Models one account's month in a payoff schedule: the balance at the start, the payment made, and
 * the interest and balance that follow from them. calculateResultingBalance is the entry point. It
 * calls CalculateResultingInterest, which uses either one monthly pass or one pass per day, and
 * each pass sends the work to one interest method chosen by the account options: introductory APR,
 * tiered, split, balance transfer or normal. The results depend on static state in Globals and
 * PayoffSchedule, such as the schedule month, the calendar month and year, and whether generation
 * is running. toJDOMElement and dump then report the four amounts.
 */
package com.elnonex.datastructure;

import com.elnonex.Globals;
import com.elnonex.utils.LongTools;

import org.jdom.Element;

/** 
 * Account information for one scheduled month, holding the payment
 * made and the resulting interest and balance.
 */
public class AccountPaymentInformation extends AccountInformation
{
	/**
	 * Amount paid this month, in the same units as getBalance(); calculateResultingBalance
	 * subtracts it from the starting balance.
	 */
	private Long payment;
	/**
	 * Starting balance minus payment plus resulting interest, set by calculateResultingBalance;
	 * the tiered rate lookup also reads it.
	 */
	private Long resultingBalance;
	private Long resultingInterest;
	/**
	 * Defaults to 20; the copying constructor replaces it with the manual-priority number from the
	 * source account's options.
	 */
	private int paymentPriority = 20;

	public AccountPaymentInformation()
	{
		payment = new Long(0);
		resultingBalance = new Long(0);
		resultingInterest = new Long(0);
	}
	
	/**
	 * Copies the rate, minimum-payment and name fields from an existing AccountInformation so that
	 * each month starts from the account's current terms. The priority is read from inAI's own
	 * parent account, not from the parentAccount argument, so inAI must already have a parent with
	 * options.
	 */
	public AccountPaymentInformation(AccountInformation inAI, Account parentAccount)
	{
		//copy fields
		setBalance(inAI.getBalance());
		setInterestRate(inAI.getInterestRate());
		setMinimumPayment(inAI.getMinimumPayment());
		setAbsoluteMinimumPayment(inAI.getAbsoluteMinimumPayment());
        setMinimumPaymentType(inAI.getMinimumPaymentType());
		setName(inAI.getName());
		setParentAccount(parentAccount);
		
		payment = new Long(0);
		resultingBalance = new Long(0);
		paymentPriority = inAI.getParentAccount().getAccountOptions().getManualPriority_PriorityNumber();
	}
	
	public Long getPayment()
	{
		return payment;
	}
	
	public void setPayment(Long newPayment)
	{
		payment = newPayment;
	}

	public void setResultingBalance(Long newResultingBalance)
	{
		resultingBalance = newResultingBalance;
	}

	public Long getResultingBalance()
	{
		return resultingBalance;
	}

	public void setResultingInterest(Long newResultingInterest)
	{
		resultingInterest = newResultingInterest;
	}

	public Long getResultingInterest()
	{
		return resultingInterest;
	}

	/**
	 * Returns 0 unless IsExtraPaymentInAffectThisMonth() is true. Otherwise it returns the
	 * configured extra amount, except when both the payment and the extra amount reach the
	 * balance, in which case it returns the balance. Example: balance 300, payment 300, extra 500
	 * gives 300; with balance 1000 the result is 500.
	 */
	public long amountFromPaymentThatsExtra()
	{
		long returner = 0;
		
		if(IsExtraPaymentInAffectThisMonth())
		{
			//if the extra payment amount is less than the
			//balance, give the extra payment amount.
			
			long extraAmount = getParentAccount().getAccountOptions().getExtraPayment_Payment();
			long balance = getBalance();
			long payment = getPayment();
			
			if((balance - payment) > 0)
				returner = extraAmount;
			else if ( (balance - extraAmount) > 0)
				returner = extraAmount;
			else
				returner = balance;
		}
		
		return returner;
	}

	/**
	 * Set resultingInterest and resultingBalance .
	 */
	public void calculateResultingBalance()
	{
		//if the payment equals the balance, no interest is calculated
		//and the account is paid off.  otherwise, with daily compounding,
		//interest could keep accruing on a balance that should be 0.
		if(getBalance() - getPayment() == 0)
		{
			// Zeroing both values stops the daily-compounding loop from adding interest to an
			// account whose payment exactly clears its balance.
			setResultingInterest(new Long(0));
			setResultingBalance(new Long(0));
		}
		else //normal calculation
		{
			Long interest = CalculateResultingInterest();
			setResultingInterest(interest);
			// Example: balance 10000, payment 2000 and interest 150 give a resulting balance of
			// 8150.
			setResultingBalance(new Long(getBalance()-getPayment()+getResultingInterest()));
		}
	}
	
	
	/**
	 * With daily compounding, the method loops once per day of PayoffSchedule's current month and
	 * divides the rate by the days in that year. Each day's call receives the interest accrued so
	 * far as its extra amount, so later days charge interest on earlier days' interest. Without
	 * daily compounding, it makes one call with divisor 12 and no extra amount.
	 */
	public Long CalculateResultingInterest()
	{
		Long returner = new Long(0);
		boolean calculateInterestDaily = getParentAccount().getAccountOptions().isCompoundInterestDaily_Enabled();
				
		if(calculateInterestDaily)
			for(int loop = 0; loop < Globals.DaysInMonth(PayoffSchedule.currentMonth, PayoffSchedule.currentYear); loop++)
			{
				Long temp = CalculateResultingInterest(Globals.DaysInYear(PayoffSchedule.currentMonth, PayoffSchedule.currentYear), returner);
				returner = new Long(returner.longValue() + temp.longValue());
			}
		else
			returner = CalculateResultingInterest(12, new Long(0));
		
		return returner;
	}
		
	public Long CalculateInterestNormally(int DIVISOR, Long additionalAmount_DAILY_INTEREST_CALCULATION)
	{
		Long interest = new Long(0);		
		// Interest is charged on the balance left after the payment, plus any interest already
		// accrued this month in daily mode.
		Long newBalance = new Long(getBalance() + additionalAmount_DAILY_INTEREST_CALCULATION.longValue() - getPayment());
		// getInterestRate() is a Long, so the division is done in whole numbers before the result
		// is widened to double. A rate of 1805 over 12 yields 150, the same as 1800.
		double interestRate = getInterestRate()/DIVISOR;
		Long monthlyInterestRate = new Long((long)interestRate);
		interest = LongTools.MultiplyDollarsByInterestRateForInterestCalculations(newBalance, monthlyInterestRate);
		return interest;
	}
	
	public Long CalculateInterestWithIntroductoryAPREnabled(int DIVISOR, Long additionalAmount_DAILY_INTEREST_CALCULATION)
	{
		Long interest = new Long(0);
		Long newBalance = new Long(getBalance() + additionalAmount_DAILY_INTEREST_CALCULATION.longValue() - getPayment());
		// Applies only while the introductory period holds, which CalculateResultingInterest
		// checks before calling this method; the regular rate is ignored here.
		double interestRate = getParentAccount().getAccountOptions().getIntroductoryAPR_IntroductoryRate()/DIVISOR;
		Long monthlyInterestRate = new Long((long)interestRate);
		interest = LongTools.MultiplyDollarsByInterestRateForInterestCalculations(newBalance, monthlyInterestRate);
		return interest;
		
	}
		
	public Long CalculateInterestWithSplitInterestEnabled(int DIVISOR, Long additionalAmount_DAILY_INTEREST_CALCULATION)
	{
		Long interest = new Long(0);
		Long newBalance = new Long(getBalance() + additionalAmount_DAILY_INTEREST_CALCULATION.longValue() - getPayment());
		// The portion above the threshold is clamped at zero on the next line. Example: threshold
		// 3000 and a post-payment balance of 5000 give 2000 above and 3000 below. A balance of
		// 2000 gives 0 above and 2000 below.
		Long balanceAbove = new Long(getBalance() + additionalAmount_DAILY_INTEREST_CALCULATION.longValue() - getPayment() - getParentAccount().getAccountOptions().getSplitInterest_BalanceThreshold().longValue());
		if(balanceAbove < 0) balanceAbove = new Long(0);
		Long balanceBelow = new Long(getBalance() + additionalAmount_DAILY_INTEREST_CALCULATION.longValue() - getPayment());
		
		// The balance below the threshold is capped at the threshold only when some balance lies
		// above it; otherwise the whole post-payment balance stays in the lower band.
		if(balanceAbove.longValue() != 0) 
			balanceBelow = getParentAccount().getAccountOptions().getSplitInterest_BalanceThreshold();
		
		double interestRate_above = getParentAccount().getAccountOptions().getSplitInterest_InterestRateAboveThreshold()/DIVISOR;
		double interestRate_below = getParentAccount().getAccountOptions().getSplitInterest_InterestRateBelowThreshold()/DIVISOR;
		// The cast to long drops any fraction of the per-period rate before it is multiplied by
		// the balance.
		Long monthlyInterestRateAbove = new Long((long)interestRate_above);
		Long monthlyInterestRateBelow = new Long((long)interestRate_below);
		Long interestAbove = LongTools.MultiplyDollarsByInterestRateForInterestCalculations(balanceAbove, monthlyInterestRateAbove);
		Long interestBelow= LongTools.MultiplyDollarsByInterestRateForInterestCalculations(balanceBelow, monthlyInterestRateBelow);
		interest = new Long(interestAbove.longValue() + interestBelow.longValue());
		return interest;
	}
	
	/**
	 * Looks up the total paid so far for this account in the global schedule, keyed by the parent
	 * account's name. Any exception, for example when no schedule exists yet, counts as 0 paid.
	 */
	public long PaymentsSoFar()
	{
		 try {
			return Globals.payoffSchedule.getTotalPayments(this.getParentAccount().getAccountInformation().getName());
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Outside schedule generation the account's stored rate is used as is. During generation an
	 * active introductory APR, while scheduleMonth is at most the months left, comes first; after
	 * it come varying, split and tiered rates, in that order. Varying and split compare the
	 * starting balance, and only a balance strictly greater than the threshold gets the
	 * above-threshold rate.
	 */
	public Long getInterestRate()
	{
		if(!getParentAccount().getAccountOptions().isIntroductoryAPR_Enabled())
		{
			if(Globals.generationInProgress)
			{
                if(getParentAccount().getAccountOptions().isVaryingInterest_Enabled())
				{
					if(getBalance() > getParentAccount().getAccountOptions().getVaryingInterest_BalanceThreshold())
						return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateAboveThreshold();
					else
						return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateBelowThreshold();
				}
                else
				{
					if(getParentAccount().getAccountOptions().isSplitInterest_Enabled())
					{
						if(getBalance() > getParentAccount().getAccountOptions().getSplitInterest_BalanceThreshold())
							return getParentAccount().getAccountOptions().getSplitInterest_InterestRateAboveThreshold();
						else
							return getParentAccount().getAccountOptions().getSplitInterest_InterestRateBelowThreshold();
					}
					else
					{
						if(getParentAccount().getAccountOptions().isTieredInterest_Enabled())
						{
							return ReturnHighestValidTieredInterestRate();
						}
					}	
				}
			}
		}
		else
			//introductory APR is enabled
		{
			if(Globals.generationInProgress)
			{
				if(Globals.scheduleMonth <= getParentAccount().getAccountOptions().getIntroductoryAPR_MonthsLeft())
					return getParentAccount().getAccountOptions().getIntroductoryAPR_IntroductoryRate();
				else
				//past introductory APR months.
				{
					if(getParentAccount().getAccountOptions().isVaryingInterest_Enabled())
					{
						if(getBalance() > getParentAccount().getAccountOptions().getVaryingInterest_BalanceThreshold())
							return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateAboveThreshold();
						else
							return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateBelowThreshold();
					}
					else
					{
						if(getParentAccount().getAccountOptions().isSplitInterest_Enabled())
						{
							if(getBalance() > getParentAccount().getAccountOptions().getSplitInterest_BalanceThreshold())
								return getParentAccount().getAccountOptions().getSplitInterest_InterestRateAboveThreshold();
							else
								return getParentAccount().getAccountOptions().getSplitInterest_InterestRateBelowThreshold();
						}
						else
						{
							if(getParentAccount().getAccountOptions().isTieredInterest_Enabled())
							{
								return ReturnHighestValidTieredInterestRate();
							}
							else
							{
								// Once the introductory months are over and no other scheme is
								// enabled, the options' normal rate replaces the stored rate.
								return getParentAccount().getAccountOptions().getIntroductoryAPR_NormalRate();
							}
								
						}	
					}
					
				}
			}
		}
		
		return super.getInterestRate();
	
	}
	
    //returns the one tiered interest rate that is highest for the given balance.
    //the balances in the "higher"/lessened rate tiers do not count for this purpose.
	public Long ReturnHighestValidTieredInterestRate()
	{
        // The tiers are sorted by rate from highest to lowest and then filled with the resulting
        // balance, not the starting balance. The first tier left with a positive amount therefore
        // holds the highest rate that applies.
        Long[][] val = OrderTieredBalanceAmounts(getParentAccount().getAccountOptions());
		val = FactorCurrentBalanceIntoTieredBalances(val, getResultingBalance());
		int loop;
		long highestInterest = 0;
		
		// A tier's rate counts only if the tier holds part of the balance. If every tier is empty,
		// the method returns 0.
		for(loop = 0; loop < 5; loop++)
		{
			if(val[loop][0] > 0)
			{
				if(val[loop][1] > highestInterest)			
					highestInterest = val[loop][1];
			}
		}
	
		return new Long(highestInterest);
	}
	
	public Long[][] OrderTieredBalanceAmounts(AccountOptions ao)
	{
		// Only columns 0 (tier amount) and 1 (tier rate) are used. Each row keeps an amount paired
		// with its rate.
		Long[][] balanceInterestPairs = new Long[5][5];
		int loop = 0;
		int inLoop = 0;
		
		balanceInterestPairs[0][0] = ao.getTieredInterest_Amount1();
		balanceInterestPairs[1][0] = ao.getTieredInterest_Amount2();
		balanceInterestPairs[2][0] = ao.getTieredInterest_Amount3();
		balanceInterestPairs[3][0] = ao.getTieredInterest_Amount4();
		balanceInterestPairs[4][0] = ao.getTieredInterest_Amount5();

		balanceInterestPairs[0][1] = ao.getTieredInterest_InterestRate1();
		balanceInterestPairs[1][1] = ao.getTieredInterest_InterestRate2();
		balanceInterestPairs[2][1] = ao.getTieredInterest_InterestRate3();
		balanceInterestPairs[3][1] = ao.getTieredInterest_InterestRate4();
		balanceInterestPairs[4][1] = ao.getTieredInterest_InterestRate5();
		
		//sort the interest rates from highest to lowest
		for(loop = 0; loop < 5; loop++)
		{
			// Whole rows are swapped so that an amount always moves with its rate. After the pass
			// for each position, that position holds the highest remaining rate, leaving the rows
			// in descending rate order.
			for(inLoop = loop; inLoop < 5; inLoop++)
			{
				if(balanceInterestPairs[loop][1] < balanceInterestPairs[inLoop][1])
				{
					Long[] temp = balanceInterestPairs[loop];
					balanceInterestPairs[loop] = balanceInterestPairs[inLoop];
					balanceInterestPairs[inLoop] = temp;
				}
			}
		}
							
		return balanceInterestPairs;
	}
	
	/**
	 * Changes the given array in place and returns the same reference. It walks the tiers in their
	 * sorted order, and each tier keeps its full amount while the balance lasts. Example: amounts
	 * 1000, 2000, 5000 and balance 2500 become 1000, 1500, 0. Any balance beyond all five amounts
	 * is not placed in any tier.
	 */
	public Long[][] FactorCurrentBalanceIntoTieredBalances(Long[][] balIntPairs, long balance)
	{
		Long[][] balanceInterestPairs = balIntPairs;
		int tierNumber = 0;
		
		for(tierNumber = 0; tierNumber < 5; tierNumber++)
		{
			if(balance > 0)
			{
				if(balance >= balIntPairs[tierNumber][0])
					balance -= balIntPairs[tierNumber][0];
				else
				{
					balIntPairs[tierNumber][0] = new Long(balance);
					balance = 0;
				}
			}
			else
				balIntPairs[tierNumber][0] = new Long(0);
		}
		
		return balanceInterestPairs;
	}
	
	public Long CalculateInterestWithTieredInterestEnabled(int DIVISOR, Long additionalAmount_DAILY_INTEREST_CALCULATION)
	{
		// In this method the extra amount is added to the payment before it is subtracted, so the
		// post-payment balance is balance minus payment minus the extra amount.
		long payment = getPayment() + additionalAmount_DAILY_INTEREST_CALCULATION.longValue();
        long balanceAfterPayment = getBalance() - payment;
        Long[][] tieredBalances = OrderTieredBalanceAmounts(getParentAccount().getAccountOptions());
        long interestTotal = 0;
        		
		// If nothing remains after the payment, every tier is skipped and the interest is 0.
		if(balanceAfterPayment > 0)
		{
			tieredBalances = FactorCurrentBalanceIntoTieredBalances(tieredBalances, balanceAfterPayment);
			for(int tierNumber=0; tierNumber < 5; tierNumber++)
			{
                // Each tier's rate is divided by DIVISOR in whole numbers, then applied to the
                // share of the balance in that tier, and the five results are summed.
                interestTotal += LongTools.MultiplyDollarsByInterestRateForInterestCalculations(tieredBalances[tierNumber][0], new Long(tieredBalances[tierNumber][1]/DIVISOR));
			}
		}
	
        return new Long(interestTotal);
	}
	
	/**
	 * The transfer amount, less the payments made so far, is the part of the balance still charged
	 * the transfer rate. Example: a transfer of 5000 with 1000 paid leaves a threshold of 4000. A
	 * post-payment balance of 6000 then splits into 2000 at the account's regular rate and 4000 at
	 * the transfer rate.
	 */
	public Long CalculateInterestWithBalanceTransferEnabled(int DIVISOR, Long additionalAmount_DAILY_INTEREST_CALCULATION)
	{
		Long interest = new Long(0);		
		Long balanceThreshold = new Long(getParentAccount().getAccountOptions().getBalanceTransfer_Amount());
		Long newBalance, balanceAbove, balanceBelow;
	
		//if the user has paid past the balance threshold, we just use normal interest 
		//calculations    		
		if(PaymentsSoFar() > balanceThreshold)          
			{
			return CalculateInterestNormally(DIVISOR, additionalAmount_DAILY_INTEREST_CALCULATION);
			}
		else
			balanceThreshold = new Long(balanceThreshold - PaymentsSoFar());
		
		newBalance = new Long(getBalance() - getPayment() + additionalAmount_DAILY_INTEREST_CALCULATION.longValue());
		balanceAbove = new Long(newBalance - balanceThreshold);
		
		// The balance below the threshold is capped at the threshold. The balance above it only
		// matters in the branch that follows, where it is positive.
		if(newBalance > balanceThreshold) balanceBelow = balanceThreshold;
		else balanceBelow = newBalance;
		
		if(newBalance > balanceThreshold)
		{		
			// The rate above the threshold comes from the parent account's own information, not
			// from this month's getInterestRate().
			double interestRate_above = getParentAccount().getAccountInformation().getInterestRate()/DIVISOR;
			double interestRate_below = getParentAccount().getAccountOptions().getBalanceTransfer_InterestRate()/DIVISOR;
			Long monthlyInterestRateAbove = new Long((long)interestRate_above);
			Long monthlyInterestRateBelow = new Long((long)interestRate_below);
			Long interestAbove = LongTools.MultiplyDollarsByInterestRateForInterestCalculations(balanceAbove, monthlyInterestRateAbove);
			Long interestBelow= LongTools.MultiplyDollarsByInterestRateForInterestCalculations(balanceBelow, monthlyInterestRateBelow);
			interest = new Long(interestAbove.longValue() + interestBelow.longValue());
			return interest;
		}
		else
			//if the new balance is less than or equal to balance threshold, just use normal interest calculations
		{
			return CalculateInterestNormally(DIVISOR, additionalAmount_DAILY_INTEREST_CALCULATION);
		}
	}
	
	
	
	/**
	 * Chooses the one interest scheme to use, in priority order: introductory APR within its
	 * months, then tiered, split, balance transfer, and finally normal. Only the first enabled
	 * scheme applies, so enabling several does not combine them.
	 */
	public Long CalculateResultingInterest(int DIVISOR, Long additionalAmount_DAILY_INTEREST_CALCULATION)
	{
		if(getParentAccount().getAccountOptions().isIntroductoryAPR_Enabled() &&
				Globals.scheduleMonth <= getParentAccount().getAccountOptions().getIntroductoryAPR_MonthsLeft())
		{
			return CalculateInterestWithIntroductoryAPREnabled(DIVISOR, additionalAmount_DAILY_INTEREST_CALCULATION);
		}
		else //there isn't an interest rate promotion in effect
		{
			if(getParentAccount().getAccountOptions().isTieredInterest_Enabled())
			{
				return CalculateInterestWithTieredInterestEnabled(DIVISOR, additionalAmount_DAILY_INTEREST_CALCULATION);
			}
			else
			{
				if(getParentAccount().getAccountOptions().isSplitInterest_Enabled())
				{
					return CalculateInterestWithSplitInterestEnabled(DIVISOR, additionalAmount_DAILY_INTEREST_CALCULATION);
				}
				else
				{
					if(getParentAccount().getAccountOptions().isBalanceTransfer_Enabled())
					{
						return CalculateInterestWithBalanceTransferEnabled(DIVISOR, additionalAmount_DAILY_INTEREST_CALCULATION);
					}
					else
					{
						return CalculateInterestNormally(DIVISOR, additionalAmount_DAILY_INTEREST_CALCULATION);
					}
				}	
			}
			
		}
	}
	
	/**
	 * Prints one line to standard error in the form name : start - payment + interest = result,
	 * with each amount converted to dollars.
	 */
	public void dump()
	{
		System.err.print(getName() + " : ");
		System.err.print(LongTools.LongToDollars(getBalance()) + " - ");
		System.err.print(LongTools.LongToDollars(getPayment()) + " + ");
		System.err.print(LongTools.LongToDollars(getResultingInterest()) + " = ");
		System.err.print(LongTools.LongToDollars(getResultingBalance()) + "\n");
	}
	
	/**
	 * Builds the four amounts as child elements with dollar text. The account name and payment
	 * priority are not written.
	 */
	public Element toJDOMElement()
	{
		Element element = new Element("AccountPaymentInformation");
       
        Element e1 = new Element("StartingBalance").setText("" + LongTools.LongToDollars(getBalance()));
        Element e2 = new Element("Payment").setText("" + LongTools.LongToDollars(getPayment()));
        Element e3 = new Element("Interest").setText("" + LongTools.LongToDollars(getResultingInterest()));
        Element e4 = new Element("ResultingBalance").setText("" + LongTools.LongToDollars(getResultingBalance()));

        element.addContent(e1);
        element.addContent(e2);
        element.addContent(e3);
        element.addContent(e4);
        
        return element;
	}

	public void setPaymentPriority(int paymentPriority) {
		this.paymentPriority = paymentPriority;
	}

	public int getPaymentPriority() {
		return paymentPriority;
	}
}
