/*
 * Runs the stored custom workout one CustomPlan at a time: each step speaks "do N exercise"
 * through Speakerbox and shows the name, reps and a drawable, all resolved as resources named
 * after the plan. The next button alternates, via the resting flag, between an exercise and a
 * 30-second RestTimer rest that ticks each second and beeps at the end. After the last exercise it
 * opens ActivityCustom_Calories, behind the interstitial when one has loaded. onCreate starts the
 * ad load before setupViews opens Realm and shows the first exercise; onDestroy releases the
 * sounds, cancels any timer and closes Realm.
 */
package pelviro.officeworkout.activitiescustom;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import pelviro.officeworkout.activities.Activity_Home;
import pelviro.officeworkout.base.BaseActivity;
import pelviro.officeworkout.models.CustomPlan;
import pelviro.officeworkout.sound.SoundCallback;
import pelviro.officeworkout.sound.SoundManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ActivityCustom_Day extends BaseActivity {

    Button nextButton;
    TextView nameText;
    TextView repsText;
    TextView restText;
    GifImageView gifView;
    LinearLayout dayLayout;
    RelativeLayout gifLayout;
    RelativeLayout progressLayout;
    RelativeLayout restLayout;
    CircleProgressBar restProgress;
    RestTimer restTimer;
    /**
     * index is the position in workouts of the exercise on screen; count is the number of plans
     * read in setupViews.
     */
    int index = 0;
    int count = 0;
    Realm realm;
    InterstitialAd interstitialAd;
    Speakerbox speaker;
    RealmResults<CustomPlan> workouts;
    /**
     * When false the next press starts a rest; when true it ends the rest and moves on to the next
     * exercise.
     */
    boolean resting = false;

    /**
     * Works as a two-step state machine driven by resting. For count 3: exercise 0, rest, exercise
     * 1, rest, then exercise 2 with the finish label and resting already true, so the next press
     * skips the rest, index 3 equals count and the calories screen opens; one more press (index 4)
     * goes home. Any exception in here is dropped.
     */
    private void advance() {
        try {
            if (!resting) {
                speaker.play(getString(R.string.day_rest));
                restText.setText(getString(R.string.day_rest));
                nextButton.setText(getString(R.string.default_skip));
                dayLayout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                gifLayout.setVisibility(View.INVISIBLE);
                restLayout.setVisibility(View.VISIBLE);
                restTimer = new RestTimer(30000, 1000);
                restTimer.start();
                resting = true;
            } else {
                try {
                    // The timer may already have finished or been cancelled, in which case cancel
                    // has no effect; progress is reset for the next rest.
                    restTimer.cancel();
                    restProgress.setProgress(0);
                } catch (Exception e) {
                }
                dayLayout.setVisibility(View.VISIBLE);
                gifLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.INVISIBLE);
                restLayout.setVisibility(View.INVISIBLE);
                nextButton.setText(getString(R.string.default_next));
                resting = false;
                index++;
                if (index == (count - 1)) {
                    nextButton.setText(getText(R.string.default_finish));
                    resting = true;
                }
                if (index == count) {
                    resting = true;
                    openCalories();
                } else {
                    // Reached only when the button is pressed again after the calories screen was
                    // opened.
                    if (index >= count) {
                        Intent intent = new Intent(this, Activity_Home.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        showExercise(index);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void exit() {
        finish();
    }

    private int drawableId(String resImageName) {
        // getIdentifier returns 0 when no resource has that name; getString(0) in showExercise
        // then throws Resources.NotFoundException.
        return getResources().getIdentifier(resImageName, "drawable", getPackageName());
    }

    private int stringId(String resImageName) {
        return getResources().getIdentifier(resImageName, "string", getPackageName());
    }

    /**
     * Registers the tick and beep sounds that RestTimer plays and enables playback; a loading
     * failure is only printed.
     */
    private void initSounds() {
        SoundManager.initInstance();
        List<Integer> sounds = new ArrayList<Integer>();
        sounds.add(R.raw.tick);
        sounds.add(R.raw.beep);
        SoundManager sounder = SoundManager.getInstance();
        sounder.setSounds(sounds);
        try {
            sounder.loadSounds(this, new SoundCallback() {
                @Override
                public void onLoaded() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        SoundManager.getInstance().setEnabled(true);
    }

    private void initAds() {
        interstitialAd = new InterstitialAd(ActivityCustom_Day.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        AdRequest adRequestinterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestinterstitial);
    }

    private void openCalories() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(ActivityCustom_Day.this, ActivityCustom_Calories.class));
                }
            });
        } else {
            startActivity(new Intent(this, ActivityCustom_Calories.class));
        }
    }

    private void showExercise(int position) {
        CustomPlan ex = workouts.get(position);
        String name = ex.getName();
        String exerciseName = getString(stringId(name));
        // For a plan with 10 reps this speaks two spaces, the localized "do", 10 and the
        // exercise's localized name.
        String say = "  " + getString(R.string.default_do) + " " + ex.getReps() + " " + exerciseName;
        speaker.play(say);
        nameText.setText(stringId(name));
        repsText.setText(String.valueOf(ex.getReps()));
        int drawableResourceId = drawableId(name);
        gifView.setImageResource(drawableResourceId);
    }

    private void setupViews() {
        speaker = new Speakerbox(this);
        initSounds();
        realm = Realm.getDefaultInstance();
        nextButton = (Button) findViewById(R.id.day_button);
        nameText = (TextView) findViewById(R.id.day_textname);
        repsText = (TextView) findViewById(R.id.day_textreps);
        restText = (TextView) findViewById(R.id.day_textrest);
        gifView = (GifImageView) findViewById(R.id.gif_exercise_gif);
        dayLayout = (LinearLayout) findViewById(R.id.day_ll);
        gifLayout = (RelativeLayout) findViewById(R.id.day_rl_gif);
        progressLayout = (RelativeLayout) findViewById(R.id.day_rl_progress);
        restLayout = (RelativeLayout) findViewById(R.id.day_rl_rest);
        restProgress = (CircleProgressBar) findViewById(R.id.day_rest);
        // Max 30 matches the 30-second timer, one progress step per second.
        restProgress.setMax(30);
        try {
            workouts = realm.where(CustomPlan.class).findAll();
        } catch (Exception e) {
        }
        // count is read once here; plans stored afterwards are not counted.
        count = workouts.size();
        // showExercise(0) needs at least one stored plan.
        showExercise(index);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advance();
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
        setContentView(R.layout.activity_workout_day);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        initAds();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        SoundManager.getInstance().release();
        // restTimer is null until the first rest begins.
        if (restTimer != null) restTimer.cancel();
        if (!realm.isClosed()) realm.close();
        super.onDestroy();
    }

    class RestTimer extends CountDownTimer {
        public RestTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ending on its own hides the rest views but leaves resting true and the exercise views
         * hidden, so the next press still runs the resting branch and shows the next exercise.
         */
        @Override
        public void onFinish() {
            SoundManager.getInstance().playSound(R.raw.beep);
            progressLayout.setVisibility(View.INVISIBLE);
            restLayout.setVisibility(View.INVISIBLE);
            nextButton.setText(getString(R.string.default_next));
            restProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds left, truncated: with 12,400 ms remaining seconds is 12 and the ring shows
            // 30 − 12 = 18.
            int seconds = (int) (millisUntilFinished / 1000);
            SoundManager.getInstance().playSound(R.raw.tick);
            restProgress.setProgress(restProgress.getMax() - seconds);
            restProgress.setProgressTextFormatPattern(String.valueOf(restProgress.getMax() - seconds));
        }
    }
}
