// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// a bar chart's data, with the width of its bars.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    /**
     * Width starts at 0, not the library's 0.85.
     */
    private float barWidth;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
