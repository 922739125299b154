/*
 * Estimates calories for the saved custom workout by summing the reps of every stored CustomPlan
 * row, choosing a weight and unit from the default shared preferences, showing the figure in the
 * congratulation text and storing it as one CalorieRecord. onCreate opens the default Realm and
 * sets restored before showCalories runs, because the query and the save depend on both; onDestroy
 * closes that Realm. The back key and the toolbar's up button both return to Activity_Home instead
 * of the previous screen.
 */
package pelviro.officeworkout.activitiescustom;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import pelviro.officeworkout.R;
import pelviro.officeworkout.activities.Activity_Home;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.CustomPlan;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityCustom_Calories extends BaseActivity {

    TextView caloriesText;
    LinearLayout caloriesLayout;
    /**
     * Fallback weight, used only while FIRSTTIMEUSER is set and always passed as pounds (metric
     * false).
     */
    double weight = 150;
    /**
     * Running sum filled by showCalories and never reset, so the total is right only because
     * showCalories runs once per instance.
     */
    int totalReps = 0;
    Realm realm;
    RealmResults<CustomPlan> workouts;
    // True when the activity is recreated (e.g. rotated): its record was saved the first time.
    boolean restored;

    /**
     * Estimate is reps / 60 × weight × 0.18, with weight taken as pounds. For example, 300 reps at
     * 150 lb gives 5 × 150 × 0.18 = 135.0. Each call also stores one record through saveCalories
     * (none in a recreated activity), so calling this twice saves twice.
     */
    private String calculateCalories(double reps, double weight, boolean metric) {
        double caloriesBurned;
        if (metric) {
            // metric weight is converted to pounds
            caloriesBurned = ((reps / 60) * weight) * 2.2 * .18;
            saveCalories(caloriesBurned);
            return String.format("%.1f", caloriesBurned);
        } else {
            caloriesBurned = ((reps / 60) * weight) * .18;
            saveCalories(caloriesBurned);
            return String.format("%.1f", caloriesBurned);
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, Activity_Home.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an Activity_Home already in the task is brought forward
        // and the activities above it, this one included, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showCalories() {
        caloriesText = (TextView) findViewById(R.id.calorie_text_congrats);
        caloriesLayout = (LinearLayout) findViewById(R.id.calorie_llll);
        caloriesLayout.setVisibility(View.GONE);
        try {
            workouts = realm.where(CustomPlan.class).findAll();
        } catch (Exception e) {
        }
        // Each plan adds its reps once; with no stored plans the sum stays 0 and the message shows
        // 0.0.
        for (CustomPlan w : workouts) totalReps += w.getReps();

        // A missing FIRSTTIMEUSER key reads as true, so a device without saved settings uses the
        // fixed 150 lb weight.
        final boolean firstTimeUser = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("FIRSTTIMEUSER", true);
        String result;
        if (firstTimeUser) {
            String estimatedCalories = calculateCalories(totalReps, weight, false);
            result = String.format(getString(R.string.calories_message), estimatedCalories);
        } else {
            // WEIGHT is stored as text with a default of "70"; parseDouble throws
            // NumberFormatException if the stored text is not a number.
            Double userWeight = Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(this).getString("WEIGHT", "70"));
            // A missing ISMETRIC key reads as true, so the weight is treated as kilograms: 300
            // reps at 70 gives 5 × 70 × 2.2 × 0.18 = 138.6.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ISMETRIC", true)) {
                String estimatedCalories = calculateCalories(totalReps, userWeight, true);
                result = String.format(getString(R.string.calories_message), estimatedCalories);
            } else {
                String estimatedCalories = calculateCalories(totalReps, userWeight, false);
                result = String.format(getString(R.string.calories_message), estimatedCalories);
            }
        }
        caloriesText.setText(result);
    }

    /**
     * Writes one CalorieRecord per call inside a single transaction, holding the current time, the
     * same day as dd/MM/yy text in the default locale and time zone, and the value rounded to one
     * decimal; any exception is dropped without notice.
     */
    private void saveCalories(double caloriesBurned) {
        if (restored) return;
        try {
            realm.beginTransaction();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            String currentDateTimeString = sdf.format(cal.getTime());
            double roundedNumber = roundTo(caloriesBurned, 1);
            CalorieRecord record = realm.createObject(CalorieRecord.class);
            record.setDate(new Date());
            record.setDateText(currentDateTimeString);
            record.setCalories(roundedNumber);
            realm.commitTransaction();
        } catch (Exception e) {
        }
    }

    /**
     * Rounds half up at the given decimal place, e.g. roundTo(12.36, 1) is 12.4, and throws
     * IllegalArgumentException for a negative place count. new BigDecimal(double) takes the
     * double's exact binary value, so a number that only looks like a midpoint can round down.
     */
    public static double roundTo(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal b = new BigDecimal(value);
        b = b.setScale(places, RoundingMode.HALF_UP);
        return b.doubleValue();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calories);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
        realm = Realm.getDefaultInstance();
        restored = savedInstanceState != null;
        showCalories();
    }

    @Override
    protected void onDestroy() {
        if (!realm.isClosed()) realm.close();
        super.onDestroy();
    }
}
