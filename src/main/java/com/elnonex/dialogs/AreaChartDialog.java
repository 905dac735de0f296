/*
 * Dialog that draws one account's payoff schedule as a stacked area, 3D vertical bar or line
 * chart, showing either the balance or the payment for each month. The constructor takes its
 * dataset from the PayoffSchedule according to type, then builds the chart through ChartFactory
 * according to kind. It then adjusts the plot and axes and places the chart in a bevel-bordered
 * container. The Print button sends that container to PrintUtilities, and it is enabled only when
 * the print license component is enabled in user preferences.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;
import com.elnonex.datastructure.PayoffSchedule;
import com.ithinksolutions.PrintUtilities;
import com.jrefinery.chart.CategoryPlot;
import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.ChartPanel;
import com.jrefinery.chart.HorizontalCategoryAxis;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.NumberAxis;
import com.jrefinery.data.DefaultCategoryDataset;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class AreaChartDialog extends JDialog {
	private JPanel mainPanel = new JPanel();
	private GridBagLayout mainLayout = new GridBagLayout();
	private JButton closeButton = new JButton();
	private JPanel chartContainer = new JPanel();
	private GridBagLayout chartLayout = new GridBagLayout();
	
	/**
	 * Codes for the kind argument; a value outside these builds no chart.
	 */
	public static final int AREA_CHART = 0;
	public static final int BAR_CHART_3D = 1;
	public static final int LINE_CHART = 2;

	/**
	 * Codes for the type argument, choosing balance figures or payment figures.
	 */
	public static final int BALANCE = 0;
	public static final int PAYMENT = 1;
  
	private JButton printButton = new JButton();
  
	/**
	 * Shorthand for a stacked area chart of balances.
	 */
	public AreaChartDialog(Frame frame, String title, boolean modal, PayoffSchedule ps, int account) {
		this( frame,  title,  modal, ps,  account,AREA_CHART, BALANCE);
	}

	public AreaChartDialog(Frame frame, String title, boolean modal, PayoffSchedule ps, int account, int kind, int type) {
		// The account name from the schedule's first line item is prefixed to the title; a null
		// schedule keeps the title as given.
		super(frame, (ps == null) ? title : ps.GetFirstLineItem().getAccountPaymentInformation(account).getName()+" "+title, modal);
		try {
		  initComponents();
		  
		  
		  	DefaultCategoryDataset dataset = null;
		  	JFreeChart chart = null;
			
		  	String xAxisLabel="";
		  	
			if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Print_Enabled))
			{
				printButton.setEnabled(true);
			}
			else
			{
				printButton.setEnabled(false);
				printButton.setToolTipText("Disabled because this product is not yet registered. After registering all print capabilities will be enabled.");
			}
			
			// Both types use the same category list from ReturnCategoriesForAccountBalance and the
			// same series names; only the data values and the axis label differ.
			if (type == BALANCE)
			{
		  		dataset = new DefaultCategoryDataset(ps.ReturnBalancePayoffDataForAccount(account));
		  		dataset.setSeriesNames(ps.ReturnAccountNamesForAccount(account));
		  		dataset.setCategories(ps.ReturnCategoriesForAccountBalance());
		  		xAxisLabel = "Balance";
			}
			
			if (type == PAYMENT)
			{
				dataset = new DefaultCategoryDataset(ps.ReturnPaymentPayoffDataForAccount(account));
		  		dataset.setSeriesNames(ps.ReturnAccountNamesForAccount(account));
		  		dataset.setCategories(ps.ReturnCategoriesForAccountBalance());
		  		xAxisLabel = "Payment";
				
			}
		  
		  	if(kind == AREA_CHART)
			{
		  		// "Month" labels the category axis, and xAxisLabel, holding "Balance" or
		  		// "Payment", is passed as the axis label that follows it; each kind repeats the
		  		// prefixed title.
		  		chart = ChartFactory.createStackedAreaChart(ps.GetFirstLineItem().getAccountPaymentInformation(account).getName()+" "+title,
		    	                                            "Month",
															xAxisLabel,
		                                                    dataset,
		                                                    true
		                                                    );
			}
			
			if(kind == BAR_CHART_3D)
			{
				chart = ChartFactory.createVerticalBarChart3D(ps.GetFirstLineItem().getAccountPaymentInformation(account).getName()+" "+title,
																"Month",
																xAxisLabel,
																dataset,
																true);
			}
			
			if(kind == LINE_CHART)
			{
				chart = ChartFactory.createLineChart(ps.GetFirstLineItem().getAccountPaymentInformation(account).getName()+" "+title,
													  "Month",
			                                          xAxisLabel,
			                                          dataset,
			                                          true);
			}
		  
			chart.setBackgroundPaint(Color.lightGray);

			// get a reference to the plot for further customisation...
	        
			CategoryPlot plot = chart.getCategoryPlot();
			
			// A half-transparent foreground keeps overlapping areas and bars visible, and zero
			// intro and trail gaps let the first and last months touch the plot edges.
			plot.setForegroundAlpha(0.5f);
			plot.setIntroGapPercent(0.0);
			plot.setTrailGapPercent(0.0);

			// change the auto tick unit selection to integer units only...
			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			
			// The range axis is not forced to include zero, so a balance that stays high still
			// fills the plot height; ticks are restricted to whole-number units.
			rangeAxis.setAutoRangeIncludesZero(false);
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			
			// OPTIONAL CUSTOMISATION COMPLETED.
	        

			HorizontalCategoryAxis domainAxis = (HorizontalCategoryAxis)plot.getDomainAxis();
			
			// Schedules can run to many monthly categories, so labels are drawn vertically and
			// some are skipped when they would not fit.
			domainAxis.setSkipCategoryLabelsToFit(true);
			domainAxis.setVerticalCategoryLabels(true);
			
		  
		  	ChartPanel chartPanel = new ChartPanel(chart);
			chartPanel.setPreferredSize(new Dimension(350, 350));
			// The chart panel fills the container in both directions, so resizing the dialog
			// resizes the chart.
			chartContainer.add(chartPanel, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0
									   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		  
		  
		  pack();
		}
		catch(Exception ex) {
		  ex.printStackTrace();
		}
	}
	
	public AreaChartDialog() {
		this(null, "", false, null, 0);
	}
	
	private void initComponents() throws Exception {
		mainPanel.setLayout(mainLayout);
		closeButton.setText("Close");
		closeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonClose_actionPerformed(e);
			}
		});
	    
		chartContainer.setBorder(BorderFactory.createLoweredBevelBorder());
		chartContainer.setMinimumSize(new Dimension(350, 350));
		chartContainer.setPreferredSize(new Dimension(350, 350));
		chartContainer.setLayout(chartLayout);
		
		printButton.setText("Print");
		printButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonPrint_actionPerformed(e);
			}
		});
		
		getContentPane().add(mainPanel);
		mainPanel.    add(closeButton, 
					   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				  ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 0, 12, 12), 0, 0));
		// The chart container spans both columns above the Print and Close buttons and takes all
		// extra space through its weights.
		mainPanel.    add(chartContainer, 
					   new GridBagConstraints(0, 0, 2, 1, 100.0, 100.0
				  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 0));
		mainPanel.    add(printButton, 
					   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				  ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
	}
	
	/**
	 * Closing disposes the dialog rather than just hiding it.
	 */
	void jButtonClose_actionPerformed(ActionEvent e) {
		dispose();
	}
	
	void jButtonPrint_actionPerformed(ActionEvent e) {
		// Only the bordered chart container is printed, so the buttons are left off the page.
		PrintUtilities.printComponent(chartContainer);
	}

}
