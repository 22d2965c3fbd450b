// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members this app calls, drawing plain bars and lines itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Circles are 4 dp with a 2 dp hole here; the library's defaults are 8 dp and 4 dp.
        float radius = Utils.convertDpToPixel(4f);
        for (LineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            if (count == 0) continue;
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY() * mAnimator.getPhaseY());
                if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                Path fill = new Path(line);
                // The fill always reaches the plot's bottom edge; the library's default fill
                // formatter stops at zero when the set has values on both sides of it.
                fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), mContent.bottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), mContent.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                int save = canvas.save();
                canvas.clipPath(fill);
                if (drawable != null) {
                    drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor(set.getColor() & 0x55ffffff);
                }
                canvas.restoreToCount(save);
            }
            float[] dash = set.getDash();
            if (dash == null || dash[0] > 0f) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(set.getLineWidth());
                mPaint.setColor(set.getColor());
                mPaint.setPathEffect(dash != null ? new DashPathEffect(new float[] {dash[0], dash[1]}, dash[2]) : null);
                canvas.drawPath(line, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY() * mAnimator.getPhaseY());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, radius, mPaint);
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2f, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    // Value labels use the x axis formatter; the library uses the data set's own
                    // value formatter.
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getY()), x, y - radius * 1.5f, mPaint);
                }
            }
        }
    }
}
