/*
 * Lets a JTable show and edit a Portfolio, one account per row. Columns 0 to 5 hold account fields
 * converted between stored longs and text with LongTools, column 6 is an "Options" cell, and
 * columns 7 to 18 each show one letter when the matching option is on in the account's parent
 * options. Edits to columns 0 to 5, inserts and deletes set ElnoNexFrame.portfolioDirty.
 */
package com.elnonex.tables;

import com.elnonex.Globals;
import com.elnonex.app.ElnoNexFrame;
import com.elnonex.datastructure.AccountInformation;
import com.elnonex.datastructure.Portfolio;
import com.elnonex.utils.LongTools;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class PortfolioTableModel extends AbstractTableModel {
	private Portfolio portfolio;
	
	/**
	 * Flag columns follow the Options column in this order; getColumnCount returns 19, one past
	 * the last, and must grow with any new flag, and getValueAt, getColumnName and getColumnWidth
	 * each need a matching case.
	 */
	private final int compoundInterestDailyColumn=7;
	private final int annualFeeColumn = 8;
	private final int balanceTransferColumn = 9;
	private final int extraPaymentColumn = 10;
	private final int introductoryAprColumn = 11;
	private final int loweredPaymentColumn = 12;
	private final int manualPriorityColumn = 13;
	private final int persistentPaymentColumn = 14;
	private final int recurringPaymentColumn = 15;
	private final int splitInterestColumn = 16;
	private final int tieredInterestColumn = 17;
	private final int varyingInterestColumn = 18;
	
	public PortfolioTableModel(Portfolio portfolio) {
		this.portfolio=portfolio;
	}

	public int getColumnCount() {
		return 19;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		AccountInformation account=portfolio.getAccountInformation(rowIndex);
			
		switch (columnIndex)
		{
			case 0: return account.getName();
			case 1: return LongTools.LongToFloatString(account.getBalance());
			case 2: return LongTools.LongToInterestFloatString(account.getInterestRate());
			case 3: return Globals.paymentTypes[account.getMinimumPaymentType()];
			// Fixed payments show as money; for other types the stored value is multiplied by 10
			// and shown with interest formatting, undoing the divide by 10 that setValueAt applies
			// on entry.
			case 4: 
				if (account.getMinimumPaymentType() == Globals.PAYMENT_TYPE_FIXED)
					return LongTools.LongToFloatString(account.getMinimumPayment());
				else
				{
					long value=account.getMinimumPayment();
					value=value*10;
					return LongTools.LongToInterestFloatString(new Long(value));
				}
			case 5:	return LongTools.LongToFloatString(account.getAbsoluteMinimumPayment()); 
			case 6: return "Options";
			
			case compoundInterestDailyColumn: 
		       // Flags read the parent account's options, not this AccountInformation, so accounts
		       // with the same parent show the same letters.
		       if (account.getParentAccount().getAccountOptions().isCompoundInterestDaily_Enabled())
			        return("%");
			   else
			        return("");
			case annualFeeColumn: 
		       if (account.getParentAccount().getAccountOptions().isAnnualFee_Enabled())
		            return("A");
		       else
		            return("");
			case balanceTransferColumn: 
		       if (account.getParentAccount().getAccountOptions().isBalanceTransfer_Enabled())
		    	    return("B");
		       else
		        	return("");
			case extraPaymentColumn: 
		       if (account.getParentAccount().getAccountOptions().isExtraPayment_Enabled())
		            return("E");
		           else
		            return("");
			case introductoryAprColumn: 
		       if (account.getParentAccount().getAccountOptions().isIntroductoryAPR_Enabled())
		            return("I");
		           else
		            return("");
			case loweredPaymentColumn:
		       if (account.getParentAccount().getAccountOptions().isLowedPayment_Enabled())
		            return("L");
		           else
		            return("");
			case manualPriorityColumn: 
		       if (account.getParentAccount().getAccountOptions().isManualPriority_Enabled())
		            return("M");
		           else
		            return("");
			case persistentPaymentColumn:
		       if (account.getParentAccount().getAccountOptions().isPersistentPayment_Enabled())
		            return("P");
		           else
		            return("");
			case recurringPaymentColumn:
		       if (account.getParentAccount().getAccountOptions().isRecurringPayment_Enabled())
		            return("R");
		           else
		            return("");
			case splitInterestColumn: 
		       if (account.getParentAccount().getAccountOptions().isSplitInterest_Enabled())
		        	return("S");
		       else
		        	return("");
			case tieredInterestColumn:
		       if (account.getParentAccount().getAccountOptions().isTieredInterest_Enabled())
		        	return("T");
		       else
		        	return("");
			case varyingInterestColumn: 
		       if (account.getParentAccount().getAccountOptions().isVaryingInterest_Enabled())
		        	return("V");
		       else
		        	return("");
			default: return "ERROR - UNSPECIFIED COLUMN #"+columnIndex;
		}
	}

	public int getRowCount() {
		// A null portfolio gives an empty table rather than an exception.
		if (portfolio!=null)
			return portfolio.size();
		else
			return 0;
	}
	
	public String getColumnName(int column)
	{
		switch (column)
		{
		case 0: return "Account Name";
		// Money headers include the currency character from user preferences, read each time a
		// header is requested.
		case 1: return new StringBuffer("Balance (").append(Globals.userPrefs.getProperty(Globals.CURRENCY_CHARACTER)).append(")").toString();
		case 2: return "Interest (%)";
		case 3: return "Minimum Payment Type";
		case 4: return new StringBuffer("Min. Payment (").append(Globals.userPrefs.getProperty(Globals.CURRENCY_CHARACTER)).append("/%)").toString();
		case 5: return new StringBuffer("Absolute Min. Payment (").append(Globals.userPrefs.getProperty(Globals.CURRENCY_CHARACTER)).append(")").toString();
		case 6: return "Options";
		case compoundInterestDailyColumn: return "%";
        case annualFeeColumn: return "A";
        case balanceTransferColumn: return "B";
        case extraPaymentColumn: return "E";
        case introductoryAprColumn: return "I";
        case loweredPaymentColumn: return "L";
        case manualPriorityColumn: return "M";
        case persistentPaymentColumn: return "P";
        case recurringPaymentColumn: return "R";
        case splitInterestColumn: return "S";
        case tieredInterestColumn: return "T";
        case varyingInterestColumn: return "V";
		default: return "ERROR - UNSPECIFIED COLUMN #"+column;
		}
	}

	/**
	 * Flag columns are 26 pixels wide; any unknown column gets 0.
	 */
	public int getColumnWidth(int col)
	{
		switch(col)
		{
			case 0: return 110;
			case 1: return 75;
			case 2: return 75;
			case 3: return 150;
			case 4: return 115;
			case 5: return 155;
			case 6: return 90;
			case compoundInterestDailyColumn:
				return 26;
			case annualFeeColumn:
				return 26;
			case balanceTransferColumn:
				return 26;
			case extraPaymentColumn:
				return 26;
			case introductoryAprColumn:
				return 26;
			case loweredPaymentColumn:
				return 26;
			case manualPriorityColumn:
				return 26;
			case persistentPaymentColumn:
				return 26;
			case recurringPaymentColumn:
				return 26;
			case splitInterestColumn:
				return 26;
			case tieredInterestColumn:
				return 26;
			case varyingInterestColumn:
				return 26;	
			default: return 0;
		}
	}
	
	/**
	 * Only columns 0 to 6 are editable; the flag columns only reflect account options.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex)
		{
			case 0: return true;
			case 1: return true;
			case 2: return true;
			case 3: return true;
			case 4: return true;
			case 5: return true;
			case 6: return true;	
			default: return false;
		}
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		AccountInformation account=portfolio.getAccountInformation(rowIndex);
		// The editor must supply a String or the cast throws ClassCastException; an empty string
		// becomes "0" before any case, so clearing the name cell stores the name 0 and clearing a
		// numeric cell parses 0.
		String value=(String)aValue;
		if ("".equalsIgnoreCase(value)) value="0";

		switch (columnIndex)
		{
			case 0: account.setName(value); ElnoNexFrame.portfolioDirty = true; break;
			case 1: account.setBalance(LongTools.DollarStringToLong(value)); ElnoNexFrame.portfolioDirty = true; break;
			case 2: account.setInterestRate(LongTools.InterestFloatStringToLong(value)); ElnoNexFrame.portfolioDirty = true; break;
			case 3:
				// Payment type names match case-insensitively; any other text, including the "0"
				// an empty edit becomes, selects PAYMENT_TYPE_BOTH.
				if (Globals.paymentTypes[Globals.PAYMENT_TYPE_INTEREST].equalsIgnoreCase(value))
				{
					account.setMinimumPaymentType(Globals.PAYMENT_TYPE_INTEREST);
					ElnoNexFrame.portfolioDirty = true;
				}
				else if (Globals.paymentTypes[Globals.PAYMENT_TYPE_FIXED].equalsIgnoreCase(value))
				{
					account.setMinimumPaymentType(Globals.PAYMENT_TYPE_FIXED);
					ElnoNexFrame.portfolioDirty = true;
				}
				else
				{
					account.setMinimumPaymentType(Globals.PAYMENT_TYPE_BOTH);
					ElnoNexFrame.portfolioDirty = true;
				}
				break;
			case 4: 
				// Branches on the type already stored, so column 3 must be changed before column 4
				// when switching between fixed and percentage payments.
				if (account.getMinimumPaymentType() == Globals.PAYMENT_TYPE_FIXED)
				{
					account.setMinimumPayment(LongTools.DollarStringToLong(value));
					ElnoNexFrame.portfolioDirty = true;
				}
				else
				{
					// Non-numeric text makes new Double throw NumberFormatException out of
					// setValueAt; otherwise typing 2.5 stores InterestRateToLong(0.25), which
					// getValueAt multiplies back by 10 for display.
					double dValue=new Double(value).doubleValue();
					dValue=dValue/10;
					account.setMinimumPayment(LongTools.InterestRateToLong(dValue));
					ElnoNexFrame.portfolioDirty = true;
				}; break;
			case 5:
				account.setAbsoluteMinimumPayment(LongTools.DollarStringToLong(value)); 
				ElnoNexFrame.portfolioDirty = true;
				break;
		}
		// Fires for the edited row even for column 6, which has no case and changes nothing.
		fireTableRowsUpdated(rowIndex, rowIndex);
	}
	
	/**
	 * Only notifies listeners; the account must already be in the portfolio, because getRowCount
	 * reads portfolio.size().
	 */
	public void InsertRow(int RowId)
	{
		this.NewDataAvailable(new TableModelEvent(this,RowId,RowId,TableModelEvent.ALL_COLUMNS,TableModelEvent.INSERT));
	}

	/**
	 * Removes by the row's name from Globals.portfolio, so rows stay in step only if that is the
	 * object this model reads; a failed lookup or removal is printed and the delete event is still
	 * fired.
	 */
	public void DeleteRow(int RowId)
	{
		try {
			Globals.portfolio.removeByName(Globals.portfolio.getAccountInformation(RowId).getName());
		} catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		this.RowsRemoved(new TableModelEvent(this,RowId,RowId,TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE));
	}
	
	/**
	 * Fires the given event unchanged, then marks the portfolio dirty.
	 */
	public void NewDataAvailable(TableModelEvent evt)
	{
		super.fireTableChanged(evt);
		ElnoNexFrame.portfolioDirty = true;
	}
	
	public void RowsRemoved(TableModelEvent evt)
	{
		super.fireTableChanged(evt);
		ElnoNexFrame.portfolioDirty = true;
	}
	
	/**
	 * Every column reports as sortable, including the flag columns.
	 */
	public boolean isSortable(int col){ return true; }
	
}
