/*
 * Runs one guided workout session. It loads from Realm the exercises whose exerciseHourID matches
 * the HOURID preference, then shows and speaks them one at a time with a 30 second countdown rest
 * between them. The single button drives every step through advanceExercise, which flips the
 * resting flag and moves currentIndex. RestTimer only updates the rest views and never advances on
 * its own. After the last exercise an interstitial ad, if loaded, is shown before the calories
 * screen opens, and onDestroy releases the Realm, timer and sound manager set up during creation.
 */
package pelviro.officeworkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.mapzen.speakerbox.Speakerbox;
import pelviro.officeworkout.R;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.Exercise;
import pelviro.officeworkout.sound.SoundCallback;
import pelviro.officeworkout.sound.SoundManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ActivityWorkoutDay extends BaseActivity {

    GifImageView gifView;
    /**
     * currentIndex points into exercises, and exerciseCount is read once after the query, so the
     * size of the results is not checked again later.
     */
    int currentIndex = 0, exerciseCount = 0;
    RealmResults<Exercise> exercises;
    /**
     * True while the rest countdown is showing. It is also set on the last exercise, so the next
     * press skips the rest and finishes.
     */
    boolean resting = false;
    RestTimer restTimer;
    Speakerbox speechHelper;
    CircleProgressBar restProgress;
    Realm realm;
    Button startButton;
    TextView nameText, repsText, restText;
    LinearLayout dayLayout;
    RelativeLayout gifLayout, progressLayout, restLayout;
    InterstitialAd interstitialAd;

    /**
     * Ticks once per second and fills the circular bar from 0 toward its max of 30. It only
     * changes views, so the user must still press the button to continue.
     */
    class RestTimer extends CountDownTimer {
        public RestTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            SoundManager.getInstance().playSound(R.raw.beep);
            progressLayout.setVisibility(View.INVISIBLE);
            restLayout.setVisibility(View.INVISIBLE);
            startButton.setText(getString(R.string.default_next));
            restProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds left, truncated: with 27400 ms left, seconds is 27 and the bar shows 3
            // of 30 elapsed.
            int seconds = (int) (millisUntilFinished / 1000);
            SoundManager.getInstance().playSound(R.raw.tick);
            restProgress.setProgress(restProgress.getMax() - seconds);
            restProgress.setProgressTextFormatPattern(String.valueOf(restProgress.getMax() - seconds));
        }
    }

    /**
     * Looks up a drawable by its resource name; getIdentifier returns 0 when no resource has that
     * name.
     */
    private int getDrawableId(String anImageName) {
        return getResources().getIdentifier(anImageName, "drawable", getPackageName());
    }

    /**
     * Does the same lookup among string resources. showExercise passes an exercise's name to both
     * lookups, so each name must match both a string and a drawable.
     */
    private int getStringId(String anImageName) {
        return getResources().getIdentifier(anImageName, "string", getPackageName());

    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops onTick and onFinish from touching views after the
        // activity is destroyed.
        SoundManager.getInstance().release();
        if (restTimer != null) restTimer.cancel();
        if (!realm.isClosed()) realm.close();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_day);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitScreen();
            }
        });
        initAds();
        setupViews();
    }

    private void initSounds() {

        // initInstance must run before any getInstance call. Tick and beep are the only sounds
        // RestTimer plays.
        SoundManager.initInstance();
        List<Integer> list = new ArrayList<>();
        list.add(R.raw.tick);
        list.add(R.raw.beep);
        SoundManager.getInstance().setSounds(list);

        try {
            SoundManager.getInstance().loadSounds(this, new SoundCallback() {
                @Override
                public void onLoaded() {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        SoundManager.getInstance().setEnabled(true);
    }

    private void setupViews() {

        speechHelper = new Speakerbox(this);
        initSounds();
        // The Realm must be open before the query below. It stays open because the results are
        // live and showExercise reads them on each call.
        realm = Realm.getDefaultInstance();
        startButton = (Button) findViewById(R.id.day_button);
        nameText = (TextView) findViewById(R.id.day_textname);
        repsText = (TextView) findViewById(R.id.day_textreps);
        restText = (TextView) findViewById(R.id.day_textrest);
        gifView = (GifImageView) findViewById(R.id.gif_exercise_gif);
        dayLayout = (LinearLayout) findViewById(R.id.day_ll);
        gifLayout = (RelativeLayout) findViewById(R.id.day_rl_gif);
        progressLayout = (RelativeLayout) findViewById(R.id.day_rl_progress);
        restLayout = (RelativeLayout) findViewById(R.id.day_rl_rest);
        restProgress = (CircleProgressBar) findViewById(R.id.day_rest);
        // Matches the 30000 ms rest timer, so each one-second tick moves the bar one step.
        restProgress.setMax(30);
        // Uses the same preference key and default of 1 as ActivityWorkoutList, so both screens
        // work from the same hour's exercises.
        int hourID = PreferenceManager.getDefaultSharedPreferences(this).getInt("HOURID", 1);
        try {
            RealmQuery<Exercise> todayExercises = realm.where(Exercise.class);
            todayExercises.equalTo("exerciseHourID", hourID);

            exercises = todayExercises.findAll();
        } catch (Exception ex) {

        }
        exerciseCount = exercises.size();
        showExercise(currentIndex);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advanceExercise();

            }
        });
    }

    // Alternates between a 30 second rest and the next exercise; after the last one the calories screen opens.
    private void advanceExercise() {
        try {
            if (resting) {
                try {
                    restTimer.cancel();
                    restProgress.setProgress(0);
                } catch (Exception ex) {
                }
                dayLayout.setVisibility(View.VISIBLE);
                gifLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.INVISIBLE);
                restLayout.setVisibility(View.INVISIBLE);
                startButton.setText(getString(R.string.default_next));
                resting = false;
                currentIndex++;


                // The last exercise gets no rest after it. With three exercises, the presses go:
                // rest, show 1, rest, show 2 with Finish and resting still true, then the next
                // press reaches index 3 and opens the calories screen.
                if (currentIndex == exerciseCount - 1) {
                    startButton.setText(getText(R.string.default_finish));
                    resting = true;
                }

                if (currentIndex == exerciseCount) {
                    resting = true;
                    showAdThenCalories();
                    return;

                }
                if (currentIndex >= exerciseCount) {
                    Intent toHome = new Intent(this, Activity_Home.class);
                    toHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(toHome);
                    return;
                }
                showExercise(currentIndex);
            } else {
                // Starts a rest by hiding the exercise views. A new RestTimer is created for every
                // rest, and this is the reference the next press cancels.
                speechHelper.play(getString(R.string.day_rest));
                restText.setText(getString(R.string.day_rest));
                startButton.setText(getString(R.string.default_skip));
                dayLayout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                gifLayout.setVisibility(View.INVISIBLE);
                restLayout.setVisibility(View.VISIBLE);
                restTimer = new RestTimer(30000, 1000);
                restTimer.start();
                resting = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Speaks the localized do word, the rep count and the localized exercise name. It then shows
     * the name, reps and animated image for the same entry.
     */
    private void showExercise(int index) {

        Exercise todayExercise = exercises.get(index);
        String name = todayExercise.getName();
        String lang = getString(getStringId(name));

        StringBuilder builder = new StringBuilder();
        builder.append("  ");
        builder.append(getString(R.string.default_do));
        builder.append(" ");
        builder.append(todayExercise.getReps());
        builder.append(" ");
        builder.append(lang);

        speechHelper.play(builder.toString());
        nameText.setText(getStringId(name));
        repsText.setText(String.valueOf(todayExercise.getReps()));
        gifView.setImageResource(getDrawableId(name));
    }

    private void exitScreen() {
        finish();

    }

    /**
     * Called in onCreate, so the interstitial has the whole workout to load before
     * showAdThenCalories checks it.
     */
    private void initAds() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * If the ad has not loaded, the calories screen opens at once; otherwise it opens from the
     * ad's close callback.
     */
    private void showAdThenCalories() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(ActivityWorkoutDay.this, ActivityCalories.class));
                }
            });
        } else startActivity(new Intent(ActivityWorkoutDay.this, ActivityCalories.class));

    }
}
