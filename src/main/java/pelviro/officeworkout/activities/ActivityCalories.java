/*
 * Shows the summary for the office hour stored under HOURID and records the calories that workout
 * burned. onCreate opens a Realm instance and calls showSummary. showSummary loads that hour's
 * Exercise rows, fills the level, exercise-count and rep texts, and picks the weight and unit from
 * preferences. calculateCalories turns the total reps into a calorie value and hands it to
 * saveCalories, which writes one CalorieRecord unless the activity was restored. Back and toolbar
 * up both lead to the home screen, and onDestroy closes the Realm instance.
 */
package pelviro.officeworkout.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import pelviro.officeworkout.R;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.Exercise;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityCalories extends BaseActivity {

	Realm realm;
	TextView levelText, exercisesText, repsText, congratsText;
	/**
	 * Used only for first-time users, and always passed with metric set to false, so it is read as
	 * pounds.
	 */
	double defaultWeight = 150;
	/**
	 * Filled by showSummary with every Exercise row of the chosen hour.
	 */
	RealmResults<Exercise> exerciseResults;
	// True when the activity is recreated (e.g. rotated): its record was saved the first time.
	boolean restored;

	/**
	 * The second argument carries body weight. Minutes are reps / 60, so one rep counts as one
	 * second. Metric weight is multiplied by 2.2 to convert it to pounds. Example: 120 reps, 70 kg
	 * gives 2 * 70 * 2.2 = 308, and 308 * 0.18 = 55.44, shown as "55.4". Every call also saves a
	 * CalorieRecord, unless the activity was recreated.
	 */
	private String calculateCalories(double totalReps, double weight,
			boolean metric) {

		double minutes = totalReps / 60.0;
		double burnedCals;
		if (metric) {
			double cals = minutes * weight * 2.2;
			double cals2 = 0.18 * cals;
			burnedCals = cals2;
			// The record is saved before formatting, so it gets the unrounded value, which
			// saveCalories rounds to one decimal.
			saveCalories(burnedCals);
			// %.1f follows the device's default locale, so the decimal separator can be a comma.
			return String.format("%.1f", cals2);
		} else {
			// The imperial branch uses the weight as given. Example: 120 reps at 150 lb gives 2 *
			// 150 = 300, and 300 * 0.18 = 54.0.
			double cals = minutes * weight;
			double cals2 = 0.18 * cals;
			burnedCals = cals2;
			saveCalories(burnedCals);
			return String.format("%.1f", cals2);
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through openHome instead of finishing back to the previous screen.
		openHome();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.activity_calories );

		Toolbar myToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		myToolbar.setNavigationOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				openHome();
			}
		});

		// Opened before showSummary, which queries it.
		realm = Realm.getDefaultInstance();
		// Must be set before showSummary runs, because showSummary reaches saveCalories, which
		// reads this flag.
		restored = savedInstanceState != null;
		showSummary();
	}

	@Override
	protected void onDestroy() {
		if ( !realm.isClosed() ) {
			realm.close();
		}
		super.onDestroy();
	}

	private void openHome() {
		Intent intent = new Intent( ActivityCalories.this, Activity_Home.class );
		// CLEAR_TOP removes the activities stacked above an existing home instance, so the workout
		// screens are not left behind it.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity( intent );
	}

	private void showSummary() {

		congratsText = findViewById( R.id.calorie_text_congrats );
		levelText = findViewById( R.id.calorie_text_level );
		exercisesText = findViewById( R.id.calorie_text_exercises );
		repsText = findViewById( R.id.calorie_text_reps );

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( this );
		// Defaults to hour 1. ActivityChallenge stores position + 1 here, so the values run from 1
		// to 8.
		final int hourID = prefs.getInt( "HOURID", 1 );

		try {
			RealmQuery<Exercise> query = realm.where( Exercise.class );
			query.equalTo( "exerciseHourID", hourID );
			exerciseResults = query.findAll();

		} catch ( Exception Ex ) {

		}

		// The level and reps both come from the first row only.
		Exercise exerciseRecord = exerciseResults.get( 0 );

		String levelSummary = String.valueOf( exerciseRecord.getLevel() );
		String exerciseSummary = String.valueOf( exerciseResults.size() );

		// Every exercise of the hour is counted with the first row's reps. Example: 10 rows at 12
		// reps give 120.
		int totalReps = exerciseResults.size() * exerciseRecord.getReps();
		String repsSummary = String.valueOf( totalReps );

		levelText.setText( levelSummary );
		exercisesText.setText( exerciseSummary );

		repsText.setText( repsSummary );

		String caloriesResult;
		SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences( this );

		// While FIRSTTIMEUSER is still true, the stored weight is ignored and defaultWeight is
		// used as pounds.
		Boolean firstTimeUser = prefs2.getBoolean( "FIRSTTIMEUSER", true );
		if ( firstTimeUser ) {

			caloriesResult = calculateCalories( totalReps, defaultWeight, false );
			String tempHtmlResultCalories = String.format( getString( R.string.calories_message ), caloriesResult );
			congratsText.setText( tempHtmlResultCalories );

		} else {

			// The weight is stored as text. An unset profile reads as "70" with ISMETRIC true,
			// which means 70 kg.
			String userWeight = prefs2.getString( "WEIGHT", "70" );
			Double weightValue = Double.parseDouble( userWeight );
			Boolean isMetric = prefs2.getBoolean( "ISMETRIC", true );

			if ( isMetric ) {

				caloriesResult = calculateCalories( totalReps, weightValue, true );
				String tempHtmlResult = String.format( getString( R.string.calories_message ), caloriesResult );
				congratsText.setText( tempHtmlResult );

			} else {

				caloriesResult = calculateCalories( totalReps, weightValue, false );
				String tempHtmlResult = String.format( getString( R.string.calories_message ), caloriesResult );
				congratsText.setText( tempHtmlResult );
			}
		}

	}

	private void saveCalories( double calories ) {
		// Skips the write on a recreated activity, whose first instance already stored this
		// workout.
		if ( restored ) return;
		try {
			// createObject and the setters must run inside the write transaction, because Realm
			// rejects writes outside one.
			realm.beginTransaction();

			Calendar calendar = Calendar.getInstance();
			// This dd/MM/yy text is what ActivityGraph shows as the x-axis label for each calorie
			// bar.
			SimpleDateFormat mdformat =new SimpleDateFormat( "dd/MM/yy" );
			String strDate = mdformat.format( calendar.getTime() );
			double savedCalories = roundTo( calories, 1 );

			CalorieRecord calorieRecords = realm.createObject( CalorieRecord.class );
			// The full Date is kept as well; ActivityGraph turns it into a calendar event.
			calorieRecords.setDate( new Date() );
			calorieRecords.setDateText( strDate );
			calorieRecords.setCalories( savedCalories );

			realm.commitTransaction();

		} catch ( Exception ex ) {

		}

	}

	/**
	 * Rounds half up at the given number of decimals. roundTo(55.44, 1) gives 55.4 and
	 * roundTo(2.25, 1) gives 2.3. A negative precision throws IllegalArgumentException.
	 */
	public static double roundTo( double value, int precision ) {
		if (precision < 0) throw new IllegalArgumentException();

		// new BigDecimal(double) takes the exact binary value of the double, so a halfway case
		// that a double cannot hold exactly can round either way.
		BigDecimal bd = new BigDecimal(value).setScale( precision, RoundingMode.HALF_UP );
		return bd.doubleValue();
	}
}
