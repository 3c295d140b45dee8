/*
 * Stand-in for MPAndroidChart (not served by any registry): com.github.mikephil.charting.data.PieEntry, one
 * slice of a pie: its value and its label. Written from its caller com.lorvovan.view.fragment.HomeFragment.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
