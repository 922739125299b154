/*
 * Hosts the preference screen, which SettingsFragment builds from the pref_general XML. The
 * activity shows an up arrow that finishes it, and it accepts only the two listed fragment class
 * names. The fragment wires three preferences by key. resetdata asks for confirmation and then
 * deletes all Exercise and CalorieRecord rows. aboutapp shows the installed version name, and
 * libraries opens a dialog of license notices.
 */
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

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import pelviro.officeworkout.R;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.Exercise;

import io.realm.Realm;

public class ActivitySettings extends DelegateActivity {

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setupActionBar();

		// Replaces the whole content area, so the fragment is the only UI shown below the action
		// bar.
		getFragmentManager().beginTransaction().replace( android.R.id.content,
				new SettingsFragment() ).commit();
	}

	@Override
	public boolean onMenuItemSelected( int featureId, MenuItem item ) {
		int id = item.getItemId();
		// android.R.id.home is the up arrow enabled in setupActionBar.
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
		// Returns true only for these two class names when a fragment is requested by name.
		return PreferenceFragment.class.getName().equals( fragmentName )
				|| SettingsFragment.class.getName().equals( fragmentName );
	}

	@TargetApi( 11 )
	public static class SettingsFragment extends PreferenceFragment {

		@Override
		public void onCreate( Bundle savedInstanceState ) {
			super.onCreate( savedInstanceState );
			addPreferencesFromResource( R.xml.pref_general );
			setHasOptionsMenu( true );

			// The keys looked up here must match the keys in pref_general.
			Preference resetButton = findPreference( "resetdata" );
			resetButton.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick( Preference preference ) {
					showResetDialog();
					return true;
				}
			});

			try {
				// Any failure here, such as an unknown package entry or a missing aboutapp key,
				// only leaves the summary unset.
				PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo( getActivity().getPackageName(), 0 );
				String appVersion = pinfo.versionName;
				Preference aboutApp = findPreference( "aboutapp" );
				// A versionName of 1.2 shows as " V 1.2".
				aboutApp.setSummary( " V " + appVersion );
			} catch ( Exception e ) {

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

		private void resetData() {
			// Opens its own Realm instance and closes it after the transaction, because the
			// fragment holds none.
			Realm realm = Realm.getDefaultInstance();
			realm.executeTransaction( new Realm.Transaction() {
				@Override
				public void execute( Realm realm ) {
					// Both deletes share one transaction, so both tables are cleared together.
					// DayRecord rows are kept, and ActivityChallenge reseeds Exercise the next
					// time it starts.
					realm.delete( Exercise.class );
					realm.delete( CalorieRecord.class );
				}
			});
			realm.close();
		}

		private void showResetDialog() {

			// Data is deleted only when the positive button is pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
			builder.setTitle( getString( R.string.pref_resetdata ) );
			builder.setMessage( getString( R.string.pref_resetmessage ) );
			builder.setPositiveButton( getString( R.string.default_continue ),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick( DialogInterface dialogInterface, int i ) {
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
			// Six notices are listed, and setIncludeOwnLicense adds the app's own license to the
			// dialog.
			Notices libs = new Notices();
			libs.addNotice( new Notice( "material-dialogs",
					"https://github.com/alexsample/material-dialogs", "Copyright (c) 2014-2016 Alex Sample", new MITLicense() ) );
			libs.addNotice( new Notice( "MPAndroidChart",
					"https://github.com/samplaceholder/MPAndroidChart", "Copyright 2018 Sam Placeholder", new ApacheSoftwareLicense20() ) );
			libs.addNotice( new Notice( "CircleProgressBar", "https://github.com/devuser/CircleProgressBar", "Copyright 2015-2019 devuser",
					new ApacheSoftwareLicense20() ) );
			libs.addNotice( new Notice( "speakerbox", "https://github.com/mapzen/speakerbox", "Copyright (c) 2014 Mapzen",
					new ApacheSoftwareLicense20() ) );
			libs.addNotice( new Notice( "Material-Calendar-View", "https://github.com/Applandeo/Material-Calendar-View", "Copyright 2017, Applandeo sp. z o.o.",
					new ApacheSoftwareLicense20() ) );
			libs.addNotice( new Notice( "android-gif-drawable", "https://github.com/robindemo/android-gif-drawable", "Robin Demo", new MITLicense() ) );
			LicensesDialog.Builder dialog = new LicensesDialog.Builder( getActivity() );
			dialog.setNotices( libs );

			dialog.setIncludeOwnLicense( true );
			dialog.build().show();

		}

	}
}
