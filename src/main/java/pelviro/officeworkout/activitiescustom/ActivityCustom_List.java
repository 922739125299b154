/*
 * Lists every stored CustomPlan in a RecyclerView through WorkoutListAdapter, and the start button
 * opens ActivityCustom_Day. The default Realm is opened in onCreate before setupViews queries it
 * and closed in onDestroy.
 */
package pelviro.officeworkout.activitiescustom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelviro.officeworkout.R;
import pelviro.officeworkout.adapters.WorkoutListAdapter;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.CustomPlan;

import io.realm.Realm;
import io.realm.RealmResults;

public class ActivityCustom_List extends BaseActivity {

    Button startButton;
    Realm realm;
    RealmResults<CustomPlan> workouts;
    WorkoutListAdapter adapter;

    /**
     * finish returns to whichever activity started this one, such as ActivityCustom_Creator, which
     * stays on the back stack after saving.
     */
    private void exit() {
        finish();
    }

    private void setupViews() {
        startButton = (Button) findViewById(R.id.day_workout_start);
        // An exception while building the list is dropped; the start button is still wired because
        // its listener is set after this block.
        try {
            workouts = realm.where(CustomPlan.class).findAll();
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.conversation);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the RealmResults themselves, which remain usable only while realm
            // stays open.
            adapter = new WorkoutListAdapter(this, workouts);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; ActivityCustom_Day queries the same CustomPlan rows
                // itself.
                startActivity(new Intent(ActivityCustom_List.this, ActivityCustom_Day.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        realm = Realm.getDefaultInstance();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // realm is closed only when realm.isClosed() is false.
        if (!realm.isClosed()) realm.close();
        super.onDestroy();
    }
}
