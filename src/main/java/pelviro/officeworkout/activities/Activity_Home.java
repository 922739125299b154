/*
 * Serves as the app's main screen: a navigation drawer, a five-entry menu list and a floating
 * button, each of which routes to other screens. Menu taps arrive from MenuAdapter as positions,
 * and onItemClick maps each position to an activity in the same order that setupViews adds the
 * titles, so the two must change together. Drawer items open settings, store pages, a feedback
 * email or the privacy policy, and the drawer closes after any item. Mobile ads are configured and
 * initialized here, and a Realm instance is held from onCreate to onDestroy for the floating
 * button's delete.
 */
package pelviro.officeworkout.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import pelviro.officeworkout.R;
import pelviro.officeworkout.adapters.MenuAdapter;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.CustomPlan;
import pelviro.officeworkout.activitiescustom.ActivityCustom_Creator;
import pelviro.officeworkout.helpers.AdsHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_Home extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MenuAdapter.OnItemClickListener {

    MenuAdapter menuAdapter;
    /**
     * Opened in onCreate and closed in onDestroy; the floating button's transaction runs on it.
     */
    Realm realm;

    @Override
    protected void I() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        realm = Realm.getDefaultInstance();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Calling syncState after adding the listener sets the toolbar's drawer icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        initAds();
        AdsHelper.init(this);
        setupViews();
    }

    @Override
    public void onItemClick(View v, int position) {

        Intent intent = null;

        // Position 0 is the first title added in setupViews and opens ActivityChallenge, and
        // positions 1 to 4 follow the same order. Any other position only shows its number in a
        // snackbar.
        if (position == 0) {
            intent = new Intent(Activity_Home.this, ActivityChallenge.class);
        } else if (position == 1) {
            intent = new Intent(Activity_Home.this, ActivityCustom_Creator.class);
        } else if (position == 2) {
            intent = new Intent(Activity_Home.this, ActivityWorkoutList.class);
        } else if (position == 3) {
            intent = new Intent(Activity_Home.this, ActivityGraph.class);
        } else if (position == 4) {
            intent = new Intent(Activity_Home.this, ActivityWeight.class);
        }else {
            Snackbar.make(v, String.valueOf(position), Snackbar.LENGTH_SHORT).show();
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch only starts an action. The drawer is closed below for every item, including
        // ids not listed here.
        if (id == R.id.nav_settings) {

            startActivity(new Intent(Activity_Home.this, ActivitySettings.class));

        } else if (id == R.id.nav_rateus) {

            openRateUs();

        } else if (id == R.id.nav_moreapps) {

            openMoreApps();
        } else if (id == R.id.nav_about) {

            sendFeedback();
        } else if (id == R.id.nav_policy) {

            openPolicy();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the navigation view shows it as selected.
        return true;
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does the
        // default back behaviour run.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void initAds() {

        // Test device ids go into the global request configuration before initialize, so ad
        // requests from those devices are served as test ads.
        List<String> testDeviceIds = Arrays.asList(getString(R.string.admob_testdevice));
        RequestConfiguration.Builder configurationBuilder =
                new RequestConfiguration.Builder();
        configurationBuilder.setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(configurationBuilder.build());

        // The completion callback does nothing, so no screen waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void setupViews() {

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Deletes every CustomPlan record in one transaction before opening the
                    // creator, so the creator starts with no saved plan. If the delete throws, the
                    // creator is not opened.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.delete(CustomPlan.class);
                        }
                    });
                    Intent toCustom = new Intent(Activity_Home.this, ActivityCustom_Creator.class);
                    startActivity(toCustom);
                } catch (Exception ex) {

                }
            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Titles and icon names are parallel lists. Index i of each describes the same row, and
        // that index is the position passed to onItemClick.
        List<String> menuItemsNames = new ArrayList<>();

        menuItemsNames.add(getString(R.string.title_activity_workout_day));
        menuItemsNames.add(getString(R.string.home_list_custom));
        menuItemsNames.add(getString(R.string.home_list_exercises));
        menuItemsNames.add(getString(R.string.home_list_graph));
        menuItemsNames.add(getString(R.string.home_list_weight));


        List<String> menuItemsIcons = new ArrayList<>();

        menuItemsIcons.add("calender");
        menuItemsIcons.add("customplan");
        menuItemsIcons.add("exercises");
        menuItemsIcons.add("graph");
        menuItemsIcons.add("weight");


        RecyclerView rv = (RecyclerView) findViewById(R.id.conversation);
        rv.setLayoutManager(new LinearLayoutManager(this));

        menuAdapter = new MenuAdapter(this, menuItemsNames, menuItemsIcons);
        menuAdapter.setOnItemClickListener(this);
        rv.setAdapter(menuAdapter);
    }

    private void openRateUs() {
        try {
            // Opens the store listing for this app's own package name. Any failure, such as no app
            // handling the market scheme, is ignored.
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(myIntent);
        } catch (Exception ex) {


        }

    }

    private void openMoreApps() {
        try {
            // If no app handles the market scheme, the catch retries the same publisher search as
            // a web URL.
            Intent myIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + "Example+Studio"));
            startActivity(myIntent);
        } catch (Exception e) {

            Intent myIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:" + "Example+Studio"));
            startActivity(myIntent);

        }
    }

    private void sendFeedback() {
        // Defaults to the literal text "null", so the subject line still has a version when the
        // lookup fails.
        String versionname = "null";
        try {
            versionname = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ex) {

        }
        // Stays null if the package lookup fails, in which case the email starts with no body
        // text.
        String systemInfo = null;
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            systemInfo = "\n\n-----------------------------"
                    + "\nPlease don't remove this information"
                    + "\n Device OS: Android "
                    + "\n Device OS version: " + Build.VERSION.RELEASE
                    + "\n App Version: " + version
                    + "\n Device Brand: " + Build.BRAND
                    + "\n Device Model: " + Build.MODEL
                    + "\n Device Manufacturer: " + Build.MANUFACTURER;
        } catch (PackageManager.NameNotFoundException e) {

        }

        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser toward email apps.
        email.setType("message/rfc822");

        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@apps.example"});

        email.putExtra(Intent.EXTRA_SUBJECT, "Query : " + getString(R.string.appquery) + " V" + versionname);
        email.putExtra(Intent.EXTRA_TEXT, systemInfo);
        startActivity(Intent.createChooser(email, "Choose mail"));

    }

    /**
     * Does nothing visible when no app can open the page.
     */
    private void openPolicy() {

        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));
            startActivity(myIntent);
        } catch (Exception ex) {

        }
    }
}
