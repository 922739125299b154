// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// a line chart's data.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
