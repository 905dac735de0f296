/*
 * Holds one account's option settings as plain mutable state. The settings are grouped into
 * features, and each feature pairs a boolean enabled flag with the parameters it needs. Each
 * setter stores its argument as given and each getter returns the stored value, with no
 * validation, clamping or cross-field checks. Turning a flag off leaves that group's numbers in
 * place, so enabling it again later sees the earlier values. A fresh instance has every feature
 * disabled, every Long parameter at zero, the priority number at 20 and the close-when-paid-off
 * flag on.
 */
package com.elnonex.datastructure;

/**
 * There is no constructor, so the field initializers below are the whole starting state. Any other
 * defaults have to be applied through the setters after construction.
 */
public class AccountOptionsValue {

  // Split Interest
  private boolean splitInterest_Enabled = false;
  /**
   * Each default is built with new Long(0), so two untouched fields hold distinct boxed objects.
   * Compare these values with equals or after unboxing, because == between two of them is false
   * even though both read zero.
   */
  private Long splitInterest_InterestRateAboveThreshold = new Long(0);
  /**
   * No balance is compared against this threshold here. The rates on either side of it are stored
   * independently, and nothing requires the above rate to be larger or smaller than the below
   * rate.
   */
  private Long splitInterest_BalanceThreshold = new Long(0);
  private Long splitInterest_InterestRateBelowThreshold = new Long(0);

  // Varying Interest
  private boolean varyingInterest_Enabled = false;
  /**
   * Same threshold-plus-two-rates shape as the split-interest group, but kept in separate fields,
   * so setting one group never changes the other.
   */
  private Long varyingInterest_BalanceThreshold = new Long(0);
  private Long varyingInterest_InterestRateAboveThreshold = new Long(0);
  private Long varyingInterest_InterestRateBelowThreshold = new Long(0);

  // Introductory APR
  private boolean introductoryAPR_Enabled = false;
  /**
   * This class stores the count but never decrements it. Any month-by-month countdown has to be
   * written back through setIntroductoryAPR_MonthsLeft.
   */
  private Long introductoryAPR_MonthsLeft = new Long(0);
  private Long introductoryAPR_IntroductoryRate = new Long(0);
  // NOTE: The "NormalRate" of introductory apr is set at the normal interest rate
  private Long introductoryAPR_NormalRate = new Long(0);

  // Recurring Payment
  private boolean recurringPayment_Enabled = false;
  /**
   * Read independently of recurringPayment_Enabled, so a nonzero amount stays stored while the
   * flag is off.
   */
  private Long recurringPayment_PaymentAmount = new Long(0);

  // Extra Payment
  private boolean extraPayment_Enabled = false;
  /**
   * Twelve independent month flags, none tied to extraPayment_Enabled in this class. A month can
   * be marked while the feature is off, and the feature can be on with no month marked.
   */
  private boolean extraPayment_January = false;
  private boolean extraPayment_February = false;
  private boolean extraPayment_March = false;
  private boolean extraPayment_April = false;
  private boolean extraPayment_May = false;
  private boolean extraPayment_June = false;
  private boolean extraPayment_July = false;
  private boolean extraPayment_August = false;
  private boolean extraPayment_September = false;
  private boolean extraPayment_October = false;
  private boolean extraPayment_November = false;
  private boolean extraPayment_December = false;
  /**
   * One amount shared by all twelve month flags; the class keeps no separate amount per month.
   */
  private Long extraPayment_Payment = new Long(0);

  // Manual Priority
  private boolean manualPriority_Enabled = false;
  /**
   * Unlike the other numeric defaults, this starts at 20 rather than zero, so an account that
   * enables manual priority without setting a number reads 20.
   */
  private Integer manualPriority_PriorityNumber = new Integer(20);

  // Persistent Payment
  private boolean persistentPayment_Enabled = false;
  private Long persistentPayment_Amount = new Long(0);

  // Lowed Payment
  private boolean lowedPayment_Enabled = false;
  private Long lowedPayment_Amount = new Long(0);
  /**
   * Kept as an Integer while the paired amount is a Long, so the two are read through different
   * getter types.
   */
  private Integer lowedPayment_Duration = new Integer(0);

  // Compound Interest Daily
  private boolean compoundInterestDaily_Enabled = false;

  // Annual Fee
  private boolean annualFee_Enabled = false;
  private Long annualFee_Amount = new Long(0);
  /**
   * The only option that defaults to true. It is independent of annualFee_Enabled, so it reads
   * true even while the annual fee feature is off.
   */
  private boolean annualFee_CloseWhenPaidOff = true;
  /**
   * Starts at zero, and no month range is applied here, so whatever integer is set comes back
   * unchanged from getAnnualFee_Month.
   */
  private Integer annualFee_Month = new Integer(0);

  // Balance Transfer
  private boolean balanceTransfer_Enabled = false;
  private Long balanceTransfer_Amount = new Long(0);
  /**
   * Stored separately from balanceTransfer_Amount, so a rate can be set before any amount and
   * stays when the amount changes.
   */
  private Long balanceTransfer_InterestRate = new Long(0);

  // Tiered Interest
  private boolean tieredInterest_Enabled = false;
  /**
   * Five amount/rate pairs numbered 1 to 5. No ordering between the amounts is enforced, and any
   * tier that is never set keeps its zero defaults.
   */
  private Long tieredInterest_Amount1 = new Long(0);
  private Long tieredInterest_InterestRate1 = new Long(0);
  private Long tieredInterest_Amount2 = new Long(0);
  private Long tieredInterest_InterestRate2 = new Long(0);
  private Long tieredInterest_Amount3 = new Long(0);
  private Long tieredInterest_InterestRate3 = new Long(0);
  private Long tieredInterest_Amount4 = new Long(0);
  private Long tieredInterest_InterestRate4 = new Long(0);
  private Long tieredInterest_Amount5 = new Long(0);
  private Long tieredInterest_InterestRate5 = new Long(0);

  // Getters and setters for the AccountOptionsValue

  public void setSplitInterest_Enabled(boolean splitInterest_Enabled) {
    this.splitInterest_Enabled = splitInterest_Enabled;
  }

  /**
   * Boolean flags are read with the is prefix and the Long and Integer values with get, following
   * the JavaBeans naming pattern for each property.
   */
  public boolean isSplitInterest_Enabled() {
    return splitInterest_Enabled;
  }

  /**
   * Reference-typed setters like this one accept null and store it, after which the getter returns
   * null and any caller that unboxes the result throws NullPointerException. The flag setters take
   * primitive booleans and so cannot hold null.
   */
  public void setSplitInterest_InterestRateAboveThreshold(Long splitInterest_InterestRateAboveThreshold) {
    this.splitInterest_InterestRateAboveThreshold = splitInterest_InterestRateAboveThreshold;
  }

  public Long getSplitInterest_InterestRateAboveThreshold() {
    return splitInterest_InterestRateAboveThreshold;
  }

  public void setSplitInterest_BalanceThreshold(Long splitInterest_BalanceThreshold) {
    this.splitInterest_BalanceThreshold = splitInterest_BalanceThreshold;
  }

  public Long getSplitInterest_BalanceThreshold() {
    return splitInterest_BalanceThreshold;
  }

  public void setSplitInterest_InterestRateBelowThreshold(Long splitInterest_InterestRateBelowThreshold) {
    this.splitInterest_InterestRateBelowThreshold = splitInterest_InterestRateBelowThreshold;
  }

  public Long getSplitInterest_InterestRateBelowThreshold() {
    return splitInterest_InterestRateBelowThreshold;
  }

  public void setVaryingInterest_Enabled(boolean varyingInterest_Enabled) {
    this.varyingInterest_Enabled = varyingInterest_Enabled;
  }

  public boolean isVaryingInterest_Enabled() {
    return varyingInterest_Enabled;
  }

  public void setVaryingInterest_BalanceThreshold(Long varyingInterest_BalanceThreshold) {
    this.varyingInterest_BalanceThreshold = varyingInterest_BalanceThreshold;
  }

  public Long getVaryingInterest_BalanceThreshold() {
    return varyingInterest_BalanceThreshold;
  }

  public void setVaryingInterest_InterestRateAboveThreshold(Long varyingInterest_InterestRateAboveThreshold) {
    this.varyingInterest_InterestRateAboveThreshold = varyingInterest_InterestRateAboveThreshold;
  }

  public Long getVaryingInterest_InterestRateAboveThreshold() {
    return varyingInterest_InterestRateAboveThreshold;
  }

  public void setVaryingInterest_InterestRateBelowThreshold(Long varyingInterest_InterestRateBelowThreshold) {
    this.varyingInterest_InterestRateBelowThreshold = varyingInterest_InterestRateBelowThreshold;
  }

  public Long getVaryingInterest_InterestRateBelowThreshold() {
    return varyingInterest_InterestRateBelowThreshold;
  }

  public void setIntroductoryAPR_Enabled(boolean introductoryAPR_Enabled) {
    this.introductoryAPR_Enabled = introductoryAPR_Enabled;
  }

  public boolean isIntroductoryAPR_Enabled() {
    return introductoryAPR_Enabled;
  }

  public void setIntroductoryAPR_MonthsLeft(Long introductoryAPR_MonthsLeft) {
    this.introductoryAPR_MonthsLeft = introductoryAPR_MonthsLeft;
  }

  public Long getIntroductoryAPR_MonthsLeft() {
    return introductoryAPR_MonthsLeft;
  }

  public void setIntroductoryAPR_IntroductoryRate(Long introductoryAPR_IntroductoryRate) {
    this.introductoryAPR_IntroductoryRate = introductoryAPR_IntroductoryRate;
  }

  public Long getIntroductoryAPR_IntroductoryRate() {
    return introductoryAPR_IntroductoryRate;
  }

  public void setIntroductoryAPR_NormalRate(Long introductoryAPR_NormalRate) {
    this.introductoryAPR_NormalRate = introductoryAPR_NormalRate;
  }

  public Long getIntroductoryAPR_NormalRate() {
    return introductoryAPR_NormalRate;
  }

  /**
   * The parameter name differs from the field name, so the bare assignment reaches the field
   * without a this qualifier; the effect matches the other flag setters.
   */
  public void setRecurringPayment_Enabled(boolean recurringPayment) {
    recurringPayment_Enabled = recurringPayment;
  }

  public boolean isRecurringPayment_Enabled() {
    return recurringPayment_Enabled;
  }

  /**
   * Replaces the amount whatever the state of recurringPayment_Enabled; the two are set by
   * separate calls in either order.
   */
  public void setRecurringPayment_PaymentAmount(Long recurringPayment_PaymentAmount) {
    this.recurringPayment_PaymentAmount = recurringPayment_PaymentAmount;
  }

  public Long getRecurringPayment_PaymentAmount() {
    return recurringPayment_PaymentAmount;
  }

  public void setExtraPayment_Enabled(boolean extraPayment_Enabled) {
    this.extraPayment_Enabled = extraPayment_Enabled;
  }

  public boolean isExtraPayment_Enabled() {
    return extraPayment_Enabled;
  }

  public void setExtraPayment_January(boolean extraPayment_January) {
    this.extraPayment_January = extraPayment_January;
  }

  public boolean isExtraPayment_January() {
    return extraPayment_January;
  }

  public void setExtraPayment_February(boolean extraPayment_February) {
    this.extraPayment_February = extraPayment_February;
  }

  public boolean isExtraPayment_February() {
    return extraPayment_February;
  }

  public void setExtraPayment_March(boolean extraPayment_March) {
    this.extraPayment_March = extraPayment_March;
  }

  public boolean isExtraPayment_March() {
    return extraPayment_March;
  }

  public void setExtraPayment_April(boolean extraPayment_April) {
    this.extraPayment_April = extraPayment_April;
  }

  public boolean isExtraPayment_April() {
    return extraPayment_April;
  }

  public void setExtraPayment_May(boolean extraPayment_May) {
    this.extraPayment_May = extraPayment_May;
  }

  public boolean isExtraPayment_May() {
    return extraPayment_May;
  }

  public void setExtraPayment_June(boolean extraPayment_June) {
    this.extraPayment_June = extraPayment_June;
  }

  public boolean isExtraPayment_June() {
    return extraPayment_June;
  }

  public void setExtraPayment_July(boolean extraPayment_July) {
    this.extraPayment_July = extraPayment_July;
  }

  public boolean isExtraPayment_July() {
    return extraPayment_July;
  }

  public void setExtraPayment_August(boolean extraPayment_August) {
    this.extraPayment_August = extraPayment_August;
  }

  public boolean isExtraPayment_August() {
    return extraPayment_August;
  }

  public void setExtraPayment_September(boolean extraPayment_September) {
    this.extraPayment_September = extraPayment_September;
  }

  public boolean isExtraPayment_September() {
    return extraPayment_September;
  }

  public void setExtraPayment_October(boolean extraPayment_October) {
    this.extraPayment_October = extraPayment_October;
  }

  public boolean isExtraPayment_October() {
    return extraPayment_October;
  }

  public void setExtraPayment_November(boolean extraPayment_November) {
    this.extraPayment_November = extraPayment_November;
  }

  public boolean isExtraPayment_November() {
    return extraPayment_November;
  }

  public void setExtraPayment_December(boolean extraPayment_December) {
    this.extraPayment_December = extraPayment_December;
  }

  public boolean isExtraPayment_December() {
    return extraPayment_December;
  }

  /**
   * Changing this amount does not alter any month flag, so flags set earlier keep pointing at the
   * new amount.
   */
  public void setExtraPayment_Payment(Long extraPayment_Payment) {
    this.extraPayment_Payment = extraPayment_Payment;
  }

  public Long getExtraPayment_Payment() {
    return extraPayment_Payment;
  }

  public void setManualPriority_Enabled(boolean manualPriority_Enabled) {
    this.manualPriority_Enabled = manualPriority_Enabled;
  }

  public boolean isManualPriority_Enabled() {
    return manualPriority_Enabled;
  }

  /**
   * Accepts any Integer, above or below the default 20; no range is checked.
   */
  public void setManualPriority_PriorityNumber(Integer manualPriority_PriorityNumber) {
    this.manualPriority_PriorityNumber = manualPriority_PriorityNumber;
  }

  public Integer getManualPriority_PriorityNumber() {
    return manualPriority_PriorityNumber;
  }

  public void setPersistentPayment_Enabled(boolean persistentPayment_Enabled) {
    this.persistentPayment_Enabled = persistentPayment_Enabled;
  }

  public boolean isPersistentPayment_Enabled() {
    return persistentPayment_Enabled;
  }

  public void setPersistentPayment_Amount(Long persistentPayment_Amount) {
    this.persistentPayment_Amount = persistentPayment_Amount;
  }

  public Long getPersistentPayment_Amount() {
    return persistentPayment_Amount;
  }

  public void setLowedPayment_Enabled(boolean lowedPayment_Enabled) {
    this.lowedPayment_Enabled = lowedPayment_Enabled;
  }

  public boolean isLowedPayment_Enabled() {
    return lowedPayment_Enabled;
  }

  public void setLowedPayment_Amount(Long lowedPayment_Amount) {
    this.lowedPayment_Amount = lowedPayment_Amount;
  }

  public Long getLowedPayment_Amount() {
    return lowedPayment_Amount;
  }

  /**
   * No lower bound is checked, so zero or a negative duration is stored as given.
   */
  public void setLowedPayment_Duration(Integer lowedPayment_Duration) {
    this.lowedPayment_Duration = lowedPayment_Duration;
  }

  public Integer getLowedPayment_Duration() {
    return lowedPayment_Duration;
  }

  public boolean isCompoundInterestDaily_Enabled() {
    return compoundInterestDaily_Enabled;
  }

  /**
   * The parameter differs from the field only by its capital C, so the bare name on the left
   * resolves to the field and the one on the right to the argument.
   */
  public void setCompoundInterestDaily_Enabled(boolean CompoundInterestDaily_Enabled) {
    compoundInterestDaily_Enabled = CompoundInterestDaily_Enabled;
  }

  public void setAnnualFee_Enabled(boolean annualFee_Enabled) {
    this.annualFee_Enabled = annualFee_Enabled;
  }

  public boolean isAnnualFee_Enabled() {
    return annualFee_Enabled;
  }

  /**
   * Stored whether or not annualFee_Enabled is set; the flag and the amount are never checked
   * against each other.
   */
  public void setAnnualFee_Amount(Long annualFee_Amount) {
    this.annualFee_Amount = annualFee_Amount;
  }

  public Long getAnnualFee_Amount() {
    return annualFee_Amount;
  }

  public boolean isAnnualFee_CloseWhenPaidOff() {
    return annualFee_CloseWhenPaidOff;
  }

  public void setAnnualFee_CloseWhenPaidOff(boolean annualFee_CloseWhenPaidOff) {
    this.annualFee_CloseWhenPaidOff = annualFee_CloseWhenPaidOff;
  }

  public Integer getAnnualFee_Month() {
    return annualFee_Month;
  }

  public void setAnnualFee_Month(Integer annualFee_Month) {
    this.annualFee_Month = annualFee_Month;
  }

  public Long getBalanceTransfer_Amount() {
    return balanceTransfer_Amount;
  }

  public boolean isBalanceTransfer_Enabled() {
    return balanceTransfer_Enabled;
  }

  public Long getBalanceTransfer_InterestRate() {
    return balanceTransfer_InterestRate;
  }

  public void setBalanceTransfer_Amount(Long balanceTransfer_Amount) {
    this.balanceTransfer_Amount = balanceTransfer_Amount;
  }

  /**
   * Enabling the transfer leaves its amount and rate as last set, which are zero on a fresh
   * instance.
   */
  public void setBalanceTransfer_Enabled(boolean balanceTransfer_Enabled) {
    this.balanceTransfer_Enabled = balanceTransfer_Enabled;
  }

  public void setBalanceTransfer_InterestRate(Long balanceTransfer_InterestRate) {
    this.balanceTransfer_InterestRate = balanceTransfer_InterestRate;
  }

  public Long getTieredInterest_Amount1() {
    return tieredInterest_Amount1;
  }

  public Long getTieredInterest_Amount2() {
    return tieredInterest_Amount2;
  }

  /**
   * Tier amounts are set one by one, so during a sequence of calls the five amounts can be briefly
   * out of any intended order.
   */
  public void setTieredInterest_Amount1(Long tieredInterest_Amount1) {
    this.tieredInterest_Amount1 = tieredInterest_Amount1;
  }

  public void setTieredInterest_Amount2(Long tieredInterest_Amount2) {
    this.tieredInterest_Amount2 = tieredInterest_Amount2;
  }

  public Long getTieredInterest_Amount3() {
    return tieredInterest_Amount3;
  }

  public void setTieredInterest_Amount3(Long tieredInterest_Amount3) {
    this.tieredInterest_Amount3 = tieredInterest_Amount3;
  }

  public Long getTieredInterest_Amount4() {
    return tieredInterest_Amount4;
  }

  public void setTieredInterest_Amount4(Long tieredInterest_Amount4) {
    this.tieredInterest_Amount4 = tieredInterest_Amount4;
  }

  public Long getTieredInterest_Amount5() {
    return tieredInterest_Amount5;
  }

  public void setTieredInterest_Amount5(Long tieredInterest_Amount5) {
    this.tieredInterest_Amount5 = tieredInterest_Amount5;
  }

  /**
   * The tier flag sits apart from the five pairs, and no pair getter consults it, so readers of
   * the tiers have to check it themselves.
   */
  public boolean isTieredInterest_Enabled() {
    return tieredInterest_Enabled;
  }

  public void setTieredInterest_Enabled(boolean tieredInterest_Enabled) {
    this.tieredInterest_Enabled = tieredInterest_Enabled;
  }

  public Long getTieredInterest_InterestRate1() {
    return tieredInterest_InterestRate1;
  }

  public void setTieredInterest_InterestRate1(Long tieredInterest_InterestRate1) {
    this.tieredInterest_InterestRate1 = tieredInterest_InterestRate1;
  }

  public Long getTieredInterest_InterestRate2() {
    return tieredInterest_InterestRate2;
  }

  public void setTieredInterest_InterestRate2(Long tieredInterest_InterestRate2) {
    this.tieredInterest_InterestRate2 = tieredInterest_InterestRate2;
  }

  public Long getTieredInterest_InterestRate3() {
    return tieredInterest_InterestRate3;
  }

  public void setTieredInterest_InterestRate3(Long tieredInterest_InterestRate3) {
    this.tieredInterest_InterestRate3 = tieredInterest_InterestRate3;
  }

  public Long getTieredInterest_InterestRate4() {
    return tieredInterest_InterestRate4;
  }

  public void setTieredInterest_InterestRate4(Long tieredInterest_InterestRate4) {
    this.tieredInterest_InterestRate4 = tieredInterest_InterestRate4;
  }

  public Long getTieredInterest_InterestRate5() {
    return tieredInterest_InterestRate5;
  }

  /**
   * Last tier's rate. Like the other four, it is stored and returned even while
   * tieredInterest_Enabled is false.
   */
  public void setTieredInterest_InterestRate5(Long tieredInterest_InterestRate5) {
    this.tieredInterest_InterestRate5 = tieredInterest_InterestRate5;
  }
}
