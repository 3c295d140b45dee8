/*
 * Stand-in for MPAndroidChart (not served by any registry): com.github.mikephil.charting.components.Description,
 * the text a chart draws in its bottom right corner (none when empty). Written from its caller
 * com.lorvovan.view.fragment.HomeFragment.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
