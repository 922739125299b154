// Stand-in for CircleProgressBar (com.dinuscxj.progressbar), which no registry serves: a plain
// determinate progress bar that keeps the text pattern it is given.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {

    private String progressTextFormatPattern;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // Drawn horizontal here; the library draws a ring with text.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressTextFormatPattern(String pattern) {
        this.progressTextFormatPattern = pattern;
    }
}
