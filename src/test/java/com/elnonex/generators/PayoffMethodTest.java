/*
 * Checks the payoff generators against a four-account portfolio that each test starts from and
 * ends by clearing, shared through Globals. generate() puts a new schedule beginning March 2027
 * into Globals.payoffSchedule and runs a generator on it, and the tests then read per-account
 * payments or month totals; amounts are in cents.
 */
package com.elnonex.generators;

import static com.elnonex.SwingSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elnonex.Globals;
import com.elnonex.datastructure.PayoffSchedule;

import java.util.Calendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PayoffMethodTest {

    /**
     * Accounts are added in this order, so indices 0 to 3 line up with the methods in the first
     * test.
     */
    @BeforeEach
    void portfolio() throws Exception {
        // a fixed $50 minimum on each: the highest rate, the lowest rate, the lowest and the highest balance
        addAccount("Visa", 200000, 20000, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        addAccount("Student Loan", 500000, 3000, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        addAccount("Store Card", 100000, 10000, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        addAccount("Car Loan", 800000, 12000, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        Globals.calendarMonth = Calendar.MARCH;
    }

    @AfterEach
    void clear() {
        clearPortfolio();
    }

    private PayoffSchedule generate(Class<? extends GeneratorBase> method, long monthlyAmount) throws Exception {
        PayoffSchedule schedule = new PayoffSchedule(Globals.portfolio, Calendar.MARCH, 2027);
        Globals.payoffSchedule = schedule;
        // The generator needs a public constructor taking a PayoffSchedule and a boxed Long, or
        // getConstructor throws NoSuchMethodException.
        method.getConstructor(PayoffSchedule.class, Long.class).newInstance(schedule, monthlyAmount).run(false);
        return schedule;
    }

    private static long payment(PayoffSchedule schedule, int month, int account) {
        return schedule.GetLineItem(month).getAccountPaymentInformation(account).getPayment();
    }

    @Test
    void eachMethodPowerPaysItsTargetAccount() throws Exception {
        Class<?>[] methods = {Generator_HighestInterest.class, Generator_LowestInterest.class,
                              Generator_LowestBalance.class, Generator_HighestBalance.class};
        int[] targets = {0, 1, 2, 3};
        for (int loop = 0; loop < methods.length; loop++) {
            PayoffSchedule schedule = generate((Class<? extends GeneratorBase>) methods[loop], 30000L);
            for (int account = 0; account < 4; account++) {
                // A 30000 budget less four 5000 minimums leaves 10000 for the target, which
                // therefore pays 15000 in March.
                assertEquals(account == targets[loop] ? 15000 : 5000, payment(schedule, 0, account),
                             methods[loop].getSimpleName() + ", account " + account);
            }
        }
    }

    @Test
    void aManuallyPrioritizedAccountIsTargetedFirst() throws Exception {
        // Priority 0 on the lowest-rate account outranks the highest-interest order, which would
        // otherwise target Visa.
        Globals.portfolio.getAccountOptions(1).setManualPriority_Enabled(true);
        Globals.portfolio.getAccountOptions(1).setManualPriority_PriorityNumber(0);
        PayoffSchedule schedule = generate(Generator_HighestInterest.class, 30000L);
        assertEquals(15000, payment(schedule, 0, 1));
        assertEquals(5000, payment(schedule, 0, 0));
    }

    @Test
    void unlicensedSchedulesStopAfterSixMonthsUnlessPaidOffSooner() throws Exception {
        // Four accounts at 30000 a month stay unpaid after six months, so these 7 line items come
        // from the cut-off and not from payoff.
        assertEquals(7, generate(Generator_HighestInterest.class, 30000L).getMonths());
        // Removes the four accounts from portfolio(), so the Store Card becomes account 0.
        clearPortfolio();
        addAccount("Store Card", 100000, 10000, Globals.PAYMENT_TYPE_FIXED, 5000, 0);
        PayoffSchedule paidOff = generate(Generator_HighestInterest.class, 40000L);
        // 100000 less two 40000 payments leaves 20000 plus interest, which the third month clears.
        assertEquals(3, paidOff.getMonths());
        assertEquals(0, paidOff.GetLineItem(2).getAccountPaymentInformation(0).getResultingBalance());
    }

    @Test
    void extraPaymentsAddToTheMonthsBudgetInTheirMonths() throws Exception {
        var options = Globals.portfolio.getAccountOptions(3);
        options.setExtraPayment_Enabled(true);
        options.setExtraPayment_March(true);
        options.setExtraPayment_Payment(10000L);
        PayoffSchedule schedule = generate(Generator_HighestInterest.class, 20000L);
        // Month 0 is March, so its total is the 20000 budget plus the 10000 extra.
        assertEquals(30000, schedule.GetLineItem(0).TotalLineItemPayments(), "March has the extra $100");
        assertEquals(20000, schedule.GetLineItem(1).TotalLineItemPayments(), "April has not");

        // Account 3's March extra stays enabled, so this second schedule's March carries both
        // extras.
        options = Globals.portfolio.getAccountOptions(2);
        options.setExtraPayment_Enabled(true);
        options.setExtraPayment_March(true);
        options.setExtraPayment_Payment(150000L);
        Globals.calendarMonth = Calendar.MARCH;
        // The 150000 extra exceeds the Store Card's 100000 balance, yet its March payment is
        // capped at that balance.
        assertEquals(100000, payment(generate(Generator_HighestInterest.class, 20000L), 0, 2), "an extra payment above the balance pays it off");
    }
}
