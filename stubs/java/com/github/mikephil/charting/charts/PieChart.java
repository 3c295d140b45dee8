/*
 * Stand-in for MPAndroidChart (not served by any registry): com.github.mikephil.charting.charts.PieChart, a
 * View that draws a pie. Written from its callers com.lorvovan.view.fragment.HomeFragment and its
 * ViewBinding. onDraw draws one slice per entry, its angle proportional to the entry's share of the sum,
 * clockwise from the top, in the data set's colours; a hole of holeRadius percent of the radius with the
 * centre text in it; the entry labels (and the values, when the data draws them) on the slices; under the
 * pie a legend (each entry that has a colour: the colour and label; then the set's label); and the description bottom right.
 * A sum of 0 draws no slice.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    private PieData data;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private Description description = new Description();
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        float legendText = 11f * density;
        float legendHeight = legendText * 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float radius = Math.min(width, height) / 2 - 4 * density;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float hole = radius * holeRadius / 100f;

        float sum = 0;
        for (PieEntry entry : entries) {
            sum += entry.getValue();
        }

        // slices
        paint.setStyle(Paint.Style.FILL);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] middles = new float[entries.size()];
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sum > 0 ? entries.get(i).getValue() / sum * 360f : 0;
            middles[i] = angle + sweep / 2;
            if (sweep > 0) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            angle += sweep;
        }

        // hole and centre text
        if (hole > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12f * density);
        paint.setColor(Color.BLACK);
        canvas.drawText(centerText.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);

        // labels and values on the slices
        float labelRadius = hole > 0 ? (radius + hole) / 2 : radius * 0.7f;
        DecimalFormat format = new DecimalFormat("0.#");
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            if (entries.get(i).getValue() <= 0) {
                continue;
            }
            double rad = Math.toRadians(middles[i]);
            float x = cx + (float) (labelRadius * Math.cos(rad));
            float y = cy + (float) (labelRadius * Math.sin(rad));
            if (drawEntryLabels && entries.get(i).getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * density);
                canvas.drawText(entries.get(i).getLabel(), x, y, paint);
                y += paint.getTextSize();
            }
            if (data.isDrawValuesEnabled()) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(13f * density);
                canvas.drawText(format.format(entries.get(i).getValue()), x, y, paint);
            }
        }

        // legend
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legendText);
        float form = 8f * density;
        float x = getPaddingLeft() + 4 * density;
        float baseline = getHeight() - getPaddingBottom() - legendText / 2;
        for (int i = 0; i < entries.size() && i < set.getColors().size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            x += form + 3 * density;
            paint.setColor(Color.BLACK);
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + 8 * density;
        }
        if (set.getLabel() != null) {
            paint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), x, baseline, paint);
        }

        // description
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(8f * density);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 4 * density,
                    getHeight() - getPaddingBottom() - legendHeight, paint);
        }
    }
}
