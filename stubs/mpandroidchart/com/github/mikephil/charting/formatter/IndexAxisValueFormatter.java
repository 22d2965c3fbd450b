// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members this app calls, drawing plain bars and lines itself.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Labels the axis position i with the i-th value; other positions stay blank. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] mValues = new String[] {};

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) mValues = values;
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) mValues = values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || index != (int) value) return "";
        // A null label gives a blank here, where the library returns the null itself.
        return mValues[index] != null ? mValues[index] : "";
    }

    public String[] getValues() { return mValues; }

    public void setValues(String[] values) {
        mValues = values != null ? values : new String[] {};
    }
}
