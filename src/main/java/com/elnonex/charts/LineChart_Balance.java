/*
 * Line chart of each account's balance per month. The chart is built at construction only when a
 * PayoffSchedule is given.
 */
package com.elnonex.charts;

import com.elnonex.datastructure.PayoffSchedule;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.JFreeChart;

public class LineChart_Balance extends CategoryChart_Abstract
{
    public LineChart_Balance()
    {
    }

    public LineChart_Balance(PayoffSchedule ps)
    {
        super(ps);
    }

    public JFreeChart CreateChart()
    {
        return ChartFactory.createLineChart("Balance Line Chart", "Month", "Balance", GetBalanceDataset(), true);
    }
}
