/*
 * Holds one account's optional payment and interest settings as plain fields and moves them
 * between three forms: a JDOM XML element, an AccountOptionsValue object, and the fields
 * themselves. The Element constructor fills the fields from named child elements, one group at a
 * time, and toJDOMElement writes those same names back, so the two must agree on every element
 * name for a save followed by a load to restore identical values. getAccountOptionsValueObject
 * copies every field out to an AccountOptionsValue through its setters, and setAccountOptions
 * copies every field back in through this class's own setters. No value is validated or derived
 * anywhere; each setter stores exactly what it is given.
 */
package com.elnonex.datastructure;

import com.elnonex.Globals;

import org.jdom.Element;

/**
 * Each option group is an enabled flag plus its parameters. The field initializers below are the
 * values a new instance starts with, and also the values a group keeps when its XML cannot be
 * read.
 */
public class AccountOptions {

	/////////////////////////////////////////////////////////////////////////
	// Account Options
	/////////////////////////////////////////////////////////////////////////

	private boolean splitInterestEnabled = false;
	/**
	 * Split-interest parameters are a balance threshold with one rate above it and one below it.
	 * All three start at zero.
	 */
	private Long splitInterestInterestRateAboveThreshold = new Long(0);
	private Long splitInterestBalanceThreshold = new Long(0);
	private Long splitInterestInterestRateBelowThreshold = new Long(0);

	/**
	 * The varying-interest group has the same shape as split interest, with its own threshold and
	 * pair of rates. It is stored, loaded and written under separate element names.
	 */
	private boolean varyingInterestEnabled = false;
	private Long varyingInterestBalanceThreshold = new Long(0);
	private Long varyingInterestInterestRateAboveThreshold = new Long(0);
	private Long varyingInterestInterestRateBelowThreshold = new Long(0);

	/**
	 * The introductory APR group holds the months remaining, the introductory rate and the normal
	 * rate, all as Long. Nothing here counts the months down or switches between the two rates.
	 */
	private boolean introductoryAPREnabled = false;
	private Long introductoryAPRMonthsLeft = new Long(0);
	private Long introductoryAPRIntroductoryRate = new Long(0);
	private Long introductoryAPRNormalRate = new Long(0);

	/**
	 * The recurring payment group is a flag and a single Long amount.
	 */
	private boolean recurringPaymentEnabled = false;
	private Long recurringPaymentPaymentAmount = new Long(0);
	
	/**
	 * The extra-payment group is one master flag, twelve independent month flags and one Long
	 * amount stored alongside them.
	 */
	private boolean extraPaymentEnabled = false;	
	private boolean extraPaymentJanuary = false;
	private boolean extraPaymentFebruary = false;
	private boolean extraPaymentMarch = false;
	private boolean extraPaymentApril = false;
	private boolean extraPaymentMay = false;
	private boolean extraPaymentJune = false;
	private boolean extraPaymentJuly = false;
	private boolean extraPaymentAugust = false;
	private boolean extraPaymentSeptember = false;
	private boolean extraPaymentOctober = false;
	private boolean extraPaymentNovember = false;
	private boolean extraPaymentDecember = false;
	private Long extraPaymentPayment = new Long(0);

	/**
	 * The priority number starts at 20, the only numeric field with a nonzero default. An instance
	 * built with the no-argument constructor, or one whose ManualPriorityPriorityNumber element
	 * was not read, keeps 20.
	 */
	private boolean manualPriorityEnabled = false;	
	private Integer manualPriorityPriorityNumber = new Integer(20);
	
	private boolean persistentPaymentEnabled = false;	
	private Long persistentPaymentAmount = new Long(0);
	
	/**
	 * The lowed-payment group pairs a Long amount with an Integer duration, so the duration's XML
	 * text must fit in an int or that part of the load fails.
	 */
	private boolean lowedPaymentEnabled = false;	
	private Long lowedPaymentAmount = new Long(0);
	private Integer lowedPaymentDuration = new Integer(0);
	
	/**
	 * This flag has no parameters, and the XML constructor reads it in a try block of its own.
	 */
	private boolean compoundInterestDailyEnabled = false;

	private boolean annualFeeEnabled = false;	
	private Long annualFeeAmount = new Long(0);
	/**
	 * This is the only flag that defaults to true. If the annual fee group's load stops before
	 * AnnualFee_CloseWhenPaidOff is read, the field stays true even though the enabled flag beside
	 * it defaults to false.
	 */
	private boolean annualFeeCloseWhenPaidOff = true;
	/**
	 * The month is held as an Integer starting at 0. No code here checks its range.
	 */
	private Integer annualFeeMonth = new Integer(0);
	
	/**
	 * The balance transfer group holds an amount and an interest rate, both Long, plus its flag.
	 */
	private boolean balanceTransferEnabled = false;	
	private Long balanceTransferAmount = new Long(0);
	private Long balanceTransferInterestRate = new Long(0);
	
	/**
	 * The tiered group holds five tiers numbered 1 to 5, each an amount with a rate. Nothing here
	 * orders the tiers or checks them against one another.
	 */
	private boolean tieredInterestEnabled = false;
	private Long tieredInterestAmount1 = new Long(0);
	private Long tieredInterestInterestRate1 = new Long(0);
	private Long tieredInterestAmount2 = new Long(0);
	private Long tieredInterestInterestRate2 = new Long(0);
	private Long tieredInterestAmount3 = new Long(0);
	private Long tieredInterestInterestRate3 = new Long(0);
	private Long tieredInterestAmount4 = new Long(0);
	private Long tieredInterestInterestRate4 = new Long(0);
	private Long tieredInterestAmount5 = new Long(0);
	private Long tieredInterestInterestRate5 = new Long(0);
	
	/**
	 * Leaves every field at its initializer default, giving a known starting state before setters
	 * or setAccountOptions fill it in.
	 */
	public AccountOptions() {
		
	}
	/**
	 * Reads each option group inside its own try block, so a bad child element stops only that
	 * group. Lines before the failure keep their parsed values, the failing line and those after
	 * it keep their defaults, and later groups still load. A missing child makes getChild return
	 * null, so getText throws NullPointerException. Non-numeric or out-of-range text makes the
	 * Long or Integer constructor throw NumberFormatException. Globals.ShowDebugDialog is called
	 * only when Globals.debug is true; otherwise failures pass silently. A null element fails
	 * every group and leaves all defaults.
	 */
	public AccountOptions (Element accountOptionsElement) {


		try {		
			
			// new Boolean(String) gives true only for "true" in any letter case, and gives false
			// for any other text without throwing. A misspelt flag therefore reads as disabled
			// instead of ending the group. The above-threshold rate is read before the threshold.
			// If SplitInterestBalanceThreshold is missing, the flag and that rate load, but the
			// threshold and the below-threshold rate stay 0.
			splitInterestEnabled = new Boolean(accountOptionsElement.getChild("SplitInterestEnabled").getText()).booleanValue();
			splitInterestInterestRateAboveThreshold = new Long(accountOptionsElement.getChild("SplitInterestInterestRateAboveThreshold").getText());
			splitInterestBalanceThreshold = new Long(accountOptionsElement.getChild("SplitInterestBalanceThreshold").getText());
			splitInterestInterestRateBelowThreshold = new Long(accountOptionsElement.getChild("SplitInterestInterestRateBelowThreshold").getText());
		} catch (Exception e1) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Split Payment Options");
		}
		
		try {				
			// Reads the flag, then the threshold, then the rate above, then the rate below. For
			// example, text "abc" in VaryingInterestInterestRateAboveThreshold throws there, so
			// the flag and threshold load and both rates remain 0.
			varyingInterestEnabled = new Boolean(accountOptionsElement.getChild("VaryingInterestEnabled").getText()).booleanValue();
			varyingInterestBalanceThreshold = new Long(accountOptionsElement.getChild("VaryingInterestBalanceThreshold").getText());
			varyingInterestInterestRateAboveThreshold = new Long(accountOptionsElement.getChild("VaryingInterestInterestRateAboveThreshold").getText());
			varyingInterestInterestRateBelowThreshold = new Long(accountOptionsElement.getChild("VaryingInterestInterestRateBelowThreshold").getText());
		} catch (Exception e2) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Varying Payment Options");
		}
		
		try {
			// Reads the flag, the months left, the introductory rate and the normal rate, in that
			// order. A failure at IntroductoryAPRMonthsLeft leaves both rates at 0, even if their
			// own elements hold valid numbers.
			introductoryAPREnabled = new Boolean(accountOptionsElement.getChild("IntroductoryAPREnabled").getText()).booleanValue();
			introductoryAPRMonthsLeft = new Long(accountOptionsElement.getChild("IntroductoryAPRMonthsLeft").getText());
			introductoryAPRIntroductoryRate = new Long(accountOptionsElement.getChild("IntroductoryAPRIntroductoryRate").getText());
			introductoryAPRNormalRate = new Long(accountOptionsElement.getChild("IntroductoryAPRNormalRate").getText());		
		} catch (Exception e3) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Introductory APR Payment Options");
		}	
		
		try {			
			// The flag is assigned before the amount is parsed. With enabled "true" and an empty
			// amount, new Long("") throws NumberFormatException, leaving the flag true and the
			// amount 0.
			recurringPaymentEnabled = new Boolean(accountOptionsElement.getChild("RecurringPaymentEnabled").getText()).booleanValue();
			recurringPaymentPaymentAmount = new Long(accountOptionsElement.getChild("RecurringPaymentPaymentAmount").getText());	
		} catch (Exception e4) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Recurring Payment Options");
		}		
		
		try {		
			// Month flags parse with Boolean and never throw on their text, so only a missing
			// element or bad ExtraPaymentPayment text ends this group early. A missing
			// ExtraPaymentJune, for example, keeps January to May as loaded and leaves June to
			// December false and the payment 0.
			extraPaymentEnabled = new Boolean(accountOptionsElement.getChild("ExtraPaymentEnabled").getText()).booleanValue();
			extraPaymentJanuary = new Boolean(accountOptionsElement.getChild("ExtraPaymentJanuary").getText()).booleanValue();
			extraPaymentFebruary = new Boolean(accountOptionsElement.getChild("ExtraPaymentFebruary").getText()).booleanValue();
			extraPaymentMarch = new Boolean(accountOptionsElement.getChild("ExtraPaymentMarch").getText()).booleanValue();
			extraPaymentApril = new Boolean(accountOptionsElement.getChild("ExtraPaymentApril").getText()).booleanValue();
			extraPaymentMay = new Boolean(accountOptionsElement.getChild("ExtraPaymentMay").getText()).booleanValue();
			extraPaymentJune = new Boolean(accountOptionsElement.getChild("ExtraPaymentJune").getText()).booleanValue();
			extraPaymentJuly = new Boolean(accountOptionsElement.getChild("ExtraPaymentJuly").getText()).booleanValue();
			extraPaymentAugust = new Boolean(accountOptionsElement.getChild("ExtraPaymentAugust").getText()).booleanValue();
			extraPaymentSeptember = new Boolean(accountOptionsElement.getChild("ExtraPaymentSeptember").getText()).booleanValue();
			extraPaymentOctober = new Boolean(accountOptionsElement.getChild("ExtraPaymentOctober").getText()).booleanValue();
			extraPaymentNovember = new Boolean(accountOptionsElement.getChild("ExtraPaymentNovember").getText()).booleanValue();
			extraPaymentDecember = new Boolean(accountOptionsElement.getChild("ExtraPaymentDecember").getText()).booleanValue();
			extraPaymentPayment = new Long(accountOptionsElement.getChild("ExtraPaymentPayment").getText());		
		} catch (Exception e5) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Extra Payment Options");
		}			
		
		try {		
			// The priority number is parsed as an Integer. Text that is not a whole number within
			// int range leaves it at 20, while the flag keeps the value already loaded.
			manualPriorityEnabled = new Boolean(accountOptionsElement.getChild("ManualPriorityEnabled").getText()).booleanValue();
			manualPriorityPriorityNumber = new Integer(accountOptionsElement.getChild("ManualPriorityPriorityNumber").getText());		
		} catch (Exception e6) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Manual Priority Options");
		}			

		try {		
			// Reads the flag, then the amount. A bad amount keeps the loaded flag and leaves the
			// amount at 0.
			persistentPaymentEnabled = new Boolean(accountOptionsElement.getChild("PersistentPaymentEnabled").getText()).booleanValue();
			persistentPaymentAmount = new Long(accountOptionsElement.getChild("PersistentPaymentAmount").getText());		
		} catch (Exception e7) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Persistent Payment Options");
		}		
		try {		
			// The duration is read last and parsed as an Integer. Text such as "12.5" throws
			// there, keeping the flag and amount loaded and the duration at 0.
			lowedPaymentEnabled = new Boolean(accountOptionsElement.getChild("LowedPaymentEnabled").getText()).booleanValue();
			lowedPaymentAmount = new Long(accountOptionsElement.getChild("LowedPaymentAmount").getText());
			lowedPaymentDuration = new Integer(accountOptionsElement.getChild("LowedPaymentDuration").getText());
		} catch (Exception e8) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Persistent Payment Options");
		}		
		
		try {		
			// This group is a single element. If it is missing, only this flag stays false and
			// nothing else is affected.
			compoundInterestDailyEnabled = new Boolean(accountOptionsElement.getChild("CompoundInterestDailyEnabled").getText()).booleanValue();
		} catch (Exception e8) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to Persistent Payment Options");
		}
		
		try {		
			// Annual fee element names use the AnnualFee_ underscore form, unlike the earlier
			// groups. getChild matches names exactly, so these strings must stay identical to the
			// ones in toJDOMElement.
			annualFeeEnabled = new Boolean(accountOptionsElement.getChild("AnnualFee_Enabled").getText()).booleanValue();
			annualFeeAmount = new Long(accountOptionsElement.getChild("AnnualFee_Amount").getText());	
			annualFeeCloseWhenPaidOff = new Boolean(accountOptionsElement.getChild("AnnualFee_CloseWhenPaidOff").getText()).booleanValue();
			annualFeeMonth = new Integer(accountOptionsElement.getChild("AnnualFee_Month").getText());
		} catch (Exception e9) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to load Annual Fee Options");
		}
		
		try {		
			// Reads the flag, then the amount, then the rate. A failure at the amount leaves the
			// rate at 0 as well.
			balanceTransferEnabled = new Boolean(accountOptionsElement.getChild("BalanceTransfer_Enabled").getText()).booleanValue();
			balanceTransferAmount = new Long(accountOptionsElement.getChild("BalanceTransfer_Amount").getText());	
			balanceTransferInterestRate = new Long(accountOptionsElement.getChild("BalanceTransfer_InterestRate").getText());
		} catch (Exception e10) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to load Balance Transfer Options");
		}
		
		try {		
			// Tiered element names begin with lowercase "tieredInterest_", which getChild matches
			// exactly. Amounts and rates are read in alternating pairs. For example, a missing
			// tieredInterest_Amount3 keeps tiers 1 and 2 as loaded and leaves tiers 3 to 5 at 0.
			tieredInterestEnabled = new Boolean(accountOptionsElement.getChild("tieredInterest_Enabled").getText()).booleanValue();
			tieredInterestAmount1 = new Long(accountOptionsElement.getChild("tieredInterest_Amount1").getText());	
			tieredInterestInterestRate1 = new Long(accountOptionsElement.getChild("tieredInterest_InterestRate1").getText());
			tieredInterestAmount2 = new Long(accountOptionsElement.getChild("tieredInterest_Amount2").getText());	
			tieredInterestInterestRate2 = new Long(accountOptionsElement.getChild("tieredInterest_InterestRate2").getText());	
			tieredInterestAmount3 = new Long(accountOptionsElement.getChild("tieredInterest_Amount3").getText());	
			tieredInterestInterestRate3 = new Long(accountOptionsElement.getChild("tieredInterest_InterestRate3").getText());
			tieredInterestAmount4 = new Long(accountOptionsElement.getChild("tieredInterest_Amount4").getText());	
			tieredInterestInterestRate4 = new Long(accountOptionsElement.getChild("tieredInterest_InterestRate4").getText());	
			tieredInterestAmount5 = new Long(accountOptionsElement.getChild("tieredInterest_Amount5").getText());	
			tieredInterestInterestRate5 = new Long(accountOptionsElement.getChild("tieredInterest_InterestRate5").getText());							
		} catch (Exception e10) {
			if (Globals.debug) Globals.ShowDebugDialog("Unable to load Tiered Interest Options");
		}				
	}
	/**
	 * Creates a new AccountOptionsValue on every call and hands each field to the matching setter.
	 * Long and Integer are immutable, so reassigning a field here afterwards cannot alter a value
	 * already passed over.
	 */
	public AccountOptionsValue getAccountOptionsValueObject() {
		
		AccountOptionsValue aov = new AccountOptionsValue();
		
		// Split and varying interest read the fields directly, while the later groups go through
		// this class's getters. Those getters return the same fields, so both ways pass identical
		// values.
		aov.setSplitInterest_BalanceThreshold(splitInterestBalanceThreshold);
		aov.setSplitInterest_Enabled(splitInterestEnabled);
		aov.setSplitInterest_InterestRateAboveThreshold(splitInterestInterestRateAboveThreshold);
		aov.setSplitInterest_InterestRateBelowThreshold(splitInterestInterestRateBelowThreshold);
		
		aov.setVaryingInterest_BalanceThreshold(varyingInterestBalanceThreshold);
		aov.setVaryingInterest_Enabled(varyingInterestEnabled);
		aov.setVaryingInterest_InterestRateAboveThreshold(varyingInterestInterestRateAboveThreshold);
		aov.setVaryingInterest_InterestRateBelowThreshold(varyingInterestInterestRateBelowThreshold);
		
		// The introductory APR values are passed with the flag first, then the introductory rate,
		// months left and normal rate, each taken from the getter of the same name.
		aov.setIntroductoryAPR_Enabled(isIntroductoryAPR_Enabled());
		aov.setIntroductoryAPR_IntroductoryRate(getIntroductoryAPR_IntroductoryRate());
		aov.setIntroductoryAPR_MonthsLeft(getIntroductoryAPR_MonthsLeft());
		aov.setIntroductoryAPR_NormalRate(getIntroductoryAPR_NormalRate());
		
		aov.setRecurringPayment_Enabled(isRecurringPayment_Enabled());
		aov.setRecurringPayment_PaymentAmount(getRecurringPayment_PaymentAmount());
		
		// The master extra-payment flag and all twelve month flags are copied separately. The
		// month flags are copied whatever the master flag's value.
		aov.setExtraPayment_Enabled(isExtraPayment_Enabled());
		aov.setExtraPayment_January(isExtraPayment_January());
		aov.setExtraPayment_February(isExtraPayment_February());
		aov.setExtraPayment_March(isExtraPayment_March());
		aov.setExtraPayment_April(isExtraPayment_April());
		aov.setExtraPayment_May(isExtraPayment_May());
		aov.setExtraPayment_June(isExtraPayment_June());
		aov.setExtraPayment_July(isExtraPayment_July());
		aov.setExtraPayment_August(isExtraPayment_August());
		aov.setExtraPayment_September(isExtraPayment_September());
		aov.setExtraPayment_October(isExtraPayment_October());
		aov.setExtraPayment_November(isExtraPayment_November());
		aov.setExtraPayment_December(isExtraPayment_December());
		aov.setExtraPayment_Payment(getExtraPayment_Payment());
		
		aov.setManualPriority_Enabled(isManualPriority_Enabled());
		aov.setManualPriority_PriorityNumber(getManualPriority_PriorityNumber());

		aov.setPersistentPayment_Enabled(isPersistentPayment_Enabled());
		aov.setPersistentPayment_Amount(getPersistentPayment_Amount());	
		
		aov.setLowedPayment_Enabled(isLowedPayment_Enabled());
		aov.setLowedPayment_Amount(getLowedPayment_Amount());
		aov.setLowedPayment_Duration(getLowedPayment_Duration());
		
		aov.setCompoundInterestDaily_Enabled(isCompoundInterestDaily_Enabled());
		
		aov.setAnnualFee_Enabled(isAnnualFee_Enabled());
		aov.setAnnualFee_Amount(getAnnualFee_Amount());
		aov.setAnnualFee_CloseWhenPaidOff(isAnnualFee_CloseWhenPaidOff());
		aov.setAnnualFee_Month(getAnnualFee_Month());
		
		aov.setBalanceTransfer_Enabled(isBalanceTransfer_Enabled());
		aov.setBalanceTransfer_Amount(getBalanceTransfer_Amount());
		aov.setBalanceTransfer_InterestRate(getBalanceTransfer_InterestRate());
		
		// Tier amounts are passed before the rates here, while the XML reads and writes them in
		// pairs. Each value still goes to the setter named for its own tier.
		aov.setTieredInterest_Enabled(isTieredInterest_Enabled());
		aov.setTieredInterest_Amount1(getTieredInterest_Amount1());
		aov.setTieredInterest_Amount2(getTieredInterest_Amount2());
		aov.setTieredInterest_Amount3(getTieredInterest_Amount3());
		aov.setTieredInterest_Amount4(getTieredInterest_Amount4());
		aov.setTieredInterest_Amount5(getTieredInterest_Amount5());
		aov.setTieredInterest_InterestRate1(getTieredInterest_InterestRate1());
		aov.setTieredInterest_InterestRate2(getTieredInterest_InterestRate2());
		aov.setTieredInterest_InterestRate3(getTieredInterest_InterestRate3());
		aov.setTieredInterest_InterestRate4(getTieredInterest_InterestRate4());
		aov.setTieredInterest_InterestRate5(getTieredInterest_InterestRate5());		
		
		return aov;
	}
	/**
	 * Overwrites every field from aov without checks, so afterwards this object holds exactly
	 * aov's values. A null aov throws NullPointerException at the first call, before any field
	 * changes. A null Long or Integer taken from aov is stored as is, and a later toJDOMElement
	 * call then throws.
	 */
	public void setAccountOptions(AccountOptionsValue aov) {

		// Every setter called here is a plain assignment, so the order of these calls does not
		// change the result.
		setSplitInterest_BalanceThreshold (aov.getSplitInterest_BalanceThreshold());
		setSplitInterest_Enabled(aov.isSplitInterest_Enabled());
		setSplitInterest_InterestRateAboveThreshold(aov.getSplitInterest_InterestRateAboveThreshold());
		setSplitInterest_InterestRateBelowThreshold(aov.getSplitInterest_InterestRateBelowThreshold());
		
		setVaryingInterest_BalanceThreshold(aov.getVaryingInterest_BalanceThreshold());
		setVaryingInterest_Enabled(aov.isVaryingInterest_Enabled());
		setVaryingInterest_InterestRateAboveThreshold(aov.getVaryingInterest_InterestRateAboveThreshold());
		setVaryingInterest_InterestRateBelowThreshold(aov.getVaryingInterest_InterestRateBelowThreshold());
		
		setIntroductoryAPR_Enabled(aov.isIntroductoryAPR_Enabled());
		setIntroductoryAPR_IntroductoryRate(aov.getIntroductoryAPR_IntroductoryRate());
		setIntroductoryAPR_MonthsLeft(aov.getIntroductoryAPR_MonthsLeft());
		setIntroductoryAPR_NormalRate(aov.getIntroductoryAPR_NormalRate());		
		
		setRecurringPayment_Enabled(aov.isRecurringPayment_Enabled());
		setRecurringPayment_PaymentAmount(aov.getRecurringPayment_PaymentAmount());
		
		// The month flags are taken from aov even when its master extra-payment flag is false, so
		// disabled month choices are kept.
		setExtraPayment_Enabled(aov.isExtraPayment_Enabled());
		setExtraPayment_January(aov.isExtraPayment_January());
		setExtraPayment_February(aov.isExtraPayment_February());
		setExtraPayment_March(aov.isExtraPayment_March());
		setExtraPayment_April(aov.isExtraPayment_April());
		setExtraPayment_May(aov.isExtraPayment_May());
		setExtraPayment_June(aov.isExtraPayment_June());
		setExtraPayment_July(aov.isExtraPayment_July());
		setExtraPayment_August(aov.isExtraPayment_August());
		setExtraPayment_September(aov.isExtraPayment_September());
		setExtraPayment_October(aov.isExtraPayment_October());
		setExtraPayment_November(aov.isExtraPayment_November());
		setExtraPayment_December(aov.isExtraPayment_December());
		setExtraPayment_Payment(aov.getExtraPayment_Payment());
		
		setManualPriority_Enabled(aov.isManualPriority_Enabled());
		setManualPriority_PriorityNumber(aov.getManualPriority_PriorityNumber());		

		setPersistentPayment_Enabled(aov.isPersistentPayment_Enabled());
		setPersistentPayment_Amount(aov.getPersistentPayment_Amount());		
		
		setLowedPayment_Enabled(aov.isLowedPayment_Enabled());
		setLowedPayment_Amount(aov.getLowedPayment_Amount());
		setLowedPayment_Duration(aov.getLowedPayment_Duration());		
		
		setCompoundInterestDaily_Enabled(aov.isCompoundInterestDaily_Enabled());
		
		setAnnualFee_Enabled(aov.isAnnualFee_Enabled());
		setAnnualFee_Amount(aov.getAnnualFee_Amount());
		setAnnualFee_CloseWhenPaidOff(aov.isAnnualFee_CloseWhenPaidOff());
		setAnnualFee_Month(aov.getAnnualFee_Month());
		
		setBalanceTransfer_Enabled(aov.isBalanceTransfer_Enabled());
		setBalanceTransfer_Amount(aov.getBalanceTransfer_Amount());
		setBalanceTransfer_InterestRate(aov.getBalanceTransfer_InterestRate());
		
		setTieredInterest_Enabled(aov.isTieredInterest_Enabled());
		setTieredInterest_Amount1(aov.getTieredInterest_Amount1());
		setTieredInterest_Amount2(aov.getTieredInterest_Amount2());
		setTieredInterest_Amount3(aov.getTieredInterest_Amount3());
		setTieredInterest_Amount4(aov.getTieredInterest_Amount4());
		setTieredInterest_Amount5(aov.getTieredInterest_Amount5());
		setTieredInterest_InterestRate1(aov.getTieredInterest_InterestRate1());
		setTieredInterest_InterestRate2(aov.getTieredInterest_InterestRate2());
		setTieredInterest_InterestRate3(aov.getTieredInterest_InterestRate3());
		setTieredInterest_InterestRate4(aov.getTieredInterest_InterestRate4());
		setTieredInterest_InterestRate5(aov.getTieredInterest_InterestRate5());
	}
	/**
	 * Builds a fresh AccountOptions element with one child per field, using the names the Element
	 * constructor reads. Passing the result back to that constructor therefore restores every
	 * field. All 54 children are created before any is attached. A Long or Integer field set to
	 * null through a setter makes toString throw NullPointerException before the parent receives
	 * any content.
	 */
	public Element toJDOMElement() {
		Element accountOptions = new Element ("AccountOptions");		
		// Concatenating a boolean onto "" yields "true" or "false", which the constructor's
		// Boolean parse reads back unchanged.
		Element e1 = new Element ("SplitInterestEnabled").setText(""+splitInterestEnabled);
		Element e2 = new Element ("SplitInterestInterestRateAboveThreshold").setText(splitInterestInterestRateAboveThreshold.toString());
		Element e3 = new Element ("SplitInterestBalanceThreshold").setText(splitInterestBalanceThreshold.toString());
		Element e4 = new Element ("SplitInterestInterestRateBelowThreshold").setText(splitInterestInterestRateBelowThreshold.toString());

		Element e5 = new Element ("VaryingInterestEnabled").setText(""+varyingInterestEnabled);
		Element e6 = new Element ("VaryingInterestBalanceThreshold").setText(varyingInterestBalanceThreshold.toString());
		Element e7 = new Element ("VaryingInterestInterestRateAboveThreshold").setText(varyingInterestInterestRateAboveThreshold.toString());
		Element e8 = new Element ("VaryingInterestInterestRateBelowThreshold").setText(varyingInterestInterestRateBelowThreshold.toString());

		Element e9 = new Element ("IntroductoryAPREnabled").setText(""+introductoryAPREnabled);
		Element e10 = new Element ("IntroductoryAPRMonthsLeft").setText(introductoryAPRMonthsLeft.toString());
		Element e11 = new Element ("IntroductoryAPRIntroductoryRate").setText(introductoryAPRIntroductoryRate.toString());
		Element e12 = new Element ("IntroductoryAPRNormalRate").setText(introductoryAPRNormalRate.toString());

		Element e13 = new Element ("RecurringPaymentEnabled").setText(""+recurringPaymentEnabled);
		Element e14 = new Element ("RecurringPaymentPaymentAmount").setText(recurringPaymentPaymentAmount.toString());
		
		
		Element e15 = new Element ("ExtraPaymentEnabled").setText(""+extraPaymentEnabled);
		Element e16 = new Element ("ExtraPaymentJanuary").setText(""+extraPaymentJanuary);
		Element e17 = new Element ("ExtraPaymentFebruary").setText(""+extraPaymentFebruary);
		Element e18 = new Element ("ExtraPaymentMarch").setText(""+extraPaymentMarch);
		Element e19 = new Element ("ExtraPaymentApril").setText(""+extraPaymentApril);
		Element e20 = new Element ("ExtraPaymentMay").setText(""+extraPaymentMay);
		Element e21 = new Element ("ExtraPaymentJune").setText(""+extraPaymentJune);
		Element e22 = new Element ("ExtraPaymentJuly").setText(""+extraPaymentJuly);
		Element e23 = new Element ("ExtraPaymentAugust").setText(""+extraPaymentAugust);
		Element e24 = new Element ("ExtraPaymentSeptember").setText(""+extraPaymentSeptember);
		Element e25 = new Element ("ExtraPaymentOctober").setText(""+extraPaymentOctober);
		Element e26 = new Element ("ExtraPaymentNovember").setText(""+extraPaymentNovember);
		Element e27 = new Element ("ExtraPaymentDecember").setText(""+extraPaymentDecember);		
		// Prefixing "" to toString() leaves the text the same. It gives no protection from null,
		// because toString runs first.
		Element e28 = new Element ("ExtraPaymentPayment").setText(""+extraPaymentPayment.toString());		

		// Lowed payment is written before manual priority and persistent payment, while the
		// constructor reads them in a different order. The constructor looks each child up by
		// name, so document order does not affect loading.
		Element e31 = new Element ("LowedPaymentEnabled").setText(""+lowedPaymentEnabled);
		Element e32 = new Element ("LowedPaymentAmount").setText(""+lowedPaymentAmount.toString());		
		Element e33 = new Element ("LowedPaymentDuration").setText(""+lowedPaymentDuration.toString());				
		
		Element e34 = new Element ("ManualPriorityEnabled").setText(""+manualPriorityEnabled);
		Element e35 = new Element ("ManualPriorityPriorityNumber").setText(""+manualPriorityPriorityNumber.toString());				
		
		Element e36 = new Element ("PersistentPaymentEnabled").setText(""+persistentPaymentEnabled);
		Element e37 = new Element ("PersistentPaymentAmount").setText(""+persistentPaymentAmount.toString());		

		// The compound-interest flag is written as its own child with no paired values, matching
		// its single-element group in the constructor.
		Element e38 = new Element ("CompoundInterestDailyEnabled").setText(""+compoundInterestDailyEnabled);		
		
		Element e39 = new Element ("AnnualFee_Enabled").setText(""+annualFeeEnabled);					
		Element e40 = new Element ("AnnualFee_Amount").setText(""+annualFeeAmount.toString());					
		Element e41 = new Element ("AnnualFee_CloseWhenPaidOff").setText(""+annualFeeCloseWhenPaidOff);								
		Element e42 = new Element ("AnnualFee_Month").setText(""+annualFeeMonth.toString());
		
		Element e43 = new Element ("BalanceTransfer_Enabled").setText(""+balanceTransferEnabled);					
		Element e44 = new Element ("BalanceTransfer_Amount").setText(""+balanceTransferAmount.toString());					
		Element e45 = new Element ("BalanceTransfer_InterestRate").setText(""+balanceTransferInterestRate.toString());	
		
		// The lowercase "tieredInterest_" prefix must match the constructor's getChild names, or
		// every tier loads as 0 and the flag as false.
		Element e46 = new Element ("tieredInterest_Enabled").setText(""+tieredInterestEnabled);					
		Element e47 = new Element ("tieredInterest_Amount1").setText(""+tieredInterestAmount1.toString());
		Element e48 = new Element ("tieredInterest_InterestRate1").setText(""+tieredInterestInterestRate1.toString());
		Element e49 = new Element ("tieredInterest_Amount2").setText(""+tieredInterestAmount2.toString());					
		Element e50 = new Element ("tieredInterest_InterestRate2").setText(""+tieredInterestInterestRate2.toString());
		Element e51 = new Element ("tieredInterest_Amount3").setText(""+tieredInterestAmount3.toString());					
		Element e52 = new Element ("tieredInterest_InterestRate3").setText(""+tieredInterestInterestRate3.toString());
		Element e53 = new Element ("tieredInterest_Amount4").setText(""+tieredInterestAmount4.toString());					
		Element e54 = new Element ("tieredInterest_InterestRate4").setText(""+tieredInterestInterestRate4.toString());
		Element e55 = new Element ("tieredInterest_Amount5").setText(""+tieredInterestAmount5.toString());					
		Element e56 = new Element ("tieredInterest_InterestRate5").setText(""+tieredInterestInterestRate5.toString());	
		
		// Children are attached in the order they were created, so the written XML lists the
		// groups in the sequence built above.
		accountOptions.addContent(e1);
		accountOptions.addContent(e2);
		accountOptions.addContent(e3);
		accountOptions.addContent(e4);
		accountOptions.addContent(e5);
		accountOptions.addContent(e6);
		accountOptions.addContent(e7);
		accountOptions.addContent(e8);
		accountOptions.addContent(e9);
		accountOptions.addContent(e10);
		accountOptions.addContent(e11);
		accountOptions.addContent(e12);
		accountOptions.addContent(e13);
		accountOptions.addContent(e14);
		accountOptions.addContent(e15);
		accountOptions.addContent(e16);
		accountOptions.addContent(e17);
		accountOptions.addContent(e18);
		accountOptions.addContent(e19);
		accountOptions.addContent(e20);
		accountOptions.addContent(e21);
		accountOptions.addContent(e22);
		accountOptions.addContent(e23);
		accountOptions.addContent(e24);
		accountOptions.addContent(e25);
		accountOptions.addContent(e26);
		accountOptions.addContent(e27);
		accountOptions.addContent(e28);
		accountOptions.addContent(e31);
		accountOptions.addContent(e32);
		accountOptions.addContent(e33);
		accountOptions.addContent(e34);
		accountOptions.addContent(e35);
		accountOptions.addContent(e36);
		accountOptions.addContent(e37);
		accountOptions.addContent(e38);
		accountOptions.addContent(e39);
		accountOptions.addContent(e40);
		accountOptions.addContent(e41);
		accountOptions.addContent(e42);
		accountOptions.addContent(e43);
		accountOptions.addContent(e44);
		accountOptions.addContent(e45);
		accountOptions.addContent(e46);
		accountOptions.addContent(e47);
		accountOptions.addContent(e48);
		accountOptions.addContent(e49);
		accountOptions.addContent(e50);
		accountOptions.addContent(e51);
		accountOptions.addContent(e52);
		accountOptions.addContent(e53);
		accountOptions.addContent(e54);
		accountOptions.addContent(e55);
		accountOptions.addContent(e56);
		
		return accountOptions;		
	}	
	
	/**
	 * These accessors and all those below are plain reads and assignments. Setting a flag neither
	 * checks nor resets the parameters in its group.
	 */
	public void setSplitInterest_Enabled(boolean splitInterest_Enabled) {
		splitInterestEnabled = splitInterest_Enabled;
	}
	public boolean isSplitInterest_Enabled() {
		return splitInterestEnabled;
	}	
	/**
	 * Accepts null, which is stored and later makes toJDOMElement throw when it calls toString on
	 * this field.
	 */
	public void setSplitInterest_InterestRateAboveThreshold(Long splitInterest_InterestRateAboveThreshold) {
		splitInterestInterestRateAboveThreshold = splitInterest_InterestRateAboveThreshold;
	}
	public Long getSplitInterest_InterestRateAboveThreshold() {
		return splitInterestInterestRateAboveThreshold;
	}	
	public void setSplitInterest_BalanceThreshold(Long splitInterest_BalanceThreshold) {
		splitInterestBalanceThreshold = splitInterest_BalanceThreshold;
	}
	public Long getSplitInterest_BalanceThreshold() {
		return splitInterestBalanceThreshold;
	}	
	public void setSplitInterest_InterestRateBelowThreshold(Long splitInterest_InterestRateBelowThreshold) {
		splitInterestInterestRateBelowThreshold = splitInterest_InterestRateBelowThreshold;
	}
	public Long getSplitInterest_InterestRateBelowThreshold() {
		return splitInterestInterestRateBelowThreshold;
	}	
	
	/**
	 * Varying-interest accessors work the same way as the split-interest ones above and touch only
	 * their own four fields.
	 */
	public void setVaryingInterest_Enabled(boolean varyingInterest_Enabled) {
		varyingInterestEnabled = varyingInterest_Enabled;
	}
	public boolean isVaryingInterest_Enabled() {
		return varyingInterestEnabled;
	}	
	public void setVaryingInterest_BalanceThreshold(Long varyingInterest_BalanceThreshold) {
		varyingInterestBalanceThreshold = varyingInterest_BalanceThreshold;
	}
	public Long getVaryingInterest_BalanceThreshold() {
		return varyingInterestBalanceThreshold;
	}	
	public void setVaryingInterest_InterestRateAboveThreshold(Long varyingInterest_InterestRateAboveThreshold) {
		varyingInterestInterestRateAboveThreshold = varyingInterest_InterestRateAboveThreshold;
	}
	public Long getVaryingInterest_InterestRateAboveThreshold() {
		return varyingInterestInterestRateAboveThreshold;
	}	
	public void setVaryingInterest_InterestRateBelowThreshold(Long varyingInterest_InterestRateBelowThreshold) {
		varyingInterestInterestRateBelowThreshold = varyingInterest_InterestRateBelowThreshold;
	}
	public Long getVaryingInterest_InterestRateBelowThreshold() {
		return varyingInterestInterestRateBelowThreshold;
	}	

	/**
	 * The introductory APR flag is stored independently of its months and rates.
	 */
	public void setIntroductoryAPR_Enabled(boolean introductoryAPR_Enabled) {
		introductoryAPREnabled = introductoryAPR_Enabled;
	}
	public boolean isIntroductoryAPR_Enabled() {
		return introductoryAPREnabled;
	}	
	/**
	 * Months left is a Long that is only stored and returned. Nothing here decrements it.
	 */
	public void setIntroductoryAPR_MonthsLeft(Long introductoryAPR_MonthsLeft) {
		introductoryAPRMonthsLeft = introductoryAPR_MonthsLeft;
	}
	public Long getIntroductoryAPR_MonthsLeft() {
		return introductoryAPRMonthsLeft;
	}	
	public void setIntroductoryAPR_IntroductoryRate(Long introductoryAPR_IntroductoryRate) {
		introductoryAPRIntroductoryRate = introductoryAPR_IntroductoryRate;
	}
	public Long getIntroductoryAPR_IntroductoryRate() {
		return introductoryAPRIntroductoryRate;
	}	
	public void setIntroductoryAPR_NormalRate(Long introductoryAPR_NormalRate) {
		introductoryAPRNormalRate = introductoryAPR_NormalRate;
	}
	public Long getIntroductoryAPR_NormalRate() {
		return introductoryAPRNormalRate;
	}	
	
	/**
	 * The parameter is named recurringPayment but sets only the enabled flag, not the amount.
	 */
	public void setRecurringPayment_Enabled(boolean recurringPayment) {
		recurringPaymentEnabled = recurringPayment;
	}
	public boolean isRecurringPayment_Enabled() {
		return recurringPaymentEnabled;
	}	
	public void setRecurringPayment_PaymentAmount(Long recurringPayment_PaymentAmount) {
		recurringPaymentPaymentAmount = recurringPayment_PaymentAmount;
	}
	public Long getRecurringPayment_PaymentAmount() {
		return recurringPaymentPaymentAmount;
	}	

	/**
	 * The master flag is stored separately from the month flags below. Turning it off leaves every
	 * month flag as it was.
	 */
	public void setExtraPayment_Enabled(boolean extraPayment_Enabled) {
		extraPaymentEnabled = extraPayment_Enabled;
	}
	public boolean isExtraPayment_Enabled() {
		return extraPaymentEnabled;
	}
	/**
	 * Each month flag has its own setter and getter. Setting a month does not turn on
	 * extraPaymentEnabled.
	 */
	public void setExtraPayment_January(boolean extraPayment_January) {
		extraPaymentJanuary = extraPayment_January;
	}
	public boolean isExtraPayment_January() {
		return extraPaymentJanuary;
	}
	public void setExtraPayment_February(boolean extraPayment_February) {
		extraPaymentFebruary = extraPayment_February;
	}
	public boolean isExtraPayment_February() {
		return extraPaymentFebruary;
	}
	public void setExtraPayment_March(boolean extraPayment_March) {
		extraPaymentMarch = extraPayment_March;
	}
	public boolean isExtraPayment_March() {
		return extraPaymentMarch;
	}

	public void setExtraPayment_April(boolean extraPayment_April) {
		extraPaymentApril = extraPayment_April;
	}
	public boolean isExtraPayment_April() {
		return extraPaymentApril;
	}
	public void setExtraPayment_May(boolean extraPayment_May) {
		extraPaymentMay = extraPayment_May;
	}
	public boolean isExtraPayment_May() {
		return extraPaymentMay;
	}
	public void setExtraPayment_June(boolean extraPayment_June) {
		extraPaymentJune = extraPayment_June;
	}
	public boolean isExtraPayment_June() {
		return extraPaymentJune;
	}

	public void setExtraPayment_July(boolean extraPayment_July) {
		extraPaymentJuly = extraPayment_July;
	}
	public boolean isExtraPayment_July() {
		return extraPaymentJuly;
	}
	public void setExtraPayment_August(boolean extraPayment_August) {
		extraPaymentAugust = extraPayment_August;
	}
	public boolean isExtraPayment_August() {
		return extraPaymentAugust;
	}
	public void setExtraPayment_September(boolean extraPayment_September) {
		extraPaymentSeptember = extraPayment_September;
	}
	public boolean isExtraPayment_September() {
		return extraPaymentSeptember;
	}

	public void setExtraPayment_October(boolean extraPayment_October) {
		extraPaymentOctober = extraPayment_October;
	}
	public boolean isExtraPayment_October() {
		return extraPaymentOctober;
	}
	public void setExtraPayment_November(boolean extraPayment_November) {
		extraPaymentNovember = extraPayment_November;
	}
	public boolean isExtraPayment_November() {
		return extraPaymentNovember;
	}
	public void setExtraPayment_December(boolean extraPayment_December) {
		extraPaymentDecember = extraPayment_December;
	}
	public boolean isExtraPayment_December() {
		return extraPaymentDecember;
	}	
	
	/**
	 * The single extra-payment amount is stored without any relation to how many month flags are
	 * set.
	 */
	public void setExtraPayment_Payment(Long extraPayment_Payment) {
		extraPaymentPayment = extraPayment_Payment;
	}
	public Long getExtraPayment_Payment() {
		return extraPaymentPayment;
	}
	
	public void setManualPriority_Enabled(boolean manualPriority_Enabled) {
		manualPriorityEnabled = manualPriority_Enabled;
	}
	public boolean isManualPriority_Enabled() {
		return manualPriorityEnabled;
	}	
	/**
	 * An Integer that starts at 20. A null value is stored as is and breaks toJDOMElement later.
	 */
	public void setManualPriority_PriorityNumber(Integer manualPriority_PriorityNumber) {
		manualPriorityPriorityNumber = manualPriority_PriorityNumber;
	}
	public Integer getManualPriority_PriorityNumber() {
		return manualPriorityPriorityNumber;
	}		

	public void setPersistentPayment_Enabled(boolean persistentPayment_Enabled) {
		persistentPaymentEnabled = persistentPayment_Enabled;
	}
	public boolean isPersistentPayment_Enabled() {
		return persistentPaymentEnabled;
	}
	/**
	 * The persistent amount is a Long with a default of 0.
	 */
	public void setPersistentPayment_Amount(Long persistentPayment_Amount) {
		persistentPaymentAmount = persistentPayment_Amount;
	}
	public Long getPersistentPayment_Amount() {
		return persistentPaymentAmount;
	}
	
	public void setLowedPayment_Enabled(boolean lowedPayment_Enabled) {
		lowedPaymentEnabled = lowedPayment_Enabled;
	}
	public boolean isLowedPayment_Enabled() {
		return lowedPaymentEnabled;
	}
	public void setLowedPayment_Amount(Long lowedPayment_Amount) {
		lowedPaymentAmount = lowedPayment_Amount;
	}
	public Long getLowedPayment_Amount() {
		return lowedPaymentAmount;
	}	
	/**
	 * The duration is an Integer, the same type the constructor parses from LowedPaymentDuration.
	 */
	public void setLowedPayment_Duration(Integer lowedPayment_Duration) {
		lowedPaymentDuration = lowedPayment_Duration;
	}
	public Integer getLowedPayment_Duration() {
		return lowedPaymentDuration;
	}

	/**
	 * The getter is declared before the setter here. Declaration order has no effect on behaviour.
	 */
	public boolean isCompoundInterestDaily_Enabled() {
		return compoundInterestDailyEnabled;
	}
	public void setCompoundInterestDaily_Enabled(boolean CompoundInterestDaily_Enabled) {
		compoundInterestDailyEnabled = CompoundInterestDaily_Enabled;
	}

	public void setAnnualFee_Enabled(boolean annualFee_Enabled) {
		annualFeeEnabled = annualFee_Enabled;
	}
	public boolean isAnnualFee_Enabled() {
		return annualFeeEnabled;
	}
	public void setAnnualFee_Amount(Long annualFee_Amount) {
		annualFeeAmount = annualFee_Amount;
	}
	public Long getAnnualFee_Amount() {
		return annualFeeAmount;
	}
	public boolean isAnnualFee_CloseWhenPaidOff() {
		return annualFeeCloseWhenPaidOff;
	}
	/**
	 * Stores the flag whose default is true. Passing false here is the only way, besides loading
	 * XML, to clear it.
	 */
	public void setAnnualFee_CloseWhenPaidOff(boolean annualFee_CloseWhenPaidOff) {
		annualFeeCloseWhenPaidOff = annualFee_CloseWhenPaidOff;
	}
	public Integer getAnnualFee_Month() {
		return annualFeeMonth;
	}
	/**
	 * The month is stored as given, including values outside any calendar range.
	 */
	public void setAnnualFee_Month(Integer annualFee_Month) {
		annualFeeMonth = annualFee_Month;
	}

	/**
	 * Balance transfer accessors are plain reads and writes of the three balance transfer fields.
	 */
	public Long getBalanceTransfer_Amount() {
		return balanceTransferAmount;
	}
	public boolean isBalanceTransfer_Enabled() {
		return balanceTransferEnabled;
	}
	public Long getBalanceTransfer_InterestRate() {
		return balanceTransferInterestRate;
	}
	public void setBalanceTransfer_Amount(Long balanceTransfer_Amount) {
		balanceTransferAmount = balanceTransfer_Amount;
	}
	public void setBalanceTransfer_Enabled(boolean balanceTransfer_Enabled) {
		balanceTransferEnabled = balanceTransfer_Enabled;
	}
	public void setBalanceTransfer_InterestRate(Long balanceTransfer_InterestRate) {
		balanceTransferInterestRate = balanceTransfer_InterestRate;
	}
	/**
	 * Tier accessors are grouped by kind and index rather than in amount-rate pairs. Each touches
	 * only its own numbered field.
	 */
	public Long getTieredInterest_Amount1() {
		return tieredInterestAmount1;
	}
	public Long getTieredInterest_Amount2() {
		return tieredInterestAmount2;
	}
	public void setTieredInterest_Amount1(Long tieredInterest_Amount1) {
		tieredInterestAmount1 = tieredInterest_Amount1;
	}
	public void setTieredInterest_Amount2(Long tieredInterest_Amount2) {
		tieredInterestAmount2 = tieredInterest_Amount2;
	}
	public Long getTieredInterest_Amount3() {
		return tieredInterestAmount3;
	}
	public void setTieredInterest_Amount3(Long tieredInterest_Amount3) {
		tieredInterestAmount3 = tieredInterest_Amount3;
	}
	public Long getTieredInterest_Amount4() {
		return tieredInterestAmount4;
	}
	public void setTieredInterest_Amount4(Long tieredInterest_Amount4) {
		tieredInterestAmount4 = tieredInterest_Amount4;
	}
	public Long getTieredInterest_Amount5() {
		return tieredInterestAmount5;
	}
	public void setTieredInterest_Amount5(Long tieredInterest_Amount5) {
		tieredInterestAmount5 = tieredInterest_Amount5;
	}
	/**
	 * The tiered flag is independent of the ten tier values; disabling it keeps them.
	 */
	public boolean isTieredInterest_Enabled() {
		return tieredInterestEnabled;
	}
	public void setTieredInterest_Enabled(boolean tieredInterest_Enabled) {
		tieredInterestEnabled = tieredInterest_Enabled;
	}
	public Long getTieredInterest_InterestRate1() {
		return tieredInterestInterestRate1;
	}
	/**
	 * The rate setters for tiers 1 to 5 assign only their own tier's rate and leave that tier's
	 * amount unchanged.
	 */
	public void setTieredInterest_InterestRate1(
			Long tieredInterest_InterestRate1) {
		tieredInterestInterestRate1 = tieredInterest_InterestRate1;
	}
	public Long getTieredInterest_InterestRate2() {
		return tieredInterestInterestRate2;
	}
	public void setTieredInterest_InterestRate2(
			Long tieredInterest_InterestRate2) {
		tieredInterestInterestRate2 = tieredInterest_InterestRate2;
	}
	public Long getTieredInterest_InterestRate3() {
		return tieredInterestInterestRate3;
	}
	public void setTieredInterest_InterestRate3(
			Long tieredInterest_InterestRate3) {
		tieredInterestInterestRate3 = tieredInterest_InterestRate3;
	}
	public Long getTieredInterest_InterestRate4() {
		return tieredInterestInterestRate4;
	}
	public void setTieredInterest_InterestRate4(
			Long tieredInterest_InterestRate4) {
		tieredInterestInterestRate4 = tieredInterest_InterestRate4;
	}
	public Long getTieredInterest_InterestRate5() {
		return tieredInterestInterestRate5;
	}
	public void setTieredInterest_InterestRate5(
			Long tieredInterest_InterestRate5) {
		tieredInterestInterestRate5 = tieredInterest_InterestRate5;
	}
	

}
