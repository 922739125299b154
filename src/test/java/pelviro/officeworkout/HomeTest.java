/*
 * Tests the home screen's five list entries and five drawer items, and the screen or intent each
 * of them starts. It also tests the round button, which empties the custom plan before opening the
 * creator. Back is checked to close an open drawer before it finishes the activity.
 */
package pelviro.officeworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import pelviro.officeworkout.activities.ActivityChallenge;
import pelviro.officeworkout.activities.ActivityGraph;
import pelviro.officeworkout.activities.ActivitySettings;
import pelviro.officeworkout.activities.ActivityWeight;
import pelviro.officeworkout.activities.ActivityWorkoutList;
import pelviro.officeworkout.activities.Activity_Home;
import pelviro.officeworkout.activitiescustom.ActivityCustom_Creator;
import pelviro.officeworkout.models.CustomPlan;

public class HomeTest extends AppTestBase {

    /**
     * JUnit makes a new test object per test, so each test gets its own home screen. This
     * initializer runs before clearStore, so the screen is built before the store is emptied.
     */
    private final Activity_Home home = start(Activity_Home.class);

    /**
     * Calls the navigation handler directly instead of tapping the drawer, then takes the intent
     * it started, or null if none.
     */
    private Intent selectDrawerItem(int id) {
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        home.onNavigationItemSelected(menu.findItem(id));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsFiveEntriesAndFiveDrawerItems() {
        String[] entries = {"Office workout", "Custom plan", "Exercises", "Progress", "My weight"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], text(row(home, R.id.conversation, i), R.id.row_title));
        }
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals(5, menu.size());
        assertEquals("Settings", menu.getItem(0).getTitle().toString());
        assertEquals("Privacy policy", menu.getItem(4).getTitle().toString());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Class<?>[] screens = {ActivityChallenge.class, ActivityCustom_Creator.class,
                ActivityWorkoutList.class, ActivityGraph.class, ActivityWeight.class};
        // started() consumes each intent, so after every click it sees only the intent that row
        // started.
        for (int i = 0; i < screens.length; i++) {
            row(home, R.id.conversation, i).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void roundButtonClearsCustomPlansAndOpensCreator() {
        // One empty plan object is enough to show that the round button deletes every CustomPlan.
        realm.executeTransaction(r -> r.copyToRealm(new CustomPlan()));
        click(home, R.id.fab);
        assertTrue(all(CustomPlan.class).isEmpty());
        assertEquals(ActivityCustom_Creator.class.getName(), started(home));
    }

    @Test
    public void drawerOpensSettingsLinksAndFeedbackMail() {
        // Rate-us and policy are checked by their exact data string, more-apps by its view action
        // and search prefix.
        assertEquals(ActivitySettings.class.getName(), selectDrawerItem(R.id.nav_settings).getComponent().getClassName());
        assertEquals("market://details?id=pelviro.officeworkout", selectDrawerItem(R.id.nav_rateus).getDataString());
        Intent moreApps = selectDrawerItem(R.id.nav_moreapps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("market://search?q=pub:"));
        assertEquals("https://policy.example/privacy.html", selectDrawerItem(R.id.nav_policy).getDataString());

        // Feedback goes out as a chooser whose wrapped intent is an email-typed message with a
        // fixed subject.
        Intent chooser = selectDrawerItem(R.id.nav_about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Query : Office Workout V1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // A one-slot array lets the anonymous listener record the last state; -1 means no change
        // was seen.
        int[] state = {-1};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        home.onBackPressed();
        // Closing is animated, and nothing draws here to finish it: it is seen to start.
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        assertFalse(home.isFinishing());
        // Closing without animation leaves no open drawer, so the next back finishes the activity.
        drawer.closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
