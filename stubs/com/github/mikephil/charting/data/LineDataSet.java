// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// a line's data set with its line and circle styling.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /**
     * Only CUBIC_BEZIER; the library also has LINEAR, STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode { CUBIC_BEZIER }

    private float lineWidth;
    private int circleColor;
    private float circleRadius;
    private int circleHoleColor;
    private Mode mode;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setCircleHoleColor(int color) {
        this.circleHoleColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
