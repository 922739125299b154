// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// a set of colours for data sets.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {0xFF2E7D32, 0xFF1565C0, 0xFFF9A825, 0xFFC62828};
}
