/*
 * Stand-in for JFreeChart 0.9's com.jrefinery.data.DefaultPieDataset, which no
 * registry serves: the pie data handed on to org.jfree's DefaultPieDataset.
 */
package com.jrefinery.data;

public class DefaultPieDataset extends org.jfree.data.general.DefaultPieDataset<String>
{
}
