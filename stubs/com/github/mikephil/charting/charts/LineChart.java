// Stand-in for MPAndroidChart's LineChart (not served here): a plain View that keeps its axes,
// settings and data, and draws each data set's line (and the area under it, where the set is filled)
// across the view, the last visibleXRangeMaximum of x shown; no axes, labels or markers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private LineChartRenderer renderer = new LineChartRenderer(this, animator, viewPortHandler);
    private LineData data;
    private float extraRightOffset, visibleXRangeMaximum = Float.MAX_VALUE;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; invalidate(); }
    public void setScaleEnabled(boolean enabled) {}
    public void setDrawBorders(boolean enabled) {}
    public void setDrawGridBackground(boolean enabled) {}
    public void setExtraRightOffset(float offset) { extraRightOffset = offset; }
    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public LineChartRenderer getRenderer() { return renderer; }
    /**
     * The renderer is only stored; onDraw never calls it, unlike MPAndroidChart, which draws
     * through the chart's renderer.
     */
    public void setRenderer(LineChartRenderer renderer) { this.renderer = renderer; }
    /**
     * Ignored; the line spans the view from its left edge to the width less the extra right
     * offset.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {}
    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }
    /**
     * Only redraws: the shown window always ends at the largest x, whatever x is passed.
     */
    public void moveViewToX(float x) { invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    public void clear() { data = null; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; data.getDataSetByIndex(i) != null; i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        }
        minX = Math.max(minX, maxX - visibleXRangeMaximum);
        float density = getResources().getDisplayMetrics().density;
        float right = getWidth() - extraRightOffset * density, bottom = getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; data.getDataSetByIndex(i) != null; i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (Entry e : set.getValues()) {
                if (e.getX() < minX) continue;
                // Points are joined by straight segments whatever the data set's mode, and no
                // circles or values are drawn.
                float x = maxX == minX ? right / 2 : right * (e.getX() - minX) / (maxX - minX);
                float y = maxY == minY ? bottom / 2 : bottom - bottom * (e.getY() - minY) / (maxY - minY);
                if (line.isEmpty()) { line.moveTo(x, y); firstX = x; } else line.lineTo(x, y);
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                Path area = new Path(line);
                area.lineTo(lastX, bottom);
                area.lineTo(firstX, bottom);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
        }
    }
}
