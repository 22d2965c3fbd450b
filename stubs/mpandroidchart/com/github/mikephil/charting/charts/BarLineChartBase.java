// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members this app calls, drawing plain bars and lines itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with an x axis at the bottom and a y axis on the left: draws the axis labels, grid lines,
 * the legend and the highlighted value's marker; subclasses draw the data.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected final RectF mContent = new RectF();
    protected float mMinX, mMaxX, mMinY, mMaxY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    /**
     * This is only stored, because this chart never zooms or pans; the library's chart lets a
     * pinch scale each axis that is enabled.
     */
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public boolean isScaleYEnabled() { return mScaleYEnabled; }

    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }

    public boolean isAutoScaleMinMaxEnabled() { return mAutoScaleMinMaxEnabled; }

    /** Extra x room on each side of the data (half a bar for bar charts). */
    protected float xSpace() {
        return 0f;
    }

    protected void calcRange() {
        mMinX = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - xSpace();
        mMaxX = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + xSpace();
        if (mMaxX <= mMinX) mMaxX = mMinX + 1f;
        YAxis y = mAxisLeft;
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        mMinY = y.isAxisMinCustom() ? y.getAxisMinimum() : dataMin - Math.abs(dataMax - dataMin) * 0.1f;
        mMaxY = y.isAxisMaxCustom() ? y.getAxisMaximum() : dataMax + Math.abs(dataMax - dataMin) * 0.1f;
        if (mMaxY <= mMinY) mMaxY = mMinY + 1f;
    }

    protected float px(float x) {
        return mContent.left + (x - mMinX) / (mMaxX - mMinX) * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mMinY) / (mMaxY - mMinY) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float text = mPaint.getTextSize();
        float legendHeight = mLegend.isEnabled() ? text * 2f : 0f;
        mContent.set(getPaddingLeft() + (mAxisLeft.isEnabled() ? text * 4f : text),
                getPaddingTop() + text,
                getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? text * 4f : text),
                getHeight() - getPaddingBottom() - text * 2f - legendHeight);
        if (mContent.width() <= 0 || mContent.height() <= 0) return;
        calcRange();
        drawAxes(canvas);
        drawData(canvas);
        if (mLegend.isEnabled()) drawLegend(canvas, mContent.bottom + text * 2f + legendHeight * 0.75f);
        // No description text is ever drawn here, whereas the library writes an enabled
        // description in a corner of the chart.
        drawMarker(canvas);
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStrokeWidth(1f);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        if (mAxisLeft.isEnabled()) {
            // Labels are spread evenly between the range's ends whether or not labels are forced;
            // the library rounds the interval to a round number unless they are forced.
            int count = Math.max(2, mAxisLeft.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = mMinY + (mMaxY - mMinY) * i / (count - 1);
                float y = py(value);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
                // Axis labels take the chart paint's 10 dp size and ignore the axis's own text
                // size, unlike the library.
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getValueFormatter().getAxisLabel(value, mAxisLeft),
                        mContent.left - mPaint.getTextSize() / 2f, y + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        // The right axis only reserves room and is never drawn, and the x axis always sits at the
        // bottom whatever its position; the library draws both y axes by default and puts the x
        // axis at the top.
        XAxis x = mXAxis;
        if (!x.isEnabled()) return;
        if (x.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        float step = x.isGranularityEnabled() ? x.getGranularity() : 1f;
        float range = mMaxX - mMinX;
        while (range / step > Math.max(2, x.getLabelCount()) * 2) step *= 2f;
        float offset = x.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(mMinX / step) * step; v <= mMaxX; v += step) {
            float pos = v + offset;
            if (pos > mMaxX) break;
            float xp = px(pos);
            if (x.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(xp, mContent.top, xp, mContent.bottom, mPaint);
            }
            mPaint.setColor(x.getTextColor());
            String label = x.getValueFormatter().getAxisLabel(v, x);
            if (label != null) canvas.drawText(label, xp, mContent.bottom + mPaint.getTextSize() * 1.5f, mPaint);
        }
    }

    private void drawLegend(Canvas canvas, float baseline) {
        float text = mPaint.getTextSize();
        float width = 0f;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (DataSet<? extends Entry> set : sets) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) width += text * 2f + mPaint.measureText(set.getLabel());
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x = (getWidth() - width) / 2f; break;
            case RIGHT: x = getWidth() - getPaddingRight() - width; break;
            default: x = getPaddingLeft() + text;
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<? extends Entry> set : sets) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - text * 0.8f, x + text * 0.8f, baseline, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x + text, baseline, mPaint);
            x += text * 2f + mPaint.measureText(label);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) return;
        DataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlight.getX()) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, px(e.getX()), py(e.getY() * mAnimator.getPhaseY()));
                return;
            }
        }
    }

    /** A tap highlights the value nearest to it (and shows the marker); a tap beside the data clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty() || mContent.width() <= 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        Highlight nearest = null;
        float best = Utils.convertDpToPixel(24f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(px(e.getX()) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        // A tap on the value that is already highlighted keeps it highlighted; the library clears
        // the highlight in that case.
        highlightValue(nearest);
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected abstract void drawData(Canvas canvas);
}
