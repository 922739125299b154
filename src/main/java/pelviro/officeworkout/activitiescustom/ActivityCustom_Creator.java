/*
 * Builds a custom workout from 19 fixed exercises. Local broadcasts on "custom-workout" and
 * "custom-workout-status" update the parallel checked and reps arrays by position while the
 * ExerciseAdapter list is on screen. The floating button shows the interstitial if it has loaded
 * and then calls saveWorkout, which replaces every stored CustomPlan with the checked exercises
 * and opens ActivityCustom_List, or shows a Snackbar when none were checked. The default Realm
 * lives from onCreate to onDestroy.
 */
package pelviro.officeworkout.activitiescustom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import pelviro.officeworkout.R;
import pelviro.officeworkout.adapters.ExerciseAdapter;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.CustomPlan;

import io.realm.Realm;

public class ActivityCustom_Creator extends BaseActivity {

    /**
     * checked, reps and exerciseNames are parallel: index i in each refers to the same exercise,
     * so all three must stay 19 long.
     */
    boolean[] checked = new boolean[19];
    int[] reps = new int[19];
    ExerciseAdapter adapter;
    RecyclerView recyclerView;
    InterstitialAd interstitialAd;
    Realm realm;
    /**
     * Each entry becomes a saved plan's name, and ActivityCustom_Day looks up string and drawable
     * resources by that exact name.
     */
    private String[] exerciseNames = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s"};

    public BroadcastReceiver repsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing reps extra stores 0 reps for this position.
            int repsValue = intent.getIntExtra("reps", 0);
            // position must lie in 0–18; the fallback of 100 is out of range, so a broadcast
            // without it throws ArrayIndexOutOfBoundsException in either receiver.
            int position = intent.getIntExtra("position", 100);
            boolean checkedvalue = intent.getBooleanExtra("checked", false);
            checked[position] = checkedvalue;
            reps[position] = repsValue;
        }
    };

    /**
     * Changes only the checked flag, so the position keeps its earlier reps, 5 unless a
     * "custom-workout" broadcast set another value.
     */
    public BroadcastReceiver checkedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 100);
            boolean checkedvalue = intent.getBooleanExtra("checked", false);
            checked[position] = checkedvalue;
        }
    };

    private void exit() {
        finish();
    }

    /**
     * Deletes all stored plans first, in their own transaction, then inserts one plan per checked
     * exercise in index order; the earlier plan is therefore gone even when nothing is checked.
     */
    private void saveWorkout() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(CustomPlan.class);
            }
        });
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                // An unmanaged object, final so the transaction can reach it; copyToRealm stores a
                // managed copy.
                final CustomPlan plan = new CustomPlan();
                plan.setName(exerciseNames[i]);
                plan.setReps(reps[i]);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealm(plan);
                    }
                });
            }
        }
        // Counts rows read back from Realm, not checked flags; with zero rows the user stays here
        // and sees the Snackbar.
        int workoutlength = realm.where(CustomPlan.class).findAll().size();
        if (workoutlength > 0) {
            startActivity(new Intent(this, ActivityCustom_List.class));
        } else {
            Snackbar
                    .make(recyclerView, getString(R.string.custom_error), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.conversation);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExerciseAdapter(this);
        recyclerView.setAdapter(adapter);
        LocalBroadcastManager.getInstance(this).registerReceiver(repsReceiver, new IntentFilter("custom-workout"));
        LocalBroadcastManager.getInstance(this).registerReceiver(checkedReceiver, new IntentFilter("custom-workout-status"));
        View fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClicked();
            }
        });
    }

    private void onSaveClicked() {
        // When interstitialAd.isLoaded() is true, saving waits for the AdListener callback registered below;
        // otherwise it happens immediately.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    saveWorkout();
                }
            });
        } else {
            saveWorkout();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_customcreate);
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
        // Every exercise starts at 5 reps, which is what gets saved for one checked only through
        // "custom-workout-status".
        for (int i = 0; i < reps.length; i++) reps[i] = 5;
        interstitialAd = new InterstitialAd(ActivityCustom_Creator.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        AdRequest adRequestinterstitial = new AdRequest.Builder().build();
        // The ad loads in the background from creation; if it has not finished when save is
        // pressed, onSaveClicked saves at once without it.
        interstitialAd.loadAd(adRequestinterstitial);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        if (!realm.isClosed()) realm.close();
        super.onDestroy();
    }
}
