// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// the text drawn beside a chart.
package com.github.mikephil.charting.components;

public class Description {

    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
