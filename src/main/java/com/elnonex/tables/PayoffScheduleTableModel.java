/*
 * Read-only table view of a PayoffSchedule in which each line item, one per month, fills three
 * rows whose type (balance, payment or interest) Globals.DeterminePayoffTableRowType picks from
 * the row index. Column 0 labels the row, columns 1 to N show one account each, and the last
 * column totals the line item.
 */
package com.elnonex.tables;

import com.elnonex.Globals;
import com.elnonex.datastructure.AccountPaymentInformation;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.utils.LongTools;

import javax.swing.table.AbstractTableModel;

public class PayoffScheduleTableModel extends AbstractTableModel{

	private PayoffSchedule schedule;
	
	public PayoffScheduleTableModel(PayoffSchedule pSchedule)
	{
		schedule=pSchedule;
	}
		
	public int getColumnCount() {
		return schedule.getNumberOfAccounts() + 2;
	}

	/**
	 * Row r reads line item r/3 and column c reads account c-1; with two accounts there are four
	 * columns, so column 3 is the grand total and rows 6 to 8 all read line item 2.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex==this.getColumnCount()-1)
		{
			PayoffScheduleLineItem psli=schedule.GetLineItem(rowIndex/3);
			switch (Globals.DeterminePayoffTableRowType(rowIndex))
			{
			case Globals.PAYOFF_TABLE_ROW_BALANCE: return "      " + LongTools.LongToDollars(psli.TotalLineItemStartingBalances());
			case Globals.PAYOFF_TABLE_ROW_PAYMENT: return "     - " + LongTools.LongToDollars(psli.TotalLineItemPayments());
			case Globals.PAYOFF_TABLE_ROW_INTEREST: return "    + " + LongTools.LongToDollars(psli.TotalLineItemResultingInterest());
			default: return "Error!";
			}	
		}
		else if (columnIndex==0)
		{
			switch (Globals.DeterminePayoffTableRowType(rowIndex))
			{
			case Globals.PAYOFF_TABLE_ROW_BALANCE:
            	// With the preference on, row 6 gives rowIndex/3+1 = 3, so the label is "3) " plus
            	// category 2 and " Balance ".
            	if ("ENABLED".equalsIgnoreCase(Globals.userPrefs.getProperty("NumberPayoffMonths")))
      	        	return (new StringBuffer("").append(rowIndex/3+1).append(") ").append(schedule.ReturnCategories()[rowIndex/3]).append(" Balance ")).toString();
            	else
            		return schedule.ReturnCategories()[rowIndex/3]+" Balance ";
			case Globals.PAYOFF_TABLE_ROW_PAYMENT: return "Payment ";
			case Globals.PAYOFF_TABLE_ROW_INTEREST: return "Interest ";
			}	
		}
		PayoffScheduleLineItem psli=schedule.GetLineItem(rowIndex/3);
		AccountPaymentInformation api=psli.getAccountPaymentInformation(columnIndex-1);
		
		// A zero balance blanks all three rows of that account for that month.
		if (api.getBalance().longValue() == 0){
			//If the account doesn't yet exist or has been paid off, blank cell.
			return "";
		}
	
		switch (Globals.DeterminePayoffTableRowType(rowIndex))
		{
		case Globals.PAYOFF_TABLE_ROW_BALANCE: return "   " + LongTools.LongToDollars(api.getBalance());
		case Globals.PAYOFF_TABLE_ROW_PAYMENT: return " - " + LongTools.LongToDollars(api.getPayment());
		case Globals.PAYOFF_TABLE_ROW_INTEREST: return " + " + LongTools.LongToDollars(api.getResultingInterest());
		default:  return "Error!";
		}
	}

	public int getRowCount() {
		return schedule.getMonths() * 3;
	}
	
	public String getColumnName(int column)
	{
		if (column==this.getColumnCount()-1)
		{
			return "Grand Total";
		}
		else if (column==0)
		{
			return "Month, Year";
		}
		else
		{
			// Headers come from the first line item only, so each line item must keep accounts in
			// the same order for headers to match cells.
			PayoffScheduleLineItem psli=schedule.GetFirstLineItem();
			return psli.getAccountPaymentInformation(column-1).getName();
		}
	}

	public int getColumnWidth(int col)
	{
		if (col == 0)
			return 150;
		else
			return 85;
	}
	
	/**
	 * Cells are never editable, and setValueAt ignores any value given.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		return;
	}
}
