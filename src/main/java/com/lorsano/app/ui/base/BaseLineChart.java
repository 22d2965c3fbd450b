/*
 * Presets a LineChart with x-axis labels at the bottom, about three of them, the right y-axis
 * hidden and no description.
 */
package com.lorsano.app.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

public final class BaseLineChart extends LineChart {
    @Override
    protected final void init() {
        super.init();
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        XAxis xAxis = getXAxis();
        // Passing false lets the library place labels near a count of three instead of forcing
        // exactly three.
        xAxis.setLabelCount(3, false);
        getAxisRight().setEnabled(false);
        setDescription(null);
    }

    public BaseLineChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
