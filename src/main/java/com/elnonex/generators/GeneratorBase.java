/*
 * Simulates paying down a set of accounts month by month under a monthly budget, building one
 * payoff schedule line item per month and showing the result in a frame. Subclasses supply Run and
 * PickBestCandidate, which picks the account that gets money beyond the minimums. GenerateSchedule
 * drives the month loop through ApplyMinimumPayments and CreateNewLineItem. A second mode finds
 * the smallest monthly amount that finishes within a month limit by rerunning GenerateSchedule on
 * fresh schedules. State is shared through instance fields and Globals.
 */
package com.elnonex.generators;

import com.elnonex.Globals;
import com.elnonex.datastructure.AccountPaymentInformation;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.dialogs.GeneratePortfolioDialog;
import com.elnonex.dialogs.PayoffScheduleFrame;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JProgressBar;

public abstract class GeneratorBase extends Thread
{
	public void run()
	{
		run(true);
		
	}
	
	/**
	 * Records whether the finished schedule may be shown, then wraps the subclass Run in
	 * Globals.generationInProgress.
	 */
	public void run(boolean _displayFrame)
	{
		displayFrame = _displayFrame;
		Globals.generationInProgress = true;
		Run();
		Globals.generationInProgress = false;
		
	}
	
	public GeneratorBase(PayoffSchedule inSched,Long amount)
	{
		payoffSchedule = inSched;
		monthlyAmount = amount;
		
	}
	
	public GeneratorBase(PayoffSchedule inSched,Long amount,JProgressBar bar)
	{
		payoffSchedule = inSched;
		monthlyAmount = amount;
		progressBar = bar;
	}

	/**
	 * Builds the schedule from the dialog and searches for the monthly amount here in the
	 * constructor, not in the thread. The bar must be non-null because the search sets its range
	 * directly. Passing numberMonthsMax + 1 lets the strict less-than test in NarrowDown accept
	 * schedules of up to numberMonthsMax months.
	 */
	public GeneratorBase(GeneratePortfolioDialog dlg,JProgressBar bar,int numberMonthsMax)
	{
		portfolioDialog = dlg;
		payoffSchedule = dlg.GetNewPayoffSchedule();
		monthlyAmount = 0L;
		progressBar = bar;  
		GenerateSchedulePerSpecificMonths(numberMonthsMax + 1);
		
	}

	/**
	 * Progress is the drop in starting balance divided by progressUnit: a first total of 2,500,000
	 * gives a maximum of 250, and a current line item starting at 1,000,000 sets the bar to 150.
	 * Skipped during the month-target search, which moves the bar one step at a time instead.
	 */
	protected void MaintainProgressBar()
	{
		if (generatingForMonths) return;
		if (progressBar == null) return;
	
		if (!barInitialized)
			InitializeBar();
			
		lineItemStartingBalances = payoffSchedule.GetLineItem(getCurrentLineItem()).TotalLineItemStartingBalances();
		progressBar.setValue((int)((totalStartingBalances - lineItemStartingBalances) / progressUnit));
		progressBar.paintImmediately(progressBar.getVisibleRect());
	}
	
	protected void MaintainProgressBarByMonthTarget()
	{
		if (progressBar == null) return;
		progressBar.setValue(progressBar.getValue() + 1);
		progressBar.paintImmediately(progressBar.getVisibleRect());
		
	}
	
	protected void InitializeBar()
	{
		// The first line item fixes the scale until Cleanup clears barInitialized.
		totalStartingBalances = payoffSchedule.GetFirstLineItem().TotalLineItemStartingBalances();
		progressBar.setMaximum((int)(totalStartingBalances/progressUnit));
		progressBar.setMinimum(0);
		progressBar.setValue(0);
		barInitialized = true;
	}
	
	protected void Cleanup()
	{
		barInitialized = false;
	
	}
	
	protected void dump()
	{
		payoffSchedule.dump();
	}
	
	public Long totalMinimums()
	{
		return payoffSchedule.GetLineItem(getCurrentLineItem()).TotalLineItemMinimums();
	}
	
	public boolean allAccountsZero()
	{
		return payoffSchedule.GetLineItem(getCurrentLineItem()).allAcountsZero();
	}
	
	public boolean allAccountsResultingInZero()
	{
		return payoffSchedule.GetLineItem(getCurrentLineItem()).allAcountsResultInZero();
	}
	
	private GeneratorBase()
	{
	}
	
	public int getCurrentLineItem() 
	{
		return currentLineItem;
	}
	/**
	 * @param newCurrentLineItem The currentLineItem to set.
	 */
	public void setCurrentLineItem(int newCurrentLineItem) 
	{
		currentLineItem = newCurrentLineItem;
	}
	/**
	 * @param newPayoffSchedule The payoffSchedule to set.
	 */
	public void setPayoffSchedule(PayoffSchedule newPayoffSchedule) 
	{
		payoffSchedule = newPayoffSchedule;
	}
	/**
	 * @return Returns the payoffSchedule.
	 */
	public PayoffSchedule getPayoffSchedule() 
	{
		return payoffSchedule;
	}

	/**
	 * Advances currentLineItem with the new line item so the accessors above read the month just
	 * created.
	 */
	protected PayoffScheduleLineItem CreateNewLineItem()
	{
		currentLineItem++;
		return getPayoffSchedule().createNewLineItem();
		
	}

	/**
	 * With an extra payment in effect and larger than the minimum, the payment is the extra only
	 * when it exceeds the balance, otherwise the minimum, then capped at the balance: minimum 50,
	 * extra 100, balance 80 gives 100 capped to 80, while balance 500 gives 50. In every other
	 * case the calculated minimum is used.
	 */
	public void ApplyMinimumPayments(PayoffScheduleLineItem psli)
	{
		for (int loop = 0; loop < getPayoffSchedule().getNumberOfAccounts(); loop++)
		{
			AccountPaymentInformation api = psli.getAccountPaymentInformation(loop);
			
			
			if (api.IsExtraPaymentInAffectThisMonth())
			{
				long minimumPaymentNoExtra = api.CalculateMinimumPayment();
				long extraPayment = api.getParentAccount().getAccountOptions().getExtraPayment_Payment();
				long balance = api.getBalance();
				long payment = minimumPaymentNoExtra + extraPayment;				
				if (extraPayment > minimumPaymentNoExtra)
				{
					if (extraPayment > balance)
						payment = extraPayment;  //pay it off
					else
						payment = minimumPaymentNoExtra;
						
					if (payment > balance)
						payment = balance;
						
					api.setPayment(new Long(payment));
					api.calculateResultingBalance();
				}
				else
				{
					api.setPayment(api.CalculateMinimumPayment());
					api.calculateResultingBalance();

				}
			}
			else
			{
				api.setPayment(api.CalculateMinimumPayment());
				api.calculateResultingBalance();
			}
		}

	}
	
	
	public abstract void Run();
	public abstract int PickBestCandidate(PayoffScheduleLineItem psli);
	
	/**
	 * Returns the months simulated, 0 when minimums alone clear every account in the first line
	 * item. Each month spends the budget left after minimums on best candidates, then stops when
	 * all accounts result in zero, when Globals.maximumNumberOfGenerateMonths is reached, or at
	 * the six-month license limit; otherwise it records payments and starts the next line item.
	 */
	protected int GenerateSchedule()
	{
		boolean monthDone = false;
		PayoffScheduleLineItem psli = getPayoffSchedule().GetFirstLineItem();
		AccountPaymentInformation api = null;
		Globals.scheduleMonth  = 0;		
		int months = 0;
		// default minimum payments
		ApplyMinimumPayments(psli);
		
		// if all are zeroed and minimum payments can pay everything off, no reason to continue
		if (psli.allAcountsResultInZero()) return months;
		
		while(true) // months
		{
			months++;
			// Without this license component the run ends after six months, still showing the
			// partial schedule unless searching.
			if (!Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled))
				if (months > 6) 
				{	
					if (!generatingForMonths)
						DisplayScheduleFrame();
					return months;
				}
			
			//check progress bar
			MaintainProgressBar();
			monthDone = false;
			Globals.scheduleMonth++;
			//see if this line item can afford additional payments
			while (!monthDone) // pay off best candidate
			{
				Long totalPayments = psli.TotalLineItemPayments();
	
	
				// Spends while payments fall short of the budget plus reimbursals from extra
				// payments. Example: budget 1000, payments 600, no reimbursal leaves 400; if the
				// best candidate still owes more than 400 after its payment it takes all 400,
				// otherwise it is paid off and the loop places the remainder on the next
				// candidate.
				if (totalPayments < monthlyAmount + psli.GetAccountReimbursalFromExtraPayments()  && !psli.allAcountsResultInZero())
				{
					//apply the remaining amount to the best candidate
					long powerPayAmount = monthlyAmount - totalPayments + psli.GetAccountReimbursalFromExtraPayments();
					int bestCandidate = PickBestCandidate(psli);
					api = psli.getAccountPaymentInformation(bestCandidate);
					if (api.getBalance() - api.getPayment() > powerPayAmount)
					{	
						api.setPayment(new Long(api.getPayment().longValue() + powerPayAmount));
						api.calculateResultingBalance();
					}
					else
					{
						api.setPayment(api.getBalance());
						api.calculateResultingBalance();
					}
				}
				else
					monthDone = true;
			}
			if (psli.allAcountsResultInZero() || months == Globals.maximumNumberOfGenerateMonths)
			{
				if (!generatingForMonths) 
					DisplayScheduleFrame();
				return months;
			}
			else
				psli.RecordAccountPayments();
			psli = CreateNewLineItem();
			ApplyMinimumPayments(psli);
			// calendarMonth wraps within 0 to 11.
			Globals.calendarMonth++;
			if (Globals.calendarMonth >= 12)
				Globals.calendarMonth = 0;
							
		}		
	}
	
	/**
	 * Does nothing after run(false). Saved size and position apply only when placements are
	 * remembered and both keys of a pair exist; otherwise the frame is centered.
	 */
	public void DisplayScheduleFrame()
	{
		if (!displayFrame) return;
		PayoffScheduleFrame frame = new PayoffScheduleFrame(getPayoffSchedule());
		frame.pack();
		boolean placed = false;
		
		if (new Boolean(Globals.userPrefs.getProperty(Globals.REMEMBER_WINDOW_PLACEMENTS)).booleanValue())
		{
			if(Globals.userPrefs.containsKey(Globals.PAYOFF_PORTFOLIO_H) && Globals.userPrefs.containsKey(Globals.PAYOFF_PORTFOLIO_W))
			{
				frame.setSize(new Integer(Globals.userPrefs.getProperty(Globals.PAYOFF_PORTFOLIO_W)).intValue(),new Integer(Globals.userPrefs.getProperty(Globals.PAYOFF_PORTFOLIO_H)).intValue());
			}
		
			if(Globals.userPrefs.containsKey(Globals.PAYOFF_PORTFOLIO_X) && Globals.userPrefs.containsKey(Globals.PAYOFF_PORTFOLIO_Y))
			{
				frame.setLocation(new Integer(Globals.userPrefs.getProperty(Globals.PAYOFF_PORTFOLIO_X)).intValue(),new Integer(Globals.userPrefs.getProperty(Globals.PAYOFF_PORTFOLIO_Y)).intValue());
				placed = true;
			}
		}
	
		// center the frame on screen, unless it goes back where it was left
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// getSize returns a copy, so the clamping below affects only the centering math, not the
		// frame.
		Dimension frameSize = frame.getSize();
		
		if (frameSize.height > screenSize.height) 
			frameSize.height = screenSize.height;
		
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;

		if (!placed)
			frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);		
	
		frame.setVisible(true);	
			
	}
	
	/**
	 * Coarse-to-fine search: each NarrowDown starts from the amount the previous step left and
	 * raises it by a smaller increment, tightening the bracket. The 22 steps match the bar maximum
	 * of 22.
	 */
	public void GenerateSchedulePerSpecificMonths(int numberOfMonths)
	{
		// narrow the monthly amount down using ever smaller increments
		generatingForMonths = true;
		progressBar.setMaximum(22);
		progressBar.setMinimum(0);
		progressBar.setValue(0);

	
		monthlyAmount = 0L;
		MaintainProgressBarByMonthTarget();
	
		monthlyAmount =  NarrowDown(monthlyAmount,numberOfMonths,1048576);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,524288);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,262144);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,131072);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,65536);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,49152);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,32768);
		//32k
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,16384);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,8192);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,4096);
		// 4k
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,2048);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,1024);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,512);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,256);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,128);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,64);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,32);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,16);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,8);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,4);
		MaintainProgressBarByMonthTarget();
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,2);
		MaintainProgressBarByMonthTarget();
		// the smallest amount that pays off in time is one cent above the last one that does not
		monthlyAmount = NarrowDown(monthlyAmount,numberOfMonths,1) + 1;

	
		generatingForMonths = false;
		
	}
	
	/** NarrowDown
	 * 
	 * Raises the monthly amount by the increment until the schedule takes
	 * fewer than numberOfMonths months, then returns the amount before the
	 * last increment.
	 */
	public long NarrowDown(long inTotal,int numberOfMonths,long increment)
	{
		boolean done = false;
      int generatedMonths = 0;
                            
		while (!done)
		{
			// GenerateSchedule changes the schedule it runs on, so each trial starts from a new
			// one. Example from 8192 with increment 4096: 12288 still takes too long, 16384 fits,
			// so 12288 is returned for the next step.
			payoffSchedule = portfolioDialog.GetNewPayoffSchedule();
			monthlyAmount = monthlyAmount + increment;
			generatedMonths = GenerateSchedule();
			if (generatedMonths < numberOfMonths)
			{
				return monthlyAmount - increment;
			}
		}
		
		return -1;
				
	}
	
	public Long getMonthlyAmount()
	{
		
		return monthlyAmount;
	}
	//////////////////////////////////////////////////////////////////
	
	private int currentLineItem = 0;
	private PayoffSchedule payoffSchedule;
	private Long monthlyAmount;
	private JProgressBar progressBar = null;
	private long lineItemStartingBalances = 0;
	private long totalStartingBalances = 0;
	/**
	 * Balance units per bar step.
	 */
	private long progressUnit = 10000; //total / this gives max 
	private boolean barInitialized = false;
	/**
	 * True during the amount search; suppresses balance-based progress and the result frame.
	 */
	private boolean generatingForMonths = false;
	private GeneratePortfolioDialog portfolioDialog = null;
	private boolean displayFrame = true;

}
