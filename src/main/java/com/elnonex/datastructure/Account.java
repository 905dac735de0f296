/*
 * Bundles an account's information and options and drives the options dialog. After the dialog is
 * shown, whatever options are enabled are copied back into the information object. The copied
 * values are the balance, the rates and the payment settings.
 */
package com.elnonex.datastructure;

import com.elnonex.Globals;
import com.elnonex.dialogs.SpecialOptionsDialog;

import java.awt.Dimension;
import java.awt.Toolkit;

public class Account {

  private AccountInformation accountInformation;
  private AccountOptions accountOptions;

  public Account() {
    accountInformation = new AccountInformation();
    accountOptions = new AccountOptions();
  }

  /**
   * Null arguments are replaced with fresh default objects, so both getters return non-null until
   * a setter stores null.
   */
  public Account(AccountInformation inAI,AccountOptions inAO) {
      if (inAI == null) accountInformation = new AccountInformation();
      else accountInformation = inAI;
      if (inAO == null) accountOptions = new AccountOptions();
      else accountOptions = inAO;
  }

  public AccountInformation getAccountInformation() {
    return accountInformation;
  }

  public void setAccountInformation(AccountInformation newAccountInformation) {
    accountInformation = newAccountInformation;
  }

  public void setAccountOptions(AccountOptions newAccountOptions) {
    accountOptions = newAccountOptions;
  }

  public AccountOptions getAccountOptions() {
    return accountOptions;
  }

  public void ShowAccountOptionsDialog() {
      // The dialog is given both the options' value object and the options object itself.
      SpecialOptionsDialog dlg = new SpecialOptionsDialog(getAccountOptions().getAccountOptionsValueObject(),getAccountOptions());
      //Pack frames that have useful preferred size info, e.g. from their layout
      dlg.pack();
      //...then center the window
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = dlg.getSize();
      // The size is clamped to the screen so the centring arithmetic below never gives a negative
      // offset. For example, a dialog 1200 wide on a 1024-wide screen is treated as 1024 wide and
      // placed at x = 0.
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      dlg.setTitle("\""+getAccountInformation().getName()+"\" Account Options");
      dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

      dlg.setVisible(true);
      //Calculate any fields if necessary
      if (accountOptions.isRecurringPayment_Enabled()) {
          accountInformation.setBalance(accountOptions.getRecurringPayment_PaymentAmount());
          accountInformation.setAbsoluteMinimumPayment(new Long(0));
          accountInformation.setInterestRate(new Long(0));
          accountInformation.setMinimumPayment(accountOptions.getRecurringPayment_PaymentAmount());
          accountInformation.setMinimumPaymentType(Globals.PAYMENT_TYPE_FIXED);
      }
      // Runs after the recurring block, so an enabled introductory APR replaces the zero rate set
      // there with the normal rate.
      if (accountOptions.isIntroductoryAPR_Enabled()) {
          accountInformation.setInterestRate(accountOptions.getIntroductoryAPR_NormalRate());
      }
      // Balance becomes the sum of the five tier amounts, for example 100+200+0+0+0 = 300. This
      // overrides any balance set by the recurring block. Each amount must be non-null or the
      // unboxing fails.
      if (accountOptions.isTieredInterest_Enabled()) {
          accountInformation.setBalance(new Long(accountOptions.getTieredInterest_Amount1().longValue()+
                  accountOptions.getTieredInterest_Amount2().longValue()+
                  accountOptions.getTieredInterest_Amount3().longValue()+
                  accountOptions.getTieredInterest_Amount4().longValue()+
                  accountOptions.getTieredInterest_Amount5().longValue()));
      }
  }

}
