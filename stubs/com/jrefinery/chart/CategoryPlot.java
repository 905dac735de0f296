/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.chart.CategoryPlot, which no
 * registry serves: org.jfree's CategoryPlot with the old gap setters.
 */
package com.jrefinery.chart;

import com.jrefinery.data.DefaultCategoryDataset;

import org.jfree.chart.renderer.category.CategoryItemRenderer;

public class CategoryPlot extends org.jfree.chart.plot.CategoryPlot
{
    public CategoryPlot(DefaultCategoryDataset dataset, String categoryAxisLabel, String valueAxisLabel,
                        CategoryItemRenderer renderer)
    {
        super(dataset, new HorizontalCategoryAxis(categoryAxisLabel), new NumberAxis(valueAxisLabel), renderer);
    }

    public void setIntroGapPercent(double percent)
    {
        getDomainAxis().setLowerMargin(percent);
    }

    public void setTrailGapPercent(double percent)
    {
        getDomainAxis().setUpperMargin(percent);
    }
}
