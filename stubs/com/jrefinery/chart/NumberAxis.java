/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.chart.NumberAxis, which no registry
 * serves: org.jfree's NumberAxis.
 */
package com.jrefinery.chart;

public class NumberAxis extends org.jfree.chart.axis.NumberAxis
{
    public NumberAxis(String label)
    {
        super(label);
    }
}
