/*
 * Line chart of the schedule's debt-to-income ratio per month, for an income the user types into a
 * field under the chart. Pressing the field's action, such as Enter, rebuilds the chart in place
 * through CreateAndAddChart, reading the field's current value. The income text is read from the
 * preferences with a default, and it is written back by SaveIncomeString only when it parses as a
 * number.
 */
package com.elnonex.charts;

import com.elnonex.Globals;
import com.elnonex.customfields.DecimalField;
import com.elnonex.datastructure.PayoffSchedule;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.data.DefaultCategoryDataset;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JLabel;

/*
The total balance of each month divided by the income
 */
public class LineChart_DebtIncomeRatio extends CategoryChart_Abstract
{
    private JLabel incomeLabel = new JLabel();
    private DecimalField incomeField = new DecimalField(0, 12, new DecimalFormat("0.00"));

    public LineChart_DebtIncomeRatio()
    {
    }

    public LineChart_DebtIncomeRatio(PayoffSchedule ps, double income)
    {
        // ps is set here rather than through super(ps), because super(ps) would run CreateChart
        // before incomeField is initialised and so throw a NullPointerException; the implicit
        // super() still sets the grid layout.
        this.ps = ps;
        // The income must be in the field before the first chart is built, since CreateChart reads
        // it.
        incomeField.setValue(income);
        CreateAndAddChart();

        incomeLabel.setText("Income:");
        incomeField.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                CreateAndAddChart();
            }
        });
        // The label and field go in row 1, under the chart panel, which takes row 0 across both
        // columns.
        add(incomeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHEAST,
                                                GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
        add(incomeField, new GridBagConstraints(1, 1, 1, 1, 100D, 0.0D, GridBagConstraints.SOUTHWEST,
                                                GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
    }

    public JFreeChart CreateChart()
    {
        // The whole dataset is a single series computed by the schedule from the income currently
        // in the field.
        DefaultCategoryDataset dataset = new DefaultCategoryDataset(ps.ReturnDebtIncomeRatioData(incomeField.getValue()));
        dataset.setSeriesNames(new String[] {"Debt-to-Income Ratio"});
        dataset.setCategories(ps.ReturnCategories());
        return ChartFactory.createLineChart("Debt-to-Income Ratio", "Month", "Ratio", dataset, true);
    }

    public static String GetIncomeString()
    {
        // Gives "50000.00" when no income has been stored yet.
        return Globals.userPrefs.getProperty(Globals.DEBT_TO_INCOME_PROPERTY, "50000.00");
    }

    public void SaveIncomeString() throws IOException
    {
        try
        {
            // The parse is only a test: text that does not parse, such as "" or "abc", throws, and
            // the stored income is left as it was.
            new Double(incomeField.getText());
        }
        catch (NumberFormatException notANumber)
        {
            return; // keep the last income that reads back as a number
        }
        Globals.userPrefs.setPref(Globals.DEBT_TO_INCOME_PROPERTY, incomeField.getText());
        // Save rewrites the whole preferences file, and an IOException from it passes to the
        // caller.
        Globals.userPrefs.Save();
    }
}
