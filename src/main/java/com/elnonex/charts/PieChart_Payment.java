/*
 * Pie chart of each account's payment for the selected schedule period, with slice data supplied
 * to PieChart_Abstract.
 */
package com.elnonex.charts;

import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.utils.LongTools;
import com.jrefinery.data.DefaultPieDataset;

public class PieChart_Payment extends PieChart_Abstract
{
    /**
     * Creates no chart; ps stays null.
     */
    public PieChart_Payment()
    {
    }

    public PieChart_Payment(PayoffSchedule ps)
    {
        super(ps);
    }

    public  String ReturnPieName()
    {
        return "Payments Pie Chart; " + jComboBoxMonthYear.getSelectedItem();
    }

    /**
     * The selected combo box index picks the line item, and accounts with a zero payment are
     * skipped. Each key is the account name followed by the payment in dollars. The slice value is
     * the raw payment Long.
     */
    public DefaultPieDataset GetPieDataset()
    {
        DefaultPieDataset data = new DefaultPieDataset();
        PayoffScheduleLineItem psli = ps.GetLineItem(jComboBoxMonthYear.getSelectedIndex());

        for(int loop = 0; loop < ps.getNumberOfAccounts(); loop++) {
            if(psli.getAccountPaymentInformation(loop).getPayment().longValue() == 0) {
                continue;
            }
            Long value = psli.getAccountPaymentInformation(loop).getPayment();
            data.setValue(psli.getAccountPaymentInformation(loop).getName() + " (" +
                                       LongTools.LongToDollars(value) + ")",
                                        psli.getAccountPaymentInformation(loop).getPayment());
        }
        return data;
    }
}
