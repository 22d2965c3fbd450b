package com.lorsano.app.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;

/**
 * Line chart with the X axis at the bottom, no right axis and no description.
 */
public final class BaseLineChart extends zj.d_2 {
    @Override
    public final void i() {
        super.i();
        // Defaults are applied after the base setup so they override it.
        getXAxis().G = XAxis.XAxisPosition.BOTTOM;
        ak.a_2 xAxis = getXAxis();
        xAxis.o = 3;
        xAxis.r = false;
        getAxisRight().a = false;
        setDescription(null);
    }

    public BaseLineChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
