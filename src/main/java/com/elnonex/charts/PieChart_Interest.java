/*
 * Pie chart of each account's interest for the selected schedule period. It extends JPanel
 * directly and repeats PieChart_Abstract's layout, listener and chart-building steps, so changes
 * to those steps must be made in both classes. The PayoffSchedule constructor fills the combo box
 * from ReturnCategoriesMinusLast and then builds the first chart. Each selection change calls
 * GetPieDataset again through CreateAndAddChart and repaints.
 */
package com.elnonex.charts;

import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.datastructure.PayoffScheduleLineItem;
import com.elnonex.utils.LongTools;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.ChartPanel;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.Pie3DPlot;
import com.jrefinery.data.DefaultPieDataset;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PieChart_Interest extends JPanel
{
    protected PayoffSchedule ps;

    private GridBagLayout layout = new GridBagLayout();
    private JLabel monthYearLabel = new JLabel();
    protected JComboBox jComboBoxMonthYear =new JComboBox();
    private ChartPanel chartPanel;
    private DefaultPieDataset dataset;

    /**
     * Builds only the label and combo box; no chart is made because ps is null.
     */
    public PieChart_Interest()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public PieChart_Interest(PayoffSchedule ps)
    {
        this.ps = ps;
        try
        {
            // The combo box must be rebuilt before jbInit so that the listener and layout attach
            // to it. Its entries come from ReturnCategoriesMinusLast, and entry i is read as line
            // item i.
            jComboBoxMonthYear = new JComboBox(ps.ReturnCategoriesMinusLast());
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // This call is outside the try, so the chart is still attempted if combo box setup failed.
        CreateAndAddChart();
    }

    public  String ReturnPieName()
    {
        return "Interest Pie Chart; " + jComboBoxMonthYear.getSelectedItem();
    }

    /**
     * Accounts with zero interest get no slice. The slice value is the raw Long, not divided by
     * 100 as in PieChart_Balance; slice proportions are the same either way.
     */
    public DefaultPieDataset GetPieDataset()
    {
        DefaultPieDataset data = new DefaultPieDataset();
        PayoffScheduleLineItem psli = ps.GetLineItem(jComboBoxMonthYear.getSelectedIndex());

        for(int loop = 0; loop < ps.getNumberOfAccounts(); loop++) {
            if(psli.getAccountPaymentInformation(loop).getResultingInterest().longValue() == 0) {
                continue;
            }
            Long value = psli.getAccountPaymentInformation(loop).getResultingInterest();
            data.setValue(psli.getAccountPaymentInformation(loop).getName() + " (" +
                                       LongTools.LongToDollars(value) + ")",
                                        psli.getAccountPaymentInformation(loop).getResultingInterest());
        }
        return data;
    }

    protected void CreateAndAddChart()
    {
        dataset = GetPieDataset();

        // If the dataset is null, the panel is left unchanged.
        if(dataset != null) {
            JFreeChart chart = ChartFactory.createPie3DChart(ReturnPieName(),
                    dataset,
                    true);
            chart.setBackgroundPaint(Color.lightGray);
            Pie3DPlot plot = (Pie3DPlot)chart.getPlot();
            plot.setStartAngle(270);
            plot.setDirection(1);
            plot.setForegroundAlpha(0.6F);
            plot.setInteriorGapPercent(0.33);
            plot.setShowSeriesLabels(false);

            // The ChartPanel is created on the first call and reused afterwards with the new
            // chart.
            if (chartPanel == null) {
                chartPanel = new ChartPanel(chart);
            }
            else {
                chartPanel.setChart(chart);
            }
            chartPanel.setPreferredSize(new Dimension(500, 270));
            // Re-adding the panel moves it rather than duplicating it; it fills row 0 across both
            // columns.
            add(chartPanel, new GridBagConstraints(
                0, 0, 2, 1, 100.0D, 100.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
    }

    protected void jbInit()
    throws Exception
    {
        this.setLayout(layout);
        monthYearLabel.setText("Month, Year:");
        jComboBoxMonthYear.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        jComboBoxMonthYear_actionPerformed(e);
                    }
                }
            );
        // The label goes in column 0 and the combo box in column 1 of row 1; the combo box takes
        // the extra width.
        this.add(monthYearLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D
                                                        ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                                                        new Insets(12, 12, 12, 0), 0, 0));
        this.add(jComboBoxMonthYear, new GridBagConstraints(1, 1, 1, 1, 100D, 0.0D
                                                            , GridBagConstraints.SOUTHWEST,
                                                            GridBagConstraints.HORIZONTAL,
                                                            new Insets(12, 12, 12, 12), 0, 0));
    }

    void jComboBoxMonthYear_actionPerformed(ActionEvent e)
    {
        // Only selection changes rebuild the chart. Unlike PieChart_Abstract, an exception thrown
        // while rebuilding is not caught here.
        if ("comboBoxChanged".equalsIgnoreCase(e.getActionCommand())) {
            CreateAndAddChart();

            // Repaints at once so the new chart shows immediately.
            paintImmediately(getVisibleRect());
        }

    }

}
