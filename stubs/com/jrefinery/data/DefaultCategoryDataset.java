/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.data.DefaultCategoryDataset, which
 * no registry serves: a table of values indexed [series][category], handed on to
 * org.jfree's DefaultCategoryDataset once its series and categories are named.
 */
package com.jrefinery.data;

public class DefaultCategoryDataset extends org.jfree.data.category.DefaultCategoryDataset
{
    private double[][] data;
    private String[] seriesNames;
    private String[] categories;

    public DefaultCategoryDataset(double[][] data)
    {
        this.data = data;
    }

    public void setSeriesNames(String[] seriesNames)
    {
        this.seriesNames = seriesNames;
        fill();
    }

    public void setCategories(String[] categories)
    {
        this.categories = categories;
        fill();
    }

    private void fill()
    {
        if (seriesNames == null || categories == null) return;
        clear();
        for (int series = 0; series < data.length; series++)
            for (int category = 0; category < data[series].length; category++)
                addValue(data[series][category], seriesNames[series], categories[category]);
    }
}
