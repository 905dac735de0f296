/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.chart.Pie3DPlot, which no registry
 * serves: org.jfree's PiePlot3D with the old setters.
 */
package com.jrefinery.chart;

import com.jrefinery.data.DefaultPieDataset;

import org.jfree.chart.util.Rotation;

public class Pie3DPlot extends org.jfree.chart.plot.PiePlot3D
{
    public Pie3DPlot(DefaultPieDataset dataset)
    {
        super(dataset);
    }

    /** 0 turns the sections clockwise, any other value anticlockwise. */
    public void setDirection(int direction)
    {
        setDirection(direction == 0 ? Rotation.CLOCKWISE : Rotation.ANTICLOCKWISE);
    }

    public void setInteriorGapPercent(double percent)
    {
        setInteriorGap(percent);
    }

    public void setShowSeriesLabels(boolean show)
    {
        if (!show) setLabelGenerator(null);
    }
}
