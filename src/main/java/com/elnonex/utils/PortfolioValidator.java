/*
 * Walks a portfolio's accounts, simulating a minimum payment on each and showing a modal dialog
 * centred on the frame when the resulting interest or balance is negative. CheckPortfolio drives
 * CheckAccount and returns the static canGenerate flag, which the constructor resets to true.
 */
package com.elnonex.utils;

import com.elnonex.app.ElnoNexFrame;
import com.elnonex.datastructure.Account;
import com.elnonex.datastructure.AccountPaymentInformation;
import com.elnonex.datastructure.Portfolio;
import com.elnonex.dialogs.BadAccountDialog;

import java.awt.Dimension;
import java.awt.Point;

public class PortfolioValidator extends Thread
{
  Portfolio portfolio;
  
  ElnoNexFrame dmf;
  
  /**
   * Static, so shared by every validator; constructing a new instance resets it for all of them.
   */
  public static boolean canGenerate = true;
  
  public PortfolioValidator( Portfolio inPortfolio, ElnoNexFrame dmf )
  {
    portfolio = inPortfolio;
    this.dmf = dmf;
    canGenerate = true;
  }
  
  public boolean CheckPortfolio()
  {
    for ( int loop = 0; loop < portfolio.size(); loop++ )
    {
      Account account = portfolio.getAccount(loop);
      
      // Once the flag is false, later accounts are skipped, though the loop still runs to the end.
      if ( canGenerate )
      {
        CheckAccount(account);
      }
    }
    
    return canGenerate;
  }
  
  /**
   * Shows a dialog if paying the minimum on the account yields a negative
   * interest or balance.
   */
  public void CheckAccount(Account account)
  {
    
    AccountPaymentInformation api =
    new AccountPaymentInformation(account.getAccountInformation(),
    account);
    
    // The payment must be set before the resulting balance is calculated.
    api.setPayment(api.CalculateMinimumPayment());
    api.calculateResultingBalance();
    
    if ( api.CalculateResultingInterest() < 0 ||
    api.getResultingBalance() < 0 )
    {
      BadAccountDialog bad =
        new BadAccountDialog(dmf,
        "Problem with account '" +
        account.getAccountInformation().getName() +
        "'", true,
        account, dmf);
      bad.pack();
      Dimension dlgSize = bad.getPreferredSize();
      Dimension frmSize = dmf.getSize();
      Point      loc    = dmf.getLocation();
      // A frame 800 wide at x=100 and a dialog 200 wide give x = (800-200)/2+100 = 400.
      bad.setLocation((frmSize.width  - dlgSize.width)  / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      bad.setModal(true);
      bad.show();
    }
  }
  
  /**
   * Not to be used outside of this class.
   */
  private PortfolioValidator()
  {
  }
}
