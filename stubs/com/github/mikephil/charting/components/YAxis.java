// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Only LEFT; the library also has RIGHT.
     */
    public enum AxisDependency { LEFT }
}
