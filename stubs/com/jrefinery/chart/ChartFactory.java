/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.chart.ChartFactory, which no
 * registry serves: builds the charts the project asks for out of org.jfree's
 * plots and renderers.
 */
package com.jrefinery.chart;

import com.jrefinery.data.DefaultCategoryDataset;
import com.jrefinery.data.DefaultPieDataset;

import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;

public class ChartFactory
{
    public static JFreeChart createPie3DChart(String title, DefaultPieDataset dataset, boolean legend)
    {
        return new JFreeChart(title, new Pie3DPlot(dataset), legend);
    }

    public static JFreeChart createStackedAreaChart(String title, String categoryAxisLabel, String valueAxisLabel,
                                                    DefaultCategoryDataset dataset, boolean legend)
    {
        JFreeChart chart = createCategoryChart(title, categoryAxisLabel, valueAxisLabel, dataset, legend,
                                               new StackedAreaRenderer());
        // the months of a stacked area join, with no gap between categories
        chart.getCategoryPlot().getDomainAxis().setCategoryMargin(0.0);
        return chart;
    }

    public static JFreeChart createVerticalBarChart3D(String title, String categoryAxisLabel, String valueAxisLabel,
                                                      DefaultCategoryDataset dataset, boolean legend)
    {
        // Draws flat bars with org.jfree's BarRenderer, unlike JFreeChart's
        // createVerticalBarChart3D, which draws bars with depth.
        return createCategoryChart(title, categoryAxisLabel, valueAxisLabel, dataset, legend, new BarRenderer());
    }

    public static JFreeChart createLineChart(String title, String categoryAxisLabel, String valueAxisLabel,
                                             DefaultCategoryDataset dataset, boolean legend)
    {
        return createCategoryChart(title, categoryAxisLabel, valueAxisLabel, dataset, legend,
                                   new LineAndShapeRenderer(true, false));
    }

    private static JFreeChart createCategoryChart(String title, String categoryAxisLabel, String valueAxisLabel,
                                                  DefaultCategoryDataset dataset, boolean legend,
                                                  CategoryItemRenderer renderer)
    {
        return new JFreeChart(title, new CategoryPlot(dataset, categoryAxisLabel, valueAxisLabel, renderer), legend);
    }
}
