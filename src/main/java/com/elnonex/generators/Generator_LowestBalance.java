/*
 * A GeneratorBase subclass that differs from its siblings only in its choice rule: each line
 * item's account comes from LowestNonResultingZeroBalanceAccountNumber, and Run calls the
 * inherited GenerateSchedule.
 */
package com.elnonex.generators;

import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.dialogs.GeneratePortfolioDialog;

import javax.swing.JProgressBar;

public class Generator_LowestBalance extends GeneratorBase
{
	public Generator_LowestBalance(PayoffSchedule inSched,Long amount)
	{
		super(inSched,amount);
	}

	public Generator_LowestBalance(PayoffSchedule inSched,Long amount,JProgressBar bar)
	{
		super(inSched,amount,bar);
	}

	/**
	 * Takes its inputs from the dialog rather than a given schedule and amount, and passes
	 * numberMonthsMax to the base class unchanged.
	 */
	public Generator_LowestBalance(GeneratePortfolioDialog dlg,JProgressBar bar,int numberMonthsMax)
	{
		super(dlg,bar,numberMonthsMax);
		
	}


	public void Run()
	{
		GenerateSchedule();
	}

	public int PickBestCandidate(PayoffScheduleLineItem psli)
	{
		return psli.LowestNonResultingZeroBalanceAccountNumber();
	}


}
