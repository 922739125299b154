/*
 * Robolectric tests of the graph, settings and weight screens, using the realm, start, prefs and
 * all helpers of AppTestBase against the in-memory Realm store. addRecords puts two weight records
 * and two calorie records in one transaction. The graph tests then read back what the activity
 * gave the chart and calendar views. The settings test checks that confirming a reset empties
 * exercises and calorie records but keeps weight records. The weight tests check what a save
 * writes to the store and preferences, and that an empty entry writes nothing.
 */
package pelviro.officeworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pelviro.officeworkout.activities.ActivityGraph;
import pelviro.officeworkout.activities.ActivitySettings;
import pelviro.officeworkout.activities.ActivityWeight;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.DayRecord;
import pelviro.officeworkout.models.Exercise;

import java.util.Date;
import java.util.List;

public class RecordsTest extends AppTestBase {

    /**
     * Milliseconds in one day; calorie record dates are whole multiples of it, so the calendar's
     * event day can be compared as DAY * 20_001.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Record i gets weight 70 + i and date text 0(i+1)/03/26, while calorie record i gets 20.5 + i
     * calories, date text 1i/03/26 and a date 20_000 + i days in; so index 1 holds 71, 02/03/26,
     * 21.5, 11/03/26 and DAY * 20_001, which the graph test looks for.
     */
    private void addRecords() {
        // All inserts sit inside one transaction because the store throws on createObject outside
        // one.
        realm.executeTransaction(r -> {
            for (int i = 0; i < 2; i++) {
                DayRecord day = r.createObject(DayRecord.class);
                day.setWeight(70 + i);
                day.setDateText("0" + (i + 1) + "/03/26");
                CalorieRecord calories = r.createObject(CalorieRecord.class);
                calories.setDate(new Date(DAY * (20_000 + i)));
                calories.setDateText("1" + i + "/03/26");
                calories.setCalories(20.5 + i);
            }
        });
    }

    private ActivityGraph startGraph() {
        // Any AsyncTask the activity starts then runs its background work inline on the calling
        // thread, so the loading is done before the test reads the views.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityGraph graph = start(ActivityGraph.class);
        idle();
        return graph;
    }

    @Test
    public void graphChartsWeightsCaloriesAndMarksTheCalendar() {
        addRecords();
        ActivityGraph graph = startGraph();

        LineChart lineChart = graph.findViewById(R.id.lineChart);
        // Index 1 is the second DayRecord, so its y value is weight 71 and its axis label is that
        // record's date text.
        LineDataSet weights = lineChart.getData().getDataSetByIndex(0);
        assertEquals("Weight", weights.getLabel());
        assertEquals(2, weights.getEntryCount());
        assertEquals(71f, weights.getEntryForIndex(1).getY(), 0);
        assertEquals("02/03/26", lineChart.getXAxis().getValueFormatter().getAxisLabel(1, null));

        BarChart barChart = graph.findViewById(R.id.barChart);
        // One bar per CalorieRecord, index 1 being 21.5; the bar axis labels come from the calorie
        // records' own date text, not the weight records'.
        BarDataSet calories = barChart.getData().getDataSetByIndex(0);
        assertEquals("Calories", calories.getLabel());
        assertEquals(21.5f, calories.getEntryForIndex(1).getY(), 0);
        // With two records, index 3 gives the label of index 1 (3 mod 2 = 1), which is 11/03/26.
        assertEquals("10/03/26", barChart.getXAxis().getValueFormatter().getAxisLabel(0, null));
        // Labels wrap around past the last record.
        assertEquals("11/03/26", barChart.getXAxis().getValueFormatter().getAxisLabel(3, null));

        CalendarView calendar = graph.findViewById(R.id.calendarView);
        // The calendar keeps its marked days in a private field, so the test reads it by
        // reflection.
        CalendarProperties properties = ReflectionHelpers.getField(calendar, "calendarProperties");
        // One event per CalorieRecord; the second event's time equals that record's date, DAY *
        // 20_001.
        assertEquals(2, properties.getEventDays().size());
        assertEquals(new Date(DAY * 20_001), properties.getEventDays().get(1).getCalendar().getTime());
    }

    @Test
    public void graphWithNoRecordsLeavesTheChartsEmpty() {
        ActivityGraph graph = startGraph();
        // With nothing stored getData stays null, so the activity must skip setData rather than
        // pass empty data when there are no records.
        assertEquals(null, ((LineChart) graph.findViewById(R.id.lineChart)).getData());
        assertEquals(null, ((BarChart) graph.findViewById(R.id.barChart)).getData());
    }

    @Test
    public void settingsResetsAfterConfirmingShowsVersionAndLibraries() {
        // seed() fills the store with exercises; the count of 44 checked below comes from it.
        seed();
        addRecords();
        ActivitySettings settings = start(ActivitySettings.class);
        // The settings screen is a PreferenceFragment placed in the activity's content container,
        // found by that id.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        // The summary keeps its leading space.
        assertEquals(" V 1.0", fragment.findPreference("aboutapp").getSummary().toString());

        Preference reset = fragment.findPreference("resetdata");
        // Clicking only opens a confirmation dialog; the count of 44 below shows nothing is
        // deleted until the positive button is pressed.
        reset.getOnPreferenceClickListener().onPreferenceClick(reset);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(44, all(Exercise.class).size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test idles before reading the store, so that work started by the positive button has
        // run.
        idle();
        assertTrue(all(Exercise.class).isEmpty());
        assertTrue(all(CalorieRecord.class).isEmpty());
        // Reset keeps the two weight records from addRecords.
        assertEquals(2, all(DayRecord.class).size());

        Preference libraries = fragment.findPreference("libraries");
        libraries.getOnPreferenceClickListener().onPreferenceClick(libraries);
        Dialog licenses = ShadowDialog.getLatestDialog();
        // The dialog must differ from the confirmation, which shows that the libraries click
        // opened its own.
        assertNotSame(confirm, licenses);
        assertTrue(licenses.isShowing());
    }

    @Test
    public void weightSavesARecordAndThePreferences() {
        ActivityWeight weight = start(ActivityWeight.class);
        ((EditText) weight.findViewById(R.id.weight_value)).setText("72.5");
        // Choosing pounds is stored as ISMETRIC false below.
        click(weight, R.id.weight_lb);
        click(weight, R.id.weight_save);
        List<DayRecord> records = all(DayRecord.class);
        assertEquals(1, records.size());
        assertEquals(72.5, records.get(0).getWeight(), 0);
        assertEquals(today(), records.get(0).getDateText());
        // The weight is stored as the typed string, not as a number.
        assertEquals("72.5", prefs().getString("WEIGHT", null));
        // These reads default to true, so a missing key fails the check; both flags must be
        // written as false.
        assertFalse(prefs().getBoolean("ISMETRIC", true));
        assertFalse(prefs().getBoolean("FIRSTTIMEUSER", true));
        // A successful save closes the screen.
        assertTrue(weight.isFinishing());
    }

    @Test
    public void weightRefusesAnEmptyValue() {
        ActivityWeight weight = start(ActivityWeight.class);
        // Saving with the field left empty.
        click(weight, R.id.weight_save);
        assertEquals("Enter your weight as a number", ShadowToast.getTextOfLatestToast());
        assertTrue(all(DayRecord.class).isEmpty());
        // Not even the unit or first-time flags are written.
        assertTrue(prefs().getAll().isEmpty());
        assertFalse(weight.isFinishing());
    }
}
