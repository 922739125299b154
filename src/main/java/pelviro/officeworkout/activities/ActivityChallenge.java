/*
 * Lists eight office hours and opens the workout list for the one the user taps. onCreate opens
 * Realm, starts loading an interstitial ad, seeds the Exercise table if it is empty, and then
 * builds the list. A tap stores the hour number under HOURID, which later screens read, and then
 * starts ActivityWorkoutList. Back and toolbar up both leave through finishWithAd, which shows the
 * ad first if it has finished loading.
 */
package pelviro.officeworkout.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pelviro.officeworkout.R;
import pelviro.officeworkout.adapters.ChallengeAdapter;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.data.WorkoutSeeder;
import pelviro.officeworkout.models.Exercise;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ActivityChallenge extends BaseActivity
implements ChallengeAdapter.ItemClickListener {

	Realm realm;
	ChallengeAdapter adapter;
	InterstitialAd interstitialAd;

	/**
	 * When the ad is loaded, finish waits for the close callback attached after show. When it is
	 * not loaded, the screen closes at once without an ad.
	 */
	private void finishWithAd() {
		if ( interstitialAd.isLoaded() ) {
			interstitialAd.show();
			interstitialAd.setAdListener( new AdListener() {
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
	 * Seeding runs only when no Exercise row exists, for example on first launch or after the
	 * settings reset deletes them. Errors are swallowed, so the list still appears.
	 */
	private void seedDataIfEmpty() {
		try {
			RealmResults<Exercise> results = realm.where( Exercise.class ).findAll();

			if ( results.size() <= 0 ) {

				WorkoutSeeder seeder = new WorkoutSeeder();
				seeder.seed( getResources() );
			}

		} catch ( Exception Ex ) {

		}
	}

	private void setupList() {

		// Both lists hold eight entries and go to the adapter in parallel, so index n of one
		// matches index n of the other.
		ArrayList<String> challengeDays = new ArrayList<>();
		challengeDays.add( "level_1" );
		challengeDays.add( "level_2" );
		challengeDays.add( "level_3" );
		challengeDays.add( "level_4" );
		challengeDays.add( "level_5" );
		challengeDays.add( "level_6" );
		challengeDays.add( "level_7" );
		challengeDays.add( "level_8" );

		ArrayList<String> challengeMessages = new ArrayList<>();
		challengeMessages.add( getString( R.string.office_hour ) + " 1" );
		challengeMessages.add( getString( R.string.office_hour ) + " 2" );
		challengeMessages.add( getString( R.string.office_hour ) + " 3" );
		challengeMessages.add( getString( R.string.office_hour ) + " 4" );
		challengeMessages.add( getString( R.string.office_hour ) + " 5" );
		challengeMessages.add( getString( R.string.office_hour ) + " 6" );
		challengeMessages.add( getString( R.string.office_hour ) + " 7" );
		challengeMessages.add( getString( R.string.office_hour ) + " 8" );

		RecyclerView recyclerView = findViewById( R.id.conversation );
		recyclerView.setLayoutManager( new LinearLayoutManager( this ) );

		adapter = new ChallengeAdapter( this, challengeMessages, challengeDays );
		adapter.setClickListener( this );
		recyclerView.setAdapter( adapter );
	}

	@Override
	public void onItemClick( View view, int position ) {

		try {
			Intent intent = new Intent( this, ActivityWorkoutList.class );
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( this );
			// Position 0 stores hour 1. apply updates the in-memory preferences at once, so the
			// next screen sees the value even before it reaches disk.
			prefs.edit().putInt( "HOURID", position + 1 ).apply();
			startActivity( intent );

		} catch ( Exception Ex ) {

		}
	}

	@Override
	public void onBackPressed() {
		finishWithAd();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.activity_challenge );

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle( getString( R.string.home_list_calender ) );
		setSupportActionBar(toolbar);

		// Opened before seedDataIfEmpty, which queries it, and closed in onDestroy.
		realm = Realm.getDefaultInstance();

		interstitialAd = new InterstitialAd( ActivityChallenge.this );
		interstitialAd.setAdUnitId( getString( R.string.admob_interstitial ) );

		AdRequest adRequest2 = new AdRequest.Builder()
				.build();

		// Loading starts here so the ad may be ready by the time finishWithAd checks isLoaded.
		interstitialAd.loadAd( adRequest2 );

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishWithAd();
			}
		});

		seedDataIfEmpty();
		setupList();
	}

	@Override
	protected void onDestroy() {

		// Closed only if it is still open.
		if ( !realm.isClosed() ) {
			realm.close();
		}

		super.onDestroy();
	}
}
