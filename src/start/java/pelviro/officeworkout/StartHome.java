/*
 * Runs as a Robolectric test method but works like a launcher: it takes the launch intent that the
 * package manager derives from the manifest and builds that activity through setup. It then prints
 * the toolbar title, each laid-out row title of the home list and each drawer item title. It
 * asserts nothing, so it fails only when a lookup throws.
 */
package pelviro.officeworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: as a phone's launcher does, it starts the manifest's MAIN/LAUNCHER activity, here with
 * Robolectric as the host, and prints what the home screen shows. The README's start command runs
 * it; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the intent's component, so whichever activity the manifest
        // marks as launcher is the one built.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Title: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = home.findViewById(R.id.conversation);
        // getChildCount counts the row views laid out by setup, not the adapter's items, so rows
        // below the laid-out area are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Entry: " + ((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText());
        }
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        }
    }
}
