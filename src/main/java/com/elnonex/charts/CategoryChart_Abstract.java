/*
 * Base panel for the month-by-month charts: a subclass supplies CreateChart, and CreateAndAddChart
 * puts the result into one ChartPanel that fills the grid. The PayoffSchedule constructor calls
 * CreateChart while the superclass is still constructing, before any subclass field initialisers
 * have run. A later call to CreateAndAddChart swaps the new chart into the existing panel instead
 * of adding a second one.
 */
package com.elnonex.charts;

import com.elnonex.datastructure.PayoffSchedule;
import com.jrefinery.chart.ChartPanel;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.data.DefaultCategoryDataset;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/*
A chart of the payoff schedule month by month, built like PieChart_Abstract
 */
public abstract class CategoryChart_Abstract extends JPanel
{
    protected PayoffSchedule ps;
    private GridBagLayout layout = new GridBagLayout();
    /**
     * Stays null until the first CreateAndAddChart call; that null is what tells it to add a panel
     * rather than reuse one.
     */
    private ChartPanel chartPanel;

    public CategoryChart_Abstract()
    {
        setLayout(layout);
    }

    public CategoryChart_Abstract(PayoffSchedule ps)
    {
        this();
        this.ps = ps;
        CreateAndAddChart();
    }

    public abstract JFreeChart CreateChart();

    /**
     * Every account's balance month by month.
     */
    protected DefaultCategoryDataset GetBalanceDataset()
    {
        // One series per account, named from ReturnAccountNames, with ReturnCategories giving the
        // month labels.
        DefaultCategoryDataset dataset = new DefaultCategoryDataset(ps.ReturnBalancePayoffData());
        dataset.setSeriesNames(ps.ReturnAccountNames());
        dataset.setCategories(ps.ReturnCategories());
        return dataset;
    }

    protected void CreateAndAddChart()
    {
        JFreeChart chart = CreateChart();
        chart.setBackgroundPaint(Color.lightGray);

        if (chartPanel == null) {
            chartPanel = new ChartPanel(chart);
            chartPanel.setPreferredSize(new Dimension(500, 270));
            // The panel spans two columns so that the label and field in row 1 of
            // LineChart_DebtIncomeRatio fit beneath it, and its weights of 100 give it all the
            // spare space.
            add(chartPanel, new GridBagConstraints(
                0, 0, 2, 1, 100.0D, 100.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        else {
            // Reusing the panel keeps its size and place in the layout when the chart is rebuilt.
            chartPanel.setChart(chart);
        }
    }
}
