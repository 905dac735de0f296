/*
 * Bar chart of each account's balance per month, using the base class's dataset. A chart is built
 * only when the constructor is given a PayoffSchedule.
 */
package com.elnonex.charts;

import com.elnonex.datastructure.PayoffSchedule;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.JFreeChart;

public class BarChart_Balance extends CategoryChart_Abstract
{
    public BarChart_Balance()
    {
    }

    public BarChart_Balance(PayoffSchedule ps)
    {
        super(ps);
    }

    public JFreeChart CreateChart()
    {
        return ChartFactory.createVerticalBarChart3D("Balance Bar Chart", "Month", "Balance", GetBalanceDataset(), true);
    }
}
