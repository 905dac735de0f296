/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.chart.JFreeChart, which no registry
 * serves: a chart drawn by org.jfree's JFreeChart.
 */
package com.jrefinery.chart;

import org.jfree.chart.plot.Plot;

public class JFreeChart extends org.jfree.chart.JFreeChart
{
    public JFreeChart(String title, Plot plot, boolean legend)
    {
        super(title, DEFAULT_TITLE_FONT, plot, legend);
    }

    public CategoryPlot getCategoryPlot()
    {
        return (CategoryPlot) getPlot();
    }
}
