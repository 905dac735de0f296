/*
 * Presents a payoff schedule as a read-only Swing table with one row per month, a label column,
 * one column per account and a final grand-total column. Headers and cell text are computed on
 * demand from the held schedule, with account columns shifted by one because column 0 holds the
 * label.
 */
package com.elnonex.tables;

import com.elnonex.Globals;
import com.elnonex.datastructure.AccountPaymentInformation;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.utils.LongTools;

import javax.swing.table.AbstractTableModel;

public class PaymentsOnlyScheduleTableModel extends AbstractTableModel{

	private PayoffSchedule schedule;
	
	public PaymentsOnlyScheduleTableModel(PayoffSchedule pSchedule)
	{
		schedule=pSchedule;
	}
		
	public int getColumnCount() {
		// Two extra columns hold the month label at index 0 and the grand total at the end, so 3
		// accounts give 5 columns.
		return schedule.getNumberOfAccounts() + 2;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex==this.getColumnCount()-1)
		{
			PayoffScheduleLineItem psli=schedule.GetLineItem(rowIndex);
			return "      " + LongTools.LongToDollars(psli.TotalLineItemPayments());
		}
		else if (columnIndex==0)
		{
			String tempString = schedule.ReturnCategories()[rowIndex]; 
			// Commas in the category label become spaces.
			tempString = tempString.replace(',', ' ');
			// Numbering is 1-based, so row 0 is prefixed "1) ".
			if ("ENABLED".equalsIgnoreCase(Globals.userPrefs.getProperty("NumberPayoffMonths")))
				tempString = ((new StringBuffer("").append(rowIndex+1).append(") ").append(tempString)).toString());
			return tempString; 
		}
		else
		{
			PayoffScheduleLineItem psli=schedule.GetLineItem(rowIndex);
			AccountPaymentInformation api=psli.getAccountPaymentInformation(columnIndex-1);
			
			// Accounts with zero balance show a blank cell instead of a payment.
			if (api.getBalance().longValue() == 0)
			{
				return "";
			}
			else
			{
				return "  " + LongTools.LongToDollars(api.getPayment());
			}
			
		}
	}

	public int getRowCount() {
		return schedule.getMonths();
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
			PayoffScheduleLineItem psli=schedule.GetFirstLineItem();
			// Account headers come from the first line item only.
			return psli.getAccountPaymentInformation(column-1).getName();
		}
	}

	public int getColumnWidth(int col)
	{
		if (col == 0)
			return 120;
		else
			return 60;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		return;
	}
}
