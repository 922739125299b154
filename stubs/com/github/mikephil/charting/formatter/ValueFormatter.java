// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /**
     * Abstract here; the library's default returns getFormattedValue(value).
     */
    public abstract String getAxisLabel(float value, AxisBase axis);
}
