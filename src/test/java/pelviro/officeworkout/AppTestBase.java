/*
 * Gives every Robolectric test class a shared Realm handle, a store reset run before each test,
 * and small static helpers. They seed, start screens, read text, click, find list rows, report the
 * started screen and drain the main looper. HomeTest's field initializer calls start before
 * clearStore has run.
 */
package pelviro.officeworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pelviro.officeworkout.data.WorkoutSeeder;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.CustomPlan;
import pelviro.officeworkout.models.DayRecord;
import pelviro.officeworkout.models.Exercise;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Starts each test with an empty store and no preferences. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * One default instance per test object, opened when JUnit constructs it and never closed here;
     * clearStore and the tests write through it.
     */
    protected final Realm realm = Realm.getDefaultInstance();

    @Before
    public void clearStore() {
        // Deleting all four model classes in one transaction empties the store even when an
        // earlier test seeded or saved records.
        realm.executeTransaction(r -> {
            r.delete(Exercise.class);
            r.delete(CustomPlan.class);
            r.delete(CalorieRecord.class);
            r.delete(DayRecord.class);
        });
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    protected static void seed() {
        new WorkoutSeeder().seed(RuntimeEnvironment.getApplication().getResources());
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup drives the activity through create, start, post-create, resume and visible, so its
        // onCreate work and first layout have run.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends RealmObject> List<T> all(Class<T> type) {
        // Opens a new default instance on each call and returns its unsorted live results.
        return Realm.getDefaultInstance().where(type).findAll();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs work the click posted before the caller asserts.
        idle();
    }

    /** The view of row {@code position} of the RecyclerView {@code id}. */
    protected static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // scroll to far rows first, as CustomPlanTest does for row 18.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The class name of the next activity that {@code activity} started, or null. */
    protected static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in turn.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String today() {
        // Uses the same pattern as ActivityWeight's label, so it equals the label of a record
        // saved on the same day.
        return new SimpleDateFormat("dd/MM/yy").format(new Date());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a day screen and checks that it was set up once: one speech helper follows it. */
    protected static void checkDayIsSetUpOnce(Class<? extends Activity> type) {
        start(type);
        // Reads the application's private list of lifecycle callbacks by reflection. A day screen
        // set up twice would register a second speech helper and make the count 2.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        assertEquals(1, callbacks.stream().filter(c -> c.getClass().getName().startsWith("com.mapzen.speakerbox")).count());
    }
}
