package pelviro.officeworkout.activities;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import c.d.a.a.c.h;
import c.d.a.a.c.i;
import c.d.a.a.d.j;
import c.d.a.a.d.l;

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

/**
 * Shows the weight history, the calorie history and a calendar marking each day with a saved
 * calorie record.
 */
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
	 * Both charts are skipped when their table is empty. The label formatters rely on this,
	 * because they take a modulo of the label count.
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
		// Any exception from setDate is swallowed, so the calendar keeps its default date.
		try {
			calendarView.setDate( calendar );
		} catch ( Exception e ) {
		}

		RealmResults<DayRecord> dayResults = realm.where( DayRecord.class ).findAll();
		RealmResults<CalorieRecord> calorieResults = realm.where( CalorieRecord.class ).findAll();

		// show weight chart
		if (dayResults.size() > 0) {
			List<j> WeightList = new ArrayList<>();
			final ArrayList<String> labels = new ArrayList<>();

			// The x value is the record's index, not its date. The labels list is filled in the
			// same loop so that index i matches label i.
			for ( int i = 0; i < dayResults.size(); i++ ) {
				DayRecord weightResult = dayResults.get(i);

				Float floatWeight = new BigDecimal( weightResult.getWeight() ).floatValue();

				WeightList.add( new j( i, floatWeight ) );
				labels.add( weightResult.getDateText() );
			}

			l dataSet = new l( WeightList, getString( R.string.graph_w ) );
			dataSet.l0( c.d.a.a.j.a_2.a );
			dataSet.w0( 2.5F );
			dataSet.y0( Color.rgb( 225, 81, 25 ) );
			dataSet.z0( 7F );
			dataSet.v0( Color.rgb( 47, 78, 111 ) );
			dataSet.A0( l.a_2.CUBIC_BEZIER );
			dataSet.m0(true);
			dataSet.o0( 12F );
			dataSet.n0( Color.rgb(0, 0, 0 ) );

			c.d.a.a.c.c_2 LineChartDescription = new c.d.a.a.c.c_2();
			LineChartDescription.k("");
			dataSet.k0( i.a_2.LEFT);

			c.d.a.a.d.k lineData = new c.d.a.a.d.k( dataSet );

			lineChart.getAxisLeft().C( false );
			i rightLine =  lineChart.getAxisRight();
			rightLine.g( false );
			rightLine.C( false );
			h lineChartXAxis = lineChart.getXAxis();
			lineChartXAxis.K( h.a_2.BOTTOM );
			lineChartXAxis.B( 0F );
			lineChartXAxis.D( 1F );
			lineChartXAxis.G( new c.d.a.a.e.d_2() {
				@Override
				public String a( float value, c.d.a.a.c.a_2 axis ) {
					// The modulo wraps x values beyond the data. With 3 labels, x = 4 maps to
					// label 1.
					return labels.get( (int) value % labels.size() );
				}
			} );

			lineChart.setDescription( LineChartDescription );
			lineChart.setData( lineData );
			// At most 8 entries are visible at once, and more records make the chart scroll.
			lineChart.setVisibleXRangeMaximum( 8F );
			lineChart.invalidate();
		}

		// show calorie chart
		if (calorieResults.size() > 0) {
			List<c.d.a.a.d.c_2> CalorieList = new ArrayList<c.d.a.a.d.c_2>();
			final ArrayList<String> calaLabels = new ArrayList<>();

			// Records are charted in query order. Several records on one day give several bars
			// with the same date label.
			for ( int i = 0; i < calorieResults.size(); i++ ) {
				CalorieRecord cca = calorieResults.get(i);
				Float floatCals = new BigDecimal( cca.getCalories() ).floatValue();
				CalorieList.add( new c.d.a.a.d.c_2( i, floatCals ) );
				calaLabels.add( cca.getDateText() );
			}

			c.d.a.a.d.b_2 barDataSet = new c.d.a.a.d.b_2( CalorieList, getString( R.string.graph_calories ) );
			barDataSet.l0( c.d.a.a.j.a_2.a );
			barDataSet.n0( Color.rgb( 0, 0, 0 ) );
			barDataSet.o0( 10F );
			barDataSet.k0( i.a_2.LEFT);

			c.d.a.a.d.a_2 barData_ = new c.d.a.a.d.a_2( barDataSet );
			barData_.t( 0.45F );

			barChart.getAxisLeft().C( false );
			i rightAxis = barChart.getAxisRight();
			rightAxis.g( false );
			rightAxis.C( false );
			h xAxis_ = barChart.getXAxis();
			xAxis_.K( h.a_2.BOTTOM );
			xAxis_.B( 0F );
			xAxis_.D( 1F );
			xAxis_.G( new c.d.a.a.e.d_2() {
				@Override
				public String a( float value, c.d.a.a.c.a_2 axis ) {
					// Same index-to-label mapping as the weight chart. The size > 0 guard above
					// prevents a modulo by zero.
					return calaLabels.get( (int) value % calaLabels.size() );
				}
			});

			c.d.a.a.c.c_2 chartDescription = new c.d.a.a.c.c_2();
			chartDescription.k("");
			barChart.setDescription( chartDescription );
			barChart.setData( barData_ );
			barChart.setVisibleXRangeMaximum( 8F );
			barChart.invalidate();
		}

		// This runs even with no calorie records, in which case the calendar gets an empty event
		// list.
		markEvents( calorieResults );
	}

	/**
	 * Uses the default time zone, so event days follow the device's local date.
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

			events.add( new EventDay( cal, R.drawable.cals ) );
		}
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
			// The task does nothing in the background. loadCharts runs in onPostExecute on the
			// main thread, where the Realm opened in onCreate must be used because Realm instances
			// are confined to their thread.
			new LoadChartsTask().execute();
		} catch ( Exception exx ) {

		}
	}

	@Override
	protected void onDestroy() {
		realm.close();

		super.onDestroy();
	}

	/**
	 * Defers chart loading until after onCreate returns, while keeping all Realm access on the
	 * main thread.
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
