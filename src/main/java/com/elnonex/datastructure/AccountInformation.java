/*
 * Holds one account's balance, rate and minimum-payment settings, and computes the month's minimum
 * payment and effective interest rate. The options live on the parent Account, read through
 * parentAccount. These rules also depend on the Globals schedule state: scheduleMonth,
 * calendarMonth and generationInProgress. The parent must be set before CalculateMinimumPayment,
 * IsExtraPaymentInAffectThisMonth or getInterestRate is called, because each of them dereferences
 * it. toJDOMElement writes the fields as child elements of an AccountInformation XML element.
 */
package com.elnonex.datastructure;

import com.elnonex.Globals;
import com.elnonex.utils.LongTools;

import java.util.Calendar;

import org.jdom.Element;

public class AccountInformation {

    private String name;
    private Long balance;
    private Long interestRate;
    private Long minimumPayment;
    private Long absoluteMinimumPayment;
    private int minimumPaymentType;
    /**
     * This is the owning account whose options steer the payment and rate calculations. Only the
     * six-argument constructor and setParentAccount assign it.
     */
    private Account parentAccount;

    /**
     * Only this constructor assigns a name, taken from Globals.newAccount(). The no-argument
     * constructor leaves name and parentAccount null.
     */
    public AccountInformation(long balance,long interestRate,long minimumPayment,long absMinPayment,int minimumPaymentType,Account parentAccount) {
        this.balance = new Long(balance);
        this.interestRate = new Long(interestRate);
        this.minimumPayment = new Long(minimumPayment);
        this.absoluteMinimumPayment = new Long(absMinPayment);
        this.minimumPaymentType = minimumPaymentType;
        this.parentAccount = parentAccount;
        name = "Untitled Account "+Globals.newAccount();
    }

    /**
     * The defaults are zero amounts with PAYMENT_TYPE_BOTH.
     */
    public AccountInformation() {
        balance = new Long(0);
        interestRate = new Long(0);
        minimumPayment = new Long(0);
        absoluteMinimumPayment = new Long(0);
        minimumPaymentType = Globals.PAYMENT_TYPE_BOTH;
    }

    /**
     * The amount comes from minimumPaymentType unless a lowered payment is in force. A type other
     * than the three handled returns 0.
     */
    public Long CalculateMinimumPayment() {
        // The lowered amount applies while scheduleMonth is below the duration. With duration 3,
        // month 2 gets it and month 3 does not.
        if (
            (getParentAccount().getAccountOptions().isLowedPayment_Enabled())
            &&
            (Globals.scheduleMonth < getParentAccount().getAccountOptions().getLowedPayment_Duration().intValue())) {
            return getParentAccount().getAccountOptions().getLowedPayment_Amount();
        }
        Long returner = new Long(0);
        switch (minimumPaymentType) {
            // A percentage below the absolute minimum is raised to that minimum, but never above
            // the balance. For example, percentage 15, absolute 25 and balance 20 give 20. A
            // percentage at or above the absolute minimum is returned as is.
            case Globals.PAYMENT_TYPE_INTEREST:
                //first compute the minimum payment using the percentage
                returner = new Long(percentageMinimumPayment());
                //percentage minimum payments are only used if they are
                //at least as large as the absolute minimum payment
                if (returner < absoluteMinimumPayment) {
                    if (absoluteMinimumPayment > balance) {
                        returner = balance;
                    } else {
                        returner = absoluteMinimumPayment;
                    }
                }
                break;
            case Globals.PAYMENT_TYPE_FIXED:
                    returner = new Long(fixedMinimumPayment());
                break;
            case Globals.PAYMENT_TYPE_BOTH:
                long candidate1 = percentageMinimumPayment();
                long candidate2 = getAbsoluteMinimumPayment();
                // The larger candidate wins. A tie goes to the absolute branch, which is capped at
                // the balance, while a winning percentage is not capped.
                if (candidate1 > candidate2) {
                    returner = new Long(candidate1);
                } else {
                    if (absoluteMinimumPayment > balance) {
                        returner = balance;
                    } else {
                        returner = absoluteMinimumPayment;
                    }
                }
                break;
        }
        return returner;
    }

    /**
     * Globals.calendarMonth is matched against the zero-based Calendar month constants. Any value
     * outside them, or disabled extra payments, gives false.
     */
    public boolean IsExtraPaymentInAffectThisMonth() {
        if (parentAccount.getAccountOptions().isExtraPayment_Enabled() == false) {
            return false;
        }
        switch (Globals.calendarMonth) {
            case Calendar.JANUARY:
                if (parentAccount.getAccountOptions().isExtraPayment_January()) return true;
                break;
            case Calendar.FEBRUARY:
                if (parentAccount.getAccountOptions().isExtraPayment_February()) return true;
                break;
            case Calendar.MARCH:
                if (parentAccount.getAccountOptions().isExtraPayment_March()) return true;
                break;
            case Calendar.APRIL:
                if (parentAccount.getAccountOptions().isExtraPayment_April()) return true;
                break;
            case Calendar.MAY:
                if (parentAccount.getAccountOptions().isExtraPayment_May()) return true;
                break;
            case Calendar.JUNE:
                if (parentAccount.getAccountOptions().isExtraPayment_June()) return true;
                break;
            case Calendar.JULY:
                if (parentAccount.getAccountOptions().isExtraPayment_July()) return true;
                break;
            case Calendar.AUGUST:
                if (parentAccount.getAccountOptions().isExtraPayment_August()) return true;
                break;
            case Calendar.SEPTEMBER:
                if (parentAccount.getAccountOptions().isExtraPayment_September()) return true;
                break;
            case Calendar.OCTOBER:
                if (parentAccount.getAccountOptions().isExtraPayment_October()) return true;
                break;
            case Calendar.NOVEMBER:
                if (parentAccount.getAccountOptions().isExtraPayment_November()) return true;
                break;
            case Calendar.DECEMBER:
                if (parentAccount.getAccountOptions().isExtraPayment_December()) return true;
                break;
        }
        return false;
    }

    /**
     * In fixed mode minimumPayment is an amount, capped at the balance. For example, 50 against a
     * balance of 30 returns 30.
     */
    private long fixedMinimumPayment() {
        long returner = minimumPayment;
        if (returner > getBalance()) returner = getBalance();
        return returner;
    }

    private long percentageMinimumPayment() {
                // minimumPayment is passed as the rate argument, so for the percentage types the
                // field holds a rate rather than an amount.
                long returner = LongTools.MultiplyDollarsByInterestRateForPaymentCalculations(balance,minimumPayment);
                //if the user prefs say to truncate the minimum payments then truncate them
                if (new Boolean(Globals.userPrefs.getProperty(Globals.TRUNCATE_MINIMUM_PAYMENTS)).booleanValue()) {
                    returner /= 100;
                    returner *= 100;
                }
                return returner;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setBalance(Long newBalance) {
        balance = newBalance;
    }

    public Long getBalance() {
        return balance;
    }

    public void setInterestRate(Long newInterestRate) {
        interestRate = newInterestRate;
    }

    public Long getInterestRate() {
        // The stored field is returned unless generation is in progress and the options select
        // another rate.
        if (getParentAccount().getAccountOptions().isIntroductoryAPR_Enabled() == false) {
            if (Globals.generationInProgress) {
                if (getParentAccount().getAccountOptions().isVaryingInterest_Enabled()) {
                    // The balance must be strictly above the threshold; a balance equal to it gets
                    // the below-threshold rate.
                    if (getBalance() > getParentAccount().getAccountOptions().getVaryingInterest_BalanceThreshold().longValue()) {
                        return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateAboveThreshold();
                    } else {
                        return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateBelowThreshold();
                    }
                }
            }
        } else {
            if (Globals.generationInProgress) {
                // The introductory rate covers months up to and including monthsLeft. After that
                // the varying-interest rates take precedence over the normal rate.
                if (Globals.scheduleMonth <= getParentAccount().getAccountOptions().getIntroductoryAPR_MonthsLeft().longValue()) {
                    return getParentAccount().getAccountOptions().getIntroductoryAPR_IntroductoryRate();
                } else {
                    if (getParentAccount().getAccountOptions().isVaryingInterest_Enabled()) {
                        if (getBalance() > getParentAccount().getAccountOptions().getVaryingInterest_BalanceThreshold().longValue()) {
                            return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateAboveThreshold();
                        } else {
                            return getParentAccount().getAccountOptions().getVaryingInterest_InterestRateBelowThreshold();
                        }
                    } else {
                        return getParentAccount().getAccountOptions().getIntroductoryAPR_NormalRate();
                    }
                }
            }
        }
        return interestRate;
    }

    public void setMinimumPayment(Long newMinimumPayment) {
        minimumPayment = newMinimumPayment;
    }

    public Long getMinimumPayment() {
        return minimumPayment;
    }

    public void setMinimumPaymentType(int minimumPaymentType) {
        this.minimumPaymentType = minimumPaymentType;
    }

    public int getMinimumPaymentType() {
        return minimumPaymentType;
    }

    public void setAbsoluteMinimumPayment(Long newAbsoluteMinimumPayment) {
        absoluteMinimumPayment = newAbsoluteMinimumPayment;
    }

    public Long getAbsoluteMinimumPayment() {
      return absoluteMinimumPayment;
    }

    public Element toJDOMElement() {
        Element element = new Element("AccountInformation");
        Element e1 = new Element("AccountName");
          e1.setText(getName());
        Element e2 = new Element("Balance");
          e2.setText(getBalance().toString());
        Element e3 = new Element("InterestRate");
          // The value comes through getInterestRate(), so during generation the written value can
          // be an option-derived rate rather than the stored field.
          e3.setText(getInterestRate().toString());
        Element e4 = new Element("MinimumPaymentType");
          e4.setText(getMinimumPaymentType()+"");
        Element e5 = new Element("MinimumPayment");
          e5.setText(getMinimumPayment().toString());
        Element e6 = new Element("AbsoluteMinimumPayment");
          e6.setText(getAbsoluteMinimumPayment().toString());
        element.addContent(e1);
        element.addContent(e2);
        element.addContent(e3);
        element.addContent(e4);
        element.addContent(e5);
        element.addContent(e6);
        return element;
    }

    public void setParentAccount(Account parentAccount) {
        this.parentAccount = parentAccount;
    }

    public Account getParentAccount() {
        return parentAccount;
    }
}
