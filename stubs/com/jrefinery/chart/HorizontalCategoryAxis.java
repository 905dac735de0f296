/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.chart.HorizontalCategoryAxis, which
 * no registry serves: org.jfree's CategoryAxis that can turn its labels upright
 * and leave out the labels that have no room.
 */
package com.jrefinery.chart;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.CategoryTick;
import org.jfree.chart.text.TextBlock;
import org.jfree.chart.ui.RectangleEdge;

public class HorizontalCategoryAxis extends org.jfree.chart.axis.CategoryAxis
{
    private boolean skipCategoryLabelsToFit = false;

    public HorizontalCategoryAxis(String label)
    {
        super(label);
    }

    public void setSkipCategoryLabelsToFit(boolean skip)
    {
        skipCategoryLabelsToFit = skip;
    }

    public void setVerticalCategoryLabels(boolean vertical)
    {
        setCategoryLabelPositions(vertical ? CategoryLabelPositions.UP_90 : CategoryLabelPositions.STANDARD);
    }

    public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D dataArea, RectangleEdge edge)
    {
        List ticks = super.refreshTicks(g2, state, dataArea, edge);
        if (!skipCategoryLabelsToFit || ticks.isEmpty()) return ticks;

        double room = dataArea.getWidth() / ticks.size();
        int step = (int) Math.ceil(g2.getFontMetrics(getTickLabelFont()).getHeight() / room);
        List shown = new ArrayList();
        for (int index = 0; index < ticks.size(); index++) {
            CategoryTick tick = (CategoryTick) ticks.get(index);
            shown.add(index % Math.max(step, 1) == 0 ? tick
                      : new CategoryTick(tick.getCategory(), new TextBlock(), tick.getLabelAnchor(),
                                         tick.getRotationAnchor(), tick.getAngle()));
        }
        return shown;
    }
}
