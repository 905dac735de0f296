/*
 * Checks the account arithmetic directly, with no windows: minimum payments for each payment type,
 * several interest options over one month, options that change balances across the months of a
 * PayoffSchedule, and a save and load of every AccountOptions value. Money is in cents and rates
 * are in thousandths of a percent, so 300000 at 12000 is $3000 at 12%. Some rules read shared
 * state such as Globals.scheduleMonth, calendarMonth, generationInProgress and payoffSchedule, so
 * each case sets what it needs just before calculating. The teardown puts the first three back.
 */
package com.elnonex.datastructure;

import static com.elnonex.SwingSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elnonex.Globals;
import com.elnonex.tables.PortfolioTableModel;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AccountRulesTest {

    @AfterEach
    void reset() {
        // Clears the portfolio and sets the schedule month to 1, the calendar month to 0 and the
        // generation flag to false, so a month set in one test does not shift the rules of the
        // next.
        clearPortfolio();
        Globals.generationInProgress = false;
        Globals.scheduleMonth = 1;
        Globals.calendarMonth = 0;
    }

    /** One month of the account: its payment and the interest that follows. */
    private static AccountPaymentInformation month(Account account, long payment) {
        // Built fresh from the account's current information on each call, so a balance changed on
        // the account is picked up by the next call. The payment must be set before the balance is
        // calculated, because a full payment leaves nothing to charge interest on.
        AccountPaymentInformation api = new AccountPaymentInformation(account.getAccountInformation(), account);
        api.setPayment(payment);
        api.calculateResultingBalance();
        return api;
    }

    @Test
    void minimumPaymentTypes() throws Exception {
        // 2% of $1234.56 is $24.69, truncated to whole dollars: $24
        Account percent = addAccount("Percent", 123456, 0, Globals.PAYMENT_TYPE_INTEREST, 200, 1500);
        // For a percentage type, the minimum payment 200 means 2% and the absolute minimum 1500
        // means $15.
        assertEquals(2400L, percent.getAccountInformation().CalculateMinimumPayment());
        // Raising the floor to $30 puts it above the $24 the percentage gives.
        percent.getAccountInformation().setAbsoluteMinimumPayment(3000L);
        assertEquals(3000L, percent.getAccountInformation().CalculateMinimumPayment(), "no less than the absolute minimum");

        // A fixed $50 minimum on a $30 balance is cut to the balance.
        Account fixed = addAccount("Fixed", 3000, 0, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        assertEquals(3000L, fixed.getAccountInformation().CalculateMinimumPayment(), "never more than the balance");

        // The both type takes the larger of 3% and $25: that is $150 on $5000, but $25 on $500,
        // where 3% is only $15.
        Account both = addAccount("Both", 500000, 0, Globals.PAYMENT_TYPE_BOTH, 300, 2500);
        assertEquals(15000L, both.getAccountInformation().CalculateMinimumPayment(), "3% is more than $25");
        both.getAccountInformation().setBalance(50000L);
        assertEquals(2500L, both.getAccountInformation().CalculateMinimumPayment(), "$25 is more than 3%");

        var lowered = both.getAccountOptions();
        lowered.setLowedPayment_Enabled(true);
        lowered.setLowedPayment_Amount(1000L);
        lowered.setLowedPayment_Duration(3);
        // With a duration of 3, the lowered $10 applies at schedule month 2 but no longer at month
        // 3.
        Globals.scheduleMonth = 2;
        assertEquals(1000L, both.getAccountInformation().CalculateMinimumPayment(), "lowered for the first months");
        Globals.scheduleMonth = 3;
        assertEquals(2500L, both.getAccountInformation().CalculateMinimumPayment());
    }

    @Test
    void interestOptions() throws Exception {
        Account plain = addAccount("Plain", 300000, 12000, Globals.PAYMENT_TYPE_FIXED, 0, 0);
        // $3000 at 1% a month is $30, or 3000 cents.
        assertEquals(3000L, month(plain, 0).getResultingInterest(), "12% a year is 1% a month");

        // The base rate is 0, so only the split rates count: the part above the $1000 threshold
        // gets 2% a month and the part below gets 1%.
        Account split = addAccount("Split", 300000, 0, Globals.PAYMENT_TYPE_FIXED, 0, 0);
        split.getAccountOptions().setSplitInterest_Enabled(true);
        split.getAccountOptions().setSplitInterest_BalanceThreshold(100000L);
        split.getAccountOptions().setSplitInterest_InterestRateAboveThreshold(24000L);
        split.getAccountOptions().setSplitInterest_InterestRateBelowThreshold(12000L);
        assertEquals(4000L + 1000L, month(split, 0).getResultingInterest(), "$2000 at 2% and $1000 at 1% a month");

        // Turned on before the varying account is calculated and left on for the rest of this
        // test; the teardown clears it.
        Globals.generationInProgress = true;
        Account varying = addAccount("Varying", 300000, 0, Globals.PAYMENT_TYPE_FIXED, 0, 0);
        varying.getAccountOptions().setVaryingInterest_Enabled(true);
        varying.getAccountOptions().setVaryingInterest_BalanceThreshold(100000L);
        varying.getAccountOptions().setVaryingInterest_InterestRateAboveThreshold(24000L);
        varying.getAccountOptions().setVaryingInterest_InterestRateBelowThreshold(12000L);
        // Unlike the split, one rate covers the whole balance. $3000 is above the $1000 threshold,
        // so 2% gives 6000 cents; after the balance drops to $500, 1% gives 500.
        assertEquals(6000L, month(varying, 0).getResultingInterest(), "the whole balance at the rate above");
        varying.getAccountInformation().setBalance(50000L);
        assertEquals(500L, month(varying, 0).getResultingInterest(), "the whole balance at the rate below");

        Account intro = addAccount("Intro", 300000, 0, Globals.PAYMENT_TYPE_FIXED, 0, 0);
        intro.getAccountOptions().setIntroductoryAPR_Enabled(true);
        intro.getAccountOptions().setIntroductoryAPR_MonthsLeft(3L);
        intro.getAccountOptions().setIntroductoryAPR_IntroductoryRate(0L);
        intro.getAccountOptions().setIntroductoryAPR_NormalRate(12000L);
        // Three months are left at the introductory 0%, so schedule month 3 still gets no
        // interest. Month 4 gets the normal 12%, taken from the option since the account's own
        // rate is 0.
        Globals.scheduleMonth = 3;
        assertEquals(0L, month(intro, 0).getResultingInterest(), "introductory months");
        Globals.scheduleMonth = 4;
        assertEquals(3000L, month(intro, 0).getResultingInterest(), "then the normal rate");

        Account tiered = addAccount("Tiered", 500000, 18000, Globals.PAYMENT_TYPE_FIXED, 0, 0);
        var tiers = tiered.getAccountOptions();
        tiers.setTieredInterest_Enabled(true);
        // The first $1000 is charged at 6% a year (0.5% a month) and the next $4000 at 18% (1.5% a
        // month).
        tiers.setTieredInterest_Amount1(100000L);
        tiers.setTieredInterest_InterestRate1(6000L);
        tiers.setTieredInterest_Amount2(400000L);
        tiers.setTieredInterest_InterestRate2(18000L);
        assertEquals(500L + 6000L, month(tiered, 0).getResultingInterest(), "$1000 at 0.5% and $4000 at 1.5% a month");

        Account transfer = addAccount("Transfer", 300000, 12000, Globals.PAYMENT_TYPE_FIXED, 0, 0);
        transfer.getAccountOptions().setBalanceTransfer_Enabled(true);
        transfer.getAccountOptions().setBalanceTransfer_Amount(100000L);
        transfer.getAccountOptions().setBalanceTransfer_InterestRate(0L);
        // With no schedule, nothing has been paid, so the whole $1000 transfer sits at 0% and the
        // other $2000 earns 1%.
        Globals.payoffSchedule = null;
        assertEquals(2000L, month(transfer, 0).getResultingInterest(), "the $1000 transferred at 0%, the rest at 1%");
        transfer.getAccountOptions().setBalanceTransfer_InterestRate(6000L);
        Globals.payoffSchedule = new PayoffSchedule(Globals.portfolio, Calendar.JANUARY, 2027);
        // The $400 recorded as paid on the account comes off the transferred part. The $600 left
        // at 6% a year gives 300 cents, and the remaining $2400 at 1% gives 2400.
        Globals.payoffSchedule.setNewTotalPayments("Transfer", 40000L);
        assertEquals(2400L + 300L, month(transfer, 0).getResultingInterest(), "$400 paid: $600 left at 0.5%, $2400 at 1%");
        assertEquals(0L, Globals.payoffSchedule.getTotalPayments("Closed Card"), "nothing paid on an account not in the schedule");
        assertEquals(40000L, Globals.payoffSchedule.getTotalPayments("Transfer"), "and the payments recorded stay");

        Account daily = addAccount("Daily", 300000, 12000, Globals.PAYMENT_TYPE_FIXED, 0, 0);
        daily.getAccountOptions().setCompoundInterestDaily_Enabled(true);
        // The schedule's current month is set to January, a 31-day month, for the daily
        // compounding below.
        PayoffSchedule.currentMonth = Calendar.JANUARY;
        PayoffSchedule.currentYear = 2027;
        long dailyInterest = month(daily, 0).getResultingInterest();
        // The result is checked within a range around the simple monthly 3000 cents rather than
        // exactly.
        assertTrue(dailyInterest > 2900L && dailyInterest < 3100L, "31 days compounded: " + dailyInterest);

        // A payment of the full $3000 leaves a resulting balance of zero.
        assertEquals(0L, month(plain, 300000).getResultingBalance(), "paid off: no interest");
    }

    @Test
    void balanceChangingOptionsFromMonthToMonth() throws Exception {
        // The first card has $1000 with a fixed $50 minimum and a persistent $20 charge. The rent
        // account starts at zero with a $900 recurring payment. The gold card has $500 and a $95
        // fee in February.
        Account persistent = addAccount("Cable Card", 100000, 0, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        persistent.getAccountOptions().setPersistentPayment_Enabled(true);
        persistent.getAccountOptions().setPersistentPayment_Amount(2000L);
        Account rent = addAccount("Rent", 0, 0, Globals.PAYMENT_TYPE_FIXED, 90000, 0);
        rent.getAccountOptions().setRecurringPayment_Enabled(true);
        rent.getAccountOptions().setRecurringPayment_PaymentAmount(90000L);
        Account fee = addAccount("Gold Card", 50000, 0, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        fee.getAccountOptions().setAnnualFee_Enabled(true);
        fee.getAccountOptions().setAnnualFee_Amount(9500L);
        fee.getAccountOptions().setAnnualFee_Month(Calendar.FEBRUARY);

        PayoffSchedule schedule = new PayoffSchedule(Globals.portfolio, Calendar.JANUARY, 2027);
        Globals.payoffSchedule = schedule;
        // For each of three months, every account pays its minimum and its resulting balance is
        // worked out. The calendar month is then advanced before the next line item is made, so
        // line item 1 belongs to calendar month 1, which is February.
        for (int loop = 0; loop < 3; loop++) {
            PayoffScheduleLineItem item = schedule.GetLineItem(loop);
            for (int account = 0; account < 3; account++) {
                item.getAccountPaymentInformation(account).setPayment(item.getAccountPaymentInformation(account).CalculateMinimumPayment());
                item.getAccountPaymentInformation(account).calculateResultingBalance();
            }
            Globals.calendarMonth = loop + 1;
            schedule.createNewLineItem();
        }

        // $1000, less the $50 payment, plus the $20 charge.
        assertEquals(100000L - 5000 + 2000, schedule.GetLineItem(1).getAccountPaymentInformation(0).getBalance(),
                     "the persistent charge is added each month");
        // The rent is paid off each month, and its $900 is added again.
        assertEquals(90000L, schedule.GetLineItem(2).getAccountPaymentInformation(1).getBalance(), "the rent comes again");
        // Line item 1, made in February, gets the $95 fee; line item 2 only loses another $50.
        assertEquals(50000L - 5000 + 9500, schedule.GetLineItem(1).getAccountPaymentInformation(2).getBalance(),
                     "the fee in its month");
        assertEquals(50000L - 5000 + 9500 - 5000, schedule.GetLineItem(2).getAccountPaymentInformation(2).getBalance(),
                     "and only then");
    }

    @Test
    void portfolioIsWrittenAndReadBackWithItsOptions() throws Exception {
        Account account = addAccount("Everything", 123456, 17990, Globals.PAYMENT_TYPE_BOTH, 250, 1500);
        AccountOptions options = account.getAccountOptions();
        // Each single-argument setter gets a different value from a counter: booleans alternate,
        // and Long and Integer setters get the next number. Two fields saved or read in swapped
        // places would therefore not compare equal. Setters taking other types are skipped.
        long value = 1;
        for (Method setter : AccountOptions.class.getMethods()) {
            Class<?>[] types = setter.getParameterTypes();
            if (!setter.getName().startsWith("set") || types.length != 1) continue;
            if (types[0] == boolean.class) setter.invoke(options, value++ % 2 == 0);
            if (types[0] == Long.class) setter.invoke(options, value++);
            if (types[0] == Integer.class) setter.invoke(options, (int) value++);
        }

        // The name has no extension; the loader reads it with .xml added, which is where
        // SavePortfolio wrote it.
        File file = new File(System.getProperty("user.home"), "round-trip");
        file.getParentFile().mkdirs();
        Globals.portfolio.SavePortfolio(file);
        // Clearing first makes the loaded account the only one, at index 0.
        clearPortfolio();
        Globals.portfolio.LoadPortfolio(new File(file.getPath() + ".xml"), new PortfolioTableModel(Globals.portfolio));

        AccountInformation info = Globals.portfolio.getAccountInformation(0);
        assertEquals("Everything", info.getName());
        assertEquals(123456L, info.getBalance());
        assertEquals(250L, info.getMinimumPayment());
        AccountOptions readBack = Globals.portfolio.getAccountOptions(0);
        // Compares every no-argument getter declared in AccountOptions with an underscore in its
        // name, between the values set and those read back. The assertion message names the getter
        // that differs.
        for (Method getter : AccountOptions.class.getMethods()) {
            if (getter.getParameterCount() == 0 && (getter.getName().startsWith("get") || getter.getName().startsWith("is"))
                    && getter.getDeclaringClass() == AccountOptions.class && getter.getName().contains("_")) {
                assertEquals(getter.invoke(options), getter.invoke(readBack), getter.getName());
            }
        }
    }
}
