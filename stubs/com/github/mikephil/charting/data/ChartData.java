// Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that is not served here:
// the data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<S extends DataSet<?>> {

    private final List<S> dataSets;

    @SafeVarargs
    public ChartData(S... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public S getDataSetByIndex(int index) {
        // An out-of-range index throws here; the library returns null.
        return dataSets.get(index);
    }
}
