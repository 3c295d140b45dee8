/*
 * Stand-in for MPAndroidChart (not served by any registry): com.github.mikephil.charting.data.PieDataSet, the
 * slices of a pie with the set's label and colours (slice i takes colour i, going round when there are
 * fewer colours). Written from its caller com.lorvovan.view.fragment.HomeFragment; the list of colours is
 * kept as given, as the library does.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
