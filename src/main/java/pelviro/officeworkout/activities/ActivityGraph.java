/*
 * Shows progress as a weight line chart, a calorie bar chart and a calendar with a marker on each
 * day that has a calorie record. onCreate opens Realm and starts loading an interstitial ad, then
 * runs LoadChartsTask, whose onPostExecute calls loadCharts on the main thread. loadCharts reads
 * every DayRecord and CalorieRecord and plots each one in the order findAll returns, with its date
 * text as the x label. It then hands the calorie records to markEvents. Back and toolbar up leave
 * through finishWithAd, which shows a loaded ad before finishing.
 */
package pelviro.officeworkout.activities;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pelviro.officeworkout.R;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.DayRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ActivityGraph extends BaseActivity {

	Realm realm;
	InterstitialAd interstitialAd;
	private BarChart barChart;
	private LineChart lineChart;
	CalendarView calendarView;

	private void finishWithAd() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					finish();
				}
			});

		} else {
			finish();
		}
	}

	/**
	 * Uses the Realm instance opened in onCreate. It must therefore run on the main thread and
	 * before onDestroy closes that instance.
	 */
	private void loadCharts() {

		barChart = findViewById( R.id.barChart );
		lineChart = findViewById( R.id.lineChart );
		calendarView = findViewById( R.id.calendarView );
		Calendar calendar2 = Calendar.getInstance( TimeZone.getDefault() );
		int year = calendar2.get( Calendar.YEAR );
		int month = calendar2.get( Calendar.MONTH );
		int day = calendar2.get( Calendar.DAY_OF_MONTH );
		Calendar calendar = Calendar.getInstance();
		calendar2.set( year, month, day );
		try {
			// A failure while setting the calendar's date is ignored, so the charts below still
			// load.
			calendarView.setDate( calendar );
		} catch ( Exception e ) {
		}

		RealmResults<DayRecord> dayResults = realm.where( DayRecord.class ).findAll();
		RealmResults<CalorieRecord> calorieResults = realm.where( CalorieRecord.class ).findAll();

		// show weight chart
		if (dayResults.size() > 0) {
			// Each entry uses its row index as x, so points are evenly spaced whatever their
			// dates. labels holds the matching date text at the same index.
			List<Entry> weightList = new ArrayList<>();
			final ArrayList<String> labels = new ArrayList<>();

			for ( int i = 0; i < dayResults.size(); i++ ) {
				DayRecord weightResult = dayResults.get(i);

				// The stored weight goes through BigDecimal to become the float that chart entries
				// hold.
				Float floatWeight = new BigDecimal( weightResult.getWeight() ).floatValue();

				weightList.add( new Entry( i, floatWeight ) );
				labels.add( weightResult.getDateText() );
			}

			LineDataSet dataSet = new LineDataSet( weightList, getString( R.string.graph_w ) );
			dataSet.setColors( ColorTemplate.MATERIAL_COLORS );
			dataSet.setLineWidth( 2.5F );
			dataSet.setCircleColor( Color.rgb( 225, 81, 25 ) );
			dataSet.setCircleRadius( 7F );
			dataSet.setCircleHoleColor( Color.rgb( 47, 78, 111 ) );
			dataSet.setMode( LineDataSet.Mode.CUBIC_BEZIER );
			dataSet.setDrawValues(true);
			dataSet.setValueTextSize( 12F );
			dataSet.setValueTextColor( Color.BLACK );

			Description lineChartDescription = new Description();
			lineChartDescription.setText("");
			dataSet.setAxisDependency( YAxis.AxisDependency.LEFT);

			LineData lineData = new LineData( dataSet );

			lineChart.getAxisLeft().setDrawGridLines( false );
			YAxis rightLine =  lineChart.getAxisRight();
			rightLine.setEnabled( false );
			rightLine.setDrawGridLines( false );
			XAxis lineChartXAxis = lineChart.getXAxis();
			lineChartXAxis.setPosition( XAxis.XAxisPosition.BOTTOM );
			// The axis starts at 0 and steps by 1, so labels fall only on whole indices.
			lineChartXAxis.setAxisMinimum( 0F );
			lineChartXAxis.setGranularity( 1F );
			lineChartXAxis.setValueFormatter( new ValueFormatter() {
				@Override
				public String getAxisLabel( float value, AxisBase axis ) {
					// The modulo keeps the lookup inside the list. Example: with 3 labels, x = 4
					// gives 4 % 3 = 1, the second label.
					return labels.get( (int) value % labels.size() );
				}
			} );

			lineChart.setDescription( lineChartDescription );
			lineChart.setData( lineData );
			// With more than 8 records, only 8 points are in view at once.
			lineChart.setVisibleXRangeMaximum( 8F );
			lineChart.invalidate();
		}

		// show calorie chart
		if (calorieResults.size() > 0) {
			List<BarEntry> calorieList = new ArrayList<>();
			final ArrayList<String> calaLabels = new ArrayList<>();

			for ( int i = 0; i < calorieResults.size(); i++ ) {
				CalorieRecord cca = calorieResults.get(i);
				// Each calorie value is converted to float the same way as the weights, and its x
				// is again the row index.
				Float floatCals = new BigDecimal( cca.getCalories() ).floatValue();
				calorieList.add( new BarEntry( i, floatCals ) );
				calaLabels.add( cca.getDateText() );
			}

			BarDataSet barDataSet = new BarDataSet( calorieList, getString( R.string.graph_calories ) );
			barDataSet.setColors( ColorTemplate.MATERIAL_COLORS );
			barDataSet.setValueTextColor( Color.BLACK );
			barDataSet.setValueTextSize( 10F );
			barDataSet.setAxisDependency( YAxis.AxisDependency.LEFT);

			BarData barData = new BarData( barDataSet );
			// Each bar fills 0.45 of its one-unit x slot, which leaves a gap between neighbouring
			// bars.
			barData.setBarWidth( 0.45F );

			barChart.getAxisLeft().setDrawGridLines( false );
			YAxis rightAxis = barChart.getAxisRight();
			rightAxis.setEnabled( false );
			rightAxis.setDrawGridLines( false );
			XAxis barChartXAxis = barChart.getXAxis();
			barChartXAxis.setPosition( XAxis.XAxisPosition.BOTTOM );
			barChartXAxis.setAxisMinimum( 0F );
			barChartXAxis.setGranularity( 1F );
			barChartXAxis.setValueFormatter( new ValueFormatter() {
				@Override
				public String getAxisLabel( float value, AxisBase axis ) {
					// The same wrap-around as the weight labels: x = 5 with 4 labels gives the
					// second label.
					return calaLabels.get( (int) value % calaLabels.size() );
				}
			});

			Description chartDescription = new Description();
			chartDescription.setText("");
			barChart.setDescription( chartDescription );
			barChart.setData( barData );
			barChart.setVisibleXRangeMaximum( 8F );
			barChart.invalidate();
		}

		// Runs even with no calorie records; the calendar then receives an empty event list.
		markEvents( calorieResults );
	}

	/**
	 * Returns a calendar in the default time zone and locale, set to the given instant.
	 */
	public static Calendar toCalendar( Date date ) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	private void markEvents( List<CalorieRecord> results ) {
		List<EventDay> events = new ArrayList<>();
		// one calendar event per saved calorie record
		for ( CalorieRecord cca : results ) {

			Calendar cal = toCalendar( cca.getDate() );

			// Every record gets the same icon, so two records on one day give two events on that
			// date.
			events.add( new EventDay( cal, R.drawable.cals ) );
		}
		// Looks up the same view id as the calendarView field instead of reusing the field.
		CalendarView calendarView  = findViewById( R.id.calendarView );
		calendarView.setEvents( events );
	}

	@Override
	public void onBackPressed() {
		finishWithAd();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_graph );
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishWithAd();
			}
		});

		realm = Realm.getDefaultInstance();

		interstitialAd = new InterstitialAd( ActivityGraph.this );
		interstitialAd.setAdUnitId( getString( R.string.admob_interstitial ) );

		AdRequest adRequest2 = new AdRequest.Builder()
				.build();

		interstitialAd.loadAd( adRequest2 );

		try {
			// doInBackground does nothing, so the task only defers loadCharts to a main-thread
			// callback after onCreate returns.
			new LoadChartsTask().execute();
		} catch ( Exception exx ) {

		}
	}

	@Override
	protected void onDestroy() {
		// Releases the instance opened in onCreate that loadCharts used.
		realm.close();

		super.onDestroy();
	}

	/**
	 * An inner, non-static class, so it keeps a reference to the activity and can call its
	 * loadCharts.
	 */
	public class LoadChartsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground( Void... arg0 ) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			loadCharts();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

}
