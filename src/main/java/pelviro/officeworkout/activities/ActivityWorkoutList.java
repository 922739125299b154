/*
 * Lists the exercises for the office hour stored under HOURID and offers a button to start them.
 * The toolbar title joins the office hour string with that number. The exercises come from a live
 * Realm query handed to ExerciseListAdapter. The start button opens ActivityWorkoutDay, which
 * reads the same preference again rather than receiving it in the intent.
 */
package pelviro.officeworkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelviro.officeworkout.R;
import pelviro.officeworkout.adapters.ExerciseListAdapter;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.Exercise;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class ActivityWorkoutList extends BaseActivity {

    ExerciseListAdapter adapter;
    RealmResults<Exercise> workouts;
    Button startButton;
    Realm realm;
    /**
     * Read once in onCreate and used by both the title and the query; it is 1 when the preference
     * was never saved.
     */
    int hourId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        hourId = PreferenceManager.getDefaultSharedPreferences(this).getInt("HOURID", 1);
        String titleHour = getString(R.string.office_hour) + " " + hourId;
        toolbar.setTitle(titleHour);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitScreen();
            }
        });
        // Opened before setupList because the query needs it. It is closed only in onDestroy,
        // since the adapter keeps reading the live results.
        realm = Realm.getDefaultInstance();
        setupList();

    }

    @Override
    protected void onDestroy() {
        if (!realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    private void exitScreen() {
        finish();

    }

    private void setupList() {

        startButton = (Button) findViewById(R.id.day_workout_start);
        try {
            RealmQuery<Exercise> todayExercises = realm.where(Exercise.class);
            todayExercises.equalTo("exerciseHourID", hourId);

            workouts = todayExercises.findAll();

            RecyclerView rv = (RecyclerView) findViewById(R.id.conversation);
            rv.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ExerciseListAdapter(this, workouts);
            rv.setAdapter(adapter);

        } catch (Exception ex) {

        }
        // Wired outside the try, so the button still works if the query or list setup throws.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(
                        ActivityWorkoutList.this, ActivityWorkoutDay.class));
            }
        });
    }
}
