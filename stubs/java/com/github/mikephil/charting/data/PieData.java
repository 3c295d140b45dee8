/*
 * Stand-in for MPAndroidChart (not served by any registry): com.github.mikephil.charting.data.PieData, the data
 * of a pie chart: one data set, and whether the slices' values are drawn (by default they are). Written
 * from its caller com.lorvovan.view.fragment.HomeFragment.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
