/*
 * Extends GeneratorBase with a single choice rule: for each line item it takes the account given
 * by HighestNonResultingZeroBalanceAccountNumber, while Run hands all of the work to the inherited
 * GenerateSchedule.
 */
package com.elnonex.generators;

import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.dialogs.GeneratePortfolioDialog;

import javax.swing.JProgressBar;

public class Generator_HighestBalance extends GeneratorBase
{
	public Generator_HighestBalance(PayoffSchedule inSched,Long amount)
	{
		super(inSched,amount);
		
	}

	public Generator_HighestBalance(PayoffSchedule inSched,Long amount,JProgressBar bar)
	{
		super(inSched,amount,bar);
	}

	public Generator_HighestBalance(GeneratePortfolioDialog dlg,JProgressBar bar,int numberMonthsMax)
	{
		super(dlg,bar,numberMonthsMax);
		
	}


	public void Run()
	{
		GenerateSchedule();
	}
	
	/**
	 * Returns the line item's result unchanged, so any value it yields goes straight back to the
	 * caller.
	 */
	public int PickBestCandidate(PayoffScheduleLineItem psli)
	{
		return psli.HighestNonResultingZeroBalanceAccountNumber();
	}


}
