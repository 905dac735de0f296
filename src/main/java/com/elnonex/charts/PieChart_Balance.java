/*
 * Pie chart of each account's balance at the schedule period selected in the combo box, built on
 * PieChart_Abstract.
 */
package com.elnonex.charts;

import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.utils.LongTools;
import com.jrefinery.data.DefaultPieDataset;

public class PieChart_Balance extends PieChart_Abstract
{
    public PieChart_Balance(PayoffSchedule ps)
    {
        super(ps);
    }

    /**
     * Creates no chart, and GetPieDataset would fail here because ps is null.
     */
    public PieChart_Balance()
    {
    }

    public  String ReturnPieName()
    {
        return "Balance Pie Chart; " + jComboBoxMonthYear.getSelectedItem();
    }

    /**
     * The combo box's selected index is used as the line-item index. Accounts with a zero balance
     * get no slice. Each slice value is the balance divided by 100, so a balance of 12345 becomes
     * 123.45.
     */
    public DefaultPieDataset GetPieDataset()
    {
        DefaultPieDataset data = new DefaultPieDataset();
        PayoffScheduleLineItem psli = ps.GetLineItem(jComboBoxMonthYear.getSelectedIndex());
        for(int loop = 0; loop < ps.getNumberOfAccounts(); loop++) {
            if(psli.getAccountPaymentInformation(loop).getBalance().longValue() == 0) {
                continue;
            }
            Long value = psli.getAccountPaymentInformation(loop).getBalance();
            data.setValue(psli.getAccountPaymentInformation(loop).getName() + " (" +
                                       LongTools.LongToDollars(value) + ")",
                                        new Double((psli.getAccountPaymentInformation(loop).getBalance()).longValue() / 100d));
        }
        return data;
    }
}
