/*
 * Keeps an ordered list of Account objects that the portfolio table reads by row index, and saves
 * that list to an XML file or loads it back. Accounts enter through addAccount, either directly or
 * while LoadPortfolio rebuilds the list from a file written by SavePortfolio. Both file methods
 * use the same layout: a NumberOfAccounts count followed by AccountInformation_N and
 * AccountOptions_N elements numbered from 1. The two sort methods reorder the list by reading cell
 * values from the table model, so the model's rows must line up with list positions. Clear,
 * LoadPortfolio and the sorts notify the table model after changing the list.
 */
package com.elnonex.datastructure;

import com.elnonex.Globals;
import com.elnonex.exceptions.AccountNotFoundException;
import com.elnonex.exceptions.DuplicateAccountException;
import com.elnonex.tables.PortfolioTableModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class Portfolio {
	// the list of accounts
    private ArrayList accounts = new ArrayList();

	public void addAccount(Account inAccount) throws DuplicateAccountException
	{
	    // Duplicates are found with contains, so equality follows Account.equals. A duplicate is
	    // dropped without notice unless Globals.debug is true, in which case it throws.
	    if ( !accounts.contains(inAccount) )
		{
			accounts.add(inAccount);
		}
		else
		{
			if ( Globals.debug == true )
			{
				throw new DuplicateAccountException("Portfolio contained account '"+inAccount.getAccountInformation().getName()+"' already.");
			}
		}
	}
	
	
    public void removeAccount(Account inAccount) throws AccountNotFoundException
	{
    	if ( inAccount == null )
    		throw new AccountNotFoundException("Account cannot be null");
   	    // Removing an account that is not present follows the same rule as addAccount: nothing
   	    // happens unless Globals.debug is true.
   	    if (accounts.contains(inAccount) )
		{
			accounts.remove(inAccount);
		}
		else
		{
			if ( Globals.debug == true )
			{
				throw new AccountNotFoundException("Portfolio does not contain account '"+inAccount.getAccountInformation().getName()+"' already.");
			}
		}
	 }
	
    public void removeByName(String inName) throws AccountNotFoundException
	{
    	boolean found = false;
    	Account account;
    	if ( inName == null )
    		throw new AccountNotFoundException("Account name cannot be null");
    	
    	// Only the first account whose name matches, ignoring case, is removed. Leaving the loop
    	// right after the removal keeps the iterator from advancing over a list that has just
    	// changed.
    	for (Iterator iter = accounts.iterator(); iter.hasNext();) {
			account = (Account) iter.next();
			
			if ( inName.equalsIgnoreCase(account.getAccountInformation().getName()))
			{
				removeAccount(account);
				found = true;
				break;
			}			
		}
		
    	// Unlike removeAccount, a name that is not found always throws, whatever Globals.debug is.
    	if ( !found )
    		throw new AccountNotFoundException("Account with name '"+inName+"' not found");
    }

	
	public int size()
	{
		return(accounts.size());
	}
	
    protected ArrayList getAccountList()
	{
		// Returns a shallow copy, so callers can reorder or shrink the copy without touching this
		// portfolio, but the Account objects themselves are shared.
		return((ArrayList)accounts.clone());
	}
	
    public AccountInformation getAccountInformation(int accountNumber)
	{
		Account account;
		
		account = (Account)accounts.get(accountNumber);
		return(account.getAccountInformation());
	}

	public AccountOptions getAccountOptions(int accountNumber)
	{
		Account account;
		
		account = (Account)accounts.get(accountNumber);
		return(account.getAccountOptions());
	}

    public Account	getAccount(int accountNumber)
	{
		return((Account)accounts.get(accountNumber));
	}
	
	
	  
    public String SavePortfolio(File file)
	{
		
		String fileStr;
		// A path that does not end in ".xml" gets the extension appended, so "budget" becomes
		// "budget.xml". The returned string is the path actually written.
		if (!file.toString().endsWith(".xml")) {
			fileStr=file.toString()+".xml";
		}
		else{
			fileStr=file.toString();
		}	
		
		Document document 				= 	new Document();
		Element rootElement				=	new Element("ElnoNexPortfolio");
		
		Element e1 = new Element("NumberOfAccounts");
		e1.setText(""+accounts.size());
		rootElement.addContent(e1);
		
		AccountInformation ai;
		AccountOptions		ao;
		Element				aiElement;
		Element				aoElement;
		String				tagName;
		
		// Each account yields two sibling elements under the root, renamed with a 1-based suffix.
		// Two accounts give AccountInformation_1, AccountOptions_1, AccountInformation_2 and
		// AccountOptions_2, and LoadPortfolio looks them up by these exact names.
		for (int loop = 0; loop < accounts.size(); loop++)
		{
			ai	= 	getAccountInformation(loop);
			ao	=	getAccountOptions(loop);
			
			aiElement	=	ai.toJDOMElement();
			tagName				=	"AccountInformation_";

			tagName = tagName + (loop+1);
			aiElement.setName(tagName);
			
			rootElement.addContent(aiElement);
			
			
			aoElement	=	ao.toJDOMElement();
			tagName				=	"AccountOptions_";
			
			tagName = tagName + (loop+1);
			aoElement.setName(tagName);
			rootElement.addContent(aoElement);
			
		}
		
		document.setRootElement(rootElement);
		
		// A write failure is printed and reported to the caller as a null return rather than as an
		// exception; try-with-resources closes the stream either way.
		try (OutputStream out = new FileOutputStream(fileStr )) {
			XMLOutputter outp = new XMLOutputter();
			outp.setIndent(("   "));
			outp.setNewlines(true);
			outp.output(document, out);

		}
		catch (Exception ex) {
			ex.printStackTrace(System.err);
			return null;
		}
		
		return fileStr ;
	}


	public void Clear(PortfolioTableModel ptm)
	{
		accounts.clear();
		// The table model is notified after clearing so it stops showing rows that no longer
		// exist.
		ptm.fireTableDataChanged();
	}
	
    
    
	
	public void LoadPortfolio(File file, PortfolioTableModel ptm) throws Exception
	{
		Element				e;
		AccountInformation 	ai;
		AccountOptions		ao;
		String				tagName;
		int numAccounts = 0;
		// The current list is emptied and the table refreshed before parsing, so a file that fails
		// to load leaves an empty portfolio rather than the previous one.
		accounts.clear();
		ptm.fireTableDataChanged();
		
		SAXBuilder builder = new SAXBuilder();
		// portfolio files never need external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		Document document = builder.build(file.toString());

		Element rootElement =	document.getRootElement();

		/*
		 <NumberOfAccounts>3</NumberOfAccounts>
		 * */

		e = rootElement.getChild("NumberOfAccounts");
		
		// A root without NumberOfAccounts is rejected. Otherwise the count decides how many
		// numbered element pairs are read, and a missing pair or child element surfaces as a
		// NullPointerException from the getChild chain.
		if (e == null)
		{
			throw new Exception("Bad Portfolio File");
		}
		
		numAccounts = new Integer(e.getText()).intValue();
		
		
		
		for (int loop = 0; loop < numAccounts; loop++)
		{
			tagName				=	"AccountInformation_";

			e = rootElement.getChild(tagName+(loop+1));
			// The Account is created empty first because AccountInformation takes its owning
			// account in its constructor; the information and options are attached afterwards.
			Account account = new Account(null, null);
			ai	=	new AccountInformation(	new Long(e.getChild("Balance").getText()).longValue(),
													new Long(e.getChild("InterestRate").getText()).longValue(),
													new Long(e.getChild("MinimumPayment").getText()).longValue(),
													new Long(e.getChild("AbsoluteMinimumPayment").getText()).longValue(),

													new Integer(e.getChild("MinimumPaymentType").getText()).intValue(),
													account);

			ai.setName(e.getChild("AccountName").getText());

			tagName				=	"AccountOptions_";
			
			e = rootElement.getChild(tagName+(loop+1));
			ao = new AccountOptions(e);
			
			account.setAccountInformation(ai);
			account.setAccountOptions(ao);
			
			// addAccount applies here too, so a duplicate in the file is skipped unless debug mode
			// makes it throw.
			this.addAccount(account);
		}
			
	}

	// the algorithm uses the table model so it can detect information by column number
	public void SortStringColumnByName(PortfolioTableModel ptm, int col, boolean ascending)
	{
		
		try {

			ArrayList newList = new ArrayList();
			int times = accounts.size();
			int sel = 0;
			String string1;
			String string2;
			
			// Selection sort: each pass scans the remaining rows through the table model and keeps
			// the smallest string (ascending) or the largest. Strict comparisons mean ties go to
			// the earliest row. The chosen account then moves from accounts to newList. For "b",
			// "a", "c" ascending, the passes pick "a", then "b", then "c". Rows are read by index
			// after each removal, so the model must reflect the shrinking list.
			for (int outerLoop = 0; outerLoop < times; outerLoop++) {
				string1 = (String) ptm.getValueAt(0, col);
				sel = 0;
				for (int innerLoop = 0; innerLoop < accounts.size(); innerLoop++) {
					string2 = (String) ptm.getValueAt(innerLoop, col);
					if (ascending == true) {
						if (string1.compareTo(string2) > 0) {
							sel = innerLoop;
							string1 = string2;
						}
					} else {
						if (string1.compareTo(string2) < 0) {
							sel = innerLoop;
							string1 = string2;
						}
					}

				}
				
				newList.add(accounts.get(sel));
				accounts.remove(sel);
			}
			
			// The sorted list replaces the old one, and a structure change is fired so the table
			// rereads every row.
			accounts = newList;
			ptm.fireTableStructureChanged();
		}
		catch (Exception e)
		{
			
		}
		
	}
		
	public void SortDoubleColumnByName(PortfolioTableModel ptm, int col, boolean ascending)
	{
		ArrayList newList = new ArrayList();
		int times = accounts.size();
		int sel = 0;
		double double1;
		double double2;
		
		// This is the same selection sort as the string version, but cell text is parsed as a
		// double. Any cell that fails to parse or is not a String counts as 0.00, so blank cells
		// sort together with zeros.
		for (int outerLoop = 0; outerLoop < times; outerLoop++)
		{

			try {
				double1 = new Double((String)ptm.getValueAt(0, col)).doubleValue();
			}
			catch (Exception e)
			{
				double1 =0.00;
			}
			
			sel = 0;
			
			for (int innerLoop = 0; innerLoop < accounts.size(); innerLoop++)
			{
					try {
						double2 = new Double((String)ptm.getValueAt(innerLoop, col)).doubleValue();
					}
					catch (Exception e)
					{
						double2 =0.00;
					}

					if (ascending == true)
					{
						if (double1 > double2)
						{
							sel = innerLoop;
							double1 = double2;
						}

					}
					else
					{
						if (double1 < double2)
						{
							sel = innerLoop;
							double1 = double2;
						}						
					}

			}
				
			newList.add(accounts.get(sel));
			accounts.remove(sel);
		}
			
		accounts = newList;
		ptm.fireTableStructureChanged();
		
	}
	
}
