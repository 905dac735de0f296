/*
 * A GeneratorBase subclass whose only logic of its own is choosing, for each line item, the
 * account from LowestNonResultingZeroInterestAccountNumber, while Run starts the inherited
 * GenerateSchedule.
 */
package com.elnonex.generators;

import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.dialogs.GeneratePortfolioDialog;

import javax.swing.JProgressBar;

public class Generator_LowestInterest extends GeneratorBase
{
	public Generator_LowestInterest(PayoffSchedule inSched,Long amount)
	{
		super(inSched,amount);
		
	}

	public Generator_LowestInterest(PayoffSchedule inSched,Long amount,JProgressBar bar)
	{
		super(inSched,amount,bar);
	}

	public Generator_LowestInterest(GeneratePortfolioDialog dlg,JProgressBar bar,int numberMonthsMax)
	{
		super(dlg,bar,numberMonthsMax);
		
	}


	public void Run()
	{
		GenerateSchedule();
	}
	
	/**
	 * The returned number is not checked here, so the caller receives whatever the line item
	 * gives.
	 */
	public int PickBestCandidate(PayoffScheduleLineItem psli)
	{
		return psli.LowestNonResultingZeroInterestAccountNumber();
	}


}
