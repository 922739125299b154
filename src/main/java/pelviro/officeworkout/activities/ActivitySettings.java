package pelviro.officeworkout.activities;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import e.a.a.g.m;
import e.a.a.h.b_2;

import pelviro.officeworkout.R;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.Exercise;

import io.realm.Realm;

public class ActivitySettings extends DelegateActivity {

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setupActionBar();

		// The settings fragment replaces the window content, so this activity sets no layout of
		// its own.
		getFragmentManager().beginTransaction().replace( android.R.id.content,
				new SettingsFragment() ).commit();
	}

	@Override
	public boolean onMenuItemSelected( int featureId, MenuItem item ) {
		int id = item.getItemId();
		// The action bar's up arrow closes settings instead of navigating to a parent.
		if ( id == android.R.id.home ) {
			finish();
			return true;
		}
		return super.onMenuItemSelected( featureId, item );
	}

	private void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if ( actionBar != null ) {
			actionBar.setDisplayHomeAsUpEnabled( true );
		}
	}

	@Override
	protected boolean isValidFragment( String fragmentName ) {
		// Only these two fragment class names are accepted. Any other name returns false.
		return PreferenceFragment.class.getName().equals( fragmentName )
				|| SettingsFragment.class.getName().equals( fragmentName );
	}

	@TargetApi( 11 )
	public static class SettingsFragment extends PreferenceFragment {

		@Override
		public void onCreate( Bundle savedInstanceState ) {
			super.onCreate( savedInstanceState );
			// pref_general must define the keys "resetdata" and "libraries", or findPreference
			// returns null and the listener setup throws. The "aboutapp" lookup is inside the try
			// below, so a missing key there is tolerated.
			addPreferencesFromResource( R.xml.pref_general );
			setHasOptionsMenu( true );

			Preference resetButton_ = findPreference( "resetdata" );
			resetButton_.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick( Preference preference ) {
					showResetDialog();
					return true;
				}
			});

			try {
				// If the package info cannot be read, the exception is swallowed and the about
				// entry keeps its summary from XML.
				PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo( getActivity().getPackageName(), 0 );
				String appVersion = pinfo.versionName;
				Preference aboutApp = findPreference( "aboutapp" );
				aboutApp.setSummary( " V " + appVersion );
			} catch ( Exception e_ ) {

			}

			Preference librariesApp = findPreference( "libraries" );
			librariesApp.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick( Preference preference ) {
					showLibraries();
					return true;
				}
			});
		}

		/**
		 * Deletes all exercises and calorie records in one transaction, so either both tables are
		 * cleared or neither is. DayRecord weight entries are kept. This method opens and closes
		 * its own Realm instance because the fragment holds none.
		 */
		private void resetData() {
			Realm realm = Realm.getDefaultInstance();
			realm.executeTransaction( new Realm.Transaction() {
				@Override
				public void execute( Realm realm ) {
					realm.delete( Exercise.class );
					realm.delete( CalorieRecord.class );
				}
			});
			realm.close();
		}

		private void showResetDialog() {

			AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
			builder.setTitle( getString( R.string.pref_resetdata ) );
			builder.setMessage( getString( R.string.pref_resetmessage ) );
			builder.setPositiveButton( getString( R.string.default_continue ),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick( DialogInterface dialogInterface, int i ) {
							// Data is cleared only when the user confirms. Cancel just dismisses
							// the dialog.
							resetData();
						}
					} );

			builder.setNegativeButton( getString( R.string.default_cancel ),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		public void showLibraries() {
			b_2 libs = new b_2();
			libs.a( new e.a.a.h.a_2( "material-dialogs",
					"https://github.com/alexsample/material-dialogs", "Copyright (c) 2014-2016 Alex Sample", new m() ) );
			libs.a( new e.a.a.h.a_2( "MPAndroidChart",
					"https://github.com/samplaceholder/MPAndroidChart", "Copyright 2018 Sam Placeholder", new e.a.a.g.a_2() ) );
			libs.a( new e.a.a.h.a_2( "CircleProgressBar", "https://github.com/devuser/CircleProgressBar", "Copyright 2015-2019 devuser",
					new e.a.a.g.a_2() ) );
			libs.a( new e.a.a.h.a_2( "speakerbox", "https://github.com/mapzen/speakerbox", "Copyright (c) 2014 Mapzen",
					new e.a.a.g.a_2() ) );
			libs.a( new e.a.a.h.a_2( "Material-Calendar-View", "https://github.com/Applandeo/Material-Calendar-View", "Copyright 2017, Applandeo sp. z o.o.",
					new e.a.a.g.a_2() ) );
			libs.a( new e.a.a.h.a_2( "android-gif-drawable", "https://github.com/robindemo/android-gif-drawable", "Robin Demo", new m() ) );
			e.a.a.b_2.e_2 dialog = new e.a.a.b_2.e_2( getActivity() );
			dialog.c( libs );

			dialog.b( true );
			dialog.a().j();

		}

	}
}
