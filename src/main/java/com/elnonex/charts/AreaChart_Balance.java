/*
 * Stacked area chart of each account's balance per month. The PayoffSchedule constructor builds
 * the chart at once, while the no-argument one leaves the panel empty.
 */
package com.elnonex.charts;

import com.elnonex.datastructure.PayoffSchedule;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.JFreeChart;

public class AreaChart_Balance extends CategoryChart_Abstract
{
    public AreaChart_Balance()
    {
    }

    public AreaChart_Balance(PayoffSchedule ps)
    {
        super(ps);
    }

    public JFreeChart CreateChart()
    {
        return ChartFactory.createStackedAreaChart("Balance Stacked Area Chart", "Month", "Balance", GetBalanceDataset(), true);
    }
}
