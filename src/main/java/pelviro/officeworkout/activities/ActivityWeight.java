/*
 * Lets the user type a weight and pick a unit, then saves both on one button. saveWeight first
 * parses the text and stops on failure. It then commits a dated DayRecord through the Realm
 * instance that onCreate opens and onDestroy closes. Only after that commit does it write the
 * three preferences and close the screen.
 */
package pelviro.officeworkout.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import pelviro.officeworkout.R;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.DayRecord;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Records the user's weight: a DayRecord for the weight chart, and the WEIGHT, ISMETRIC and
 * FIRSTTIMEUSER preferences that both calorie screens read.
 */
public class ActivityWeight extends BaseActivity {

    Realm realm;
    EditText weightText;
    RadioButton kgButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The instance opened here is the one saveWeight writes through; onDestroy closes it, so
        // it lives exactly as long as the screen.
        realm = Realm.getDefaultInstance();
        weightText = (EditText) findViewById(R.id.weight_value);
        kgButton = (RadioButton) findViewById(R.id.weight_kg);
        findViewById(R.id.weight_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWeight();
            }
        });
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    private void saveWeight() {
        // The calorie screens parse WEIGHT as a number, so only a number is stored.
        String weight = weightText.getText().toString().trim();
        double weightValue;
        try {
            // An empty field fails here too, so a toast shows and nothing is stored: no record and
            // no preference is written.
            weightValue = Double.parseDouble(weight);
        } catch (NumberFormatException ex) {
            Toast.makeText(this, R.string.weight_error, Toast.LENGTH_SHORT).show();
            return;
        }

        realm.beginTransaction();
        DayRecord record = realm.createObject(DayRecord.class);
        record.setWeight(weightValue);
        // The label uses the current time in the device's default zone and locale, two digits each
        // and day first, so it matches the chart's labels.
        record.setDateText(new SimpleDateFormat("dd/MM/yy").format(Calendar.getInstance().getTime()));
        realm.commitTransaction();

        // The trimmed text, not the parsed double, is stored, so " 72.5 " is saved as "72.5".
        // apply writes in the background, after the Realm commit above.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("WEIGHT", weight)
                .putBoolean("ISMETRIC", kgButton.isChecked())
                .putBoolean("FIRSTTIMEUSER", false)
                .apply();
        finish();
    }
}
